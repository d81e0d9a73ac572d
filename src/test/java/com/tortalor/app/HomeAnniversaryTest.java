/*
 * Tests the anniversary list on the home tab: adding through title, date and background dialogs,
 * editing by tap or long press, and keeping, replacing or removing a background image. Static
 * helpers find the home fragment's view, read the saved list, build dates at local midnight, press
 * dialog buttons while draining the main looper, and lay out the list so rows exist. Other test
 * classes reuse these helpers. A last test checks that the home tab scrolls to bring the final row
 * on screen.
 */
package com.tortalor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import unnamed.Anniversary;
import unnamed.FragmentHost;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HomeAnniversaryTest {
    static View home(MainActivity a) {
        return ((FragmentHost) a.fragments.host).fragmentManager.findFragmentByTag("home").rootView;
    }

    static List<Anniversary> stored(Activity a) {
        // Builds a new PreferenceStore on each call, so it reads persisted data rather than the
        // list the screen holds.
        return new PreferenceStore(a, 1).loadItems();
    }

    /**
     * Returns today shifted by days, with hour, minute, second and millisecond zeroed. For
     * example, midnight(-10) is ten days ago at 00:00:00.000, which is what saved dates are
     * compared against.
     */
    public static Calendar midnight(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Idles after the click so that any dialog opened by the button's handler exists before the
     * next lookup.
     */
    static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> items(AlertDialog d) {
        List<String> s = new ArrayList<>();
        for (CharSequence c : shadowOf(d).getItems()) s.add(c.toString());
        return s;
    }

    /** Types the title, confirms, sets the date; returns the "背景图片" dialog, or null if no picker came. */
    static AlertDialog titleAndDate(String title, Calendar date) {
        AlertDialog titleDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(titleDialog).getView()).setText(title);
        click(titleDialog, AlertDialog.BUTTON_POSITIVE);
        // A blank title opens no date picker, and that is how the blank-title case is detected.
        if (!(ShadowDialog.getLatestDialog() instanceof DatePickerDialog)) return null;
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the day and confirms it, as a user would, which then opens the background dialog.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        click(picker, AlertDialog.BUTTON_POSITIVE);
        AlertDialog background = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("背景图片", shadowOf(background).getTitle().toString());
        return background;
    }

    public static View row(MainActivity a, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home(a).findViewById(R.id.anniversary_list);
        // Measures at exactly 1000 px wide and at most 2000 px tall, so the rows reached by index
        // are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(i);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addWithPickedImageThenEditByLongPressKeepingIt() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(a).findViewById(R.id.btn_add_anniversary).performClick();
        assertEquals("添加纪念日", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Calendar date = midnight(-10);
        // The surrounding spaces are trimmed from the saved title.
        AlertDialog background = titleAndDate("  考研  ", date);
        assertEquals(Arrays.asList("选图", "跳过"), items(background));
        shadowOf(background).clickOnItem(0);

        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        // Reads of this uri are served by the registered supplier: a 2x2 PNG, which is enough to
        // decode into a BitmapDrawable.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // The picked image keeps a persisted read permission on its uri.
        assertEquals(uri, a.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        Anniversary saved = stored(a).get(0);
        assertEquals(1, stored(a).size());
        assertEquals("考研", saved.title);
        assertEquals(date.getTimeInMillis(), saved.targetDateMillis);
        assertEquals(uri.toString(), saved.backgroundUri);
        View row = row(a, 0);
        assertEquals("考研", text(row, R.id.anniversary_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.getTime()), text(row, R.id.anniversary_date));
        // Ten days in the past shows 10 with 天前. A future date switches the label to 天后.
        assertEquals("10", text(row, R.id.anniversary_days));
        assertEquals("天前", text(row, R.id.anniversary_days_label));
        assertTrue(((ImageView) row.findViewById(R.id.anniversary_cover)).getDrawable() instanceof BitmapDrawable);

        row.performLongClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("编辑纪念日", shadowOf(edit).getTitle().toString());
        assertEquals("考研", ((EditText) shadowOf(edit).getView()).getText().toString());
        Calendar later = midnight(30);
        background = titleAndDate("考研初试", later);
        assertEquals(Arrays.asList("选新图", "保留原背景", "去掉背景"), items(background));
        shadowOf(background).clickOnItem(1);

        // Editing keeps the id, and with 保留原背景 it keeps the same image uri, while the title and
        // date change.
        assertEquals(Arrays.asList(new Anniversary(later.getTimeInMillis(), saved.id, "考研初试", uri.toString())), stored(a));
        assertEquals("考研初试", text(row(a, 0), R.id.anniversary_title));
        assertEquals("天后", text(row(a, 0), R.id.anniversary_days_label));

        row(a, 0).performLongClick();
        shadowOf(titleAndDate("考研初试", later)).clickOnItem(2); // 去掉背景
        assertNull(stored(a).get(0).backgroundUri);
        assertNull(((ImageView) row(a, 0).findViewById(R.id.anniversary_cover)).getDrawable());
    }

    @Test
    public void blankTitleIgnoredSkipOrCancelledPickSavesNoImageCancelledEditStillAdds() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View add = home(a).findViewById(R.id.btn_add_anniversary);
        add.performClick();
        assertNull(titleAndDate("   ", midnight(1)));
        assertTrue(stored(a).isEmpty());

        add.performClick();
        shadowOf(titleAndDate("生日", midnight(-3))).clickOnItem(1); // 跳过
        assertNull(stored(a).get(0).backgroundUri);
        // Without a background, the cover shows a plain 0xFF333333 colour instead.
        assertEquals(0xFF333333, ((ColorDrawable) row(a, 0).findViewById(R.id.anniversary_cover).getBackground()).getColor());

        row(a, 0).performClick(); // a tap edits as a long press does
        // Cancelling the edit dialog saves nothing, and a later add still appends after the
        // existing item.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        add.performClick();
        shadowOf(titleAndDate("毕业", midnight(5))).clickOnItem(1);
        assertEquals("生日", stored(a).get(0).title);
        assertEquals("毕业", stored(a).get(1).title);

        row(a, 1).performLongClick();
        shadowOf(titleAndDate("毕业典礼", midnight(5))).clickOnItem(0);
        // A cancelled image pick during an edit still saves the new title with no background, and
        // nothing is duplicated.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, stored(a).size());
        assertEquals("毕业典礼", stored(a).get(1).title);
        assertNull(stored(a).get(1).backgroundUri);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void scrollingHomeReachesTheLastRowWithTheSectionOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        // Puts the anniversary section first, with three rows dated from today onward.
        app.getSharedPreferences("home_order", 0).edit().putString("order", "anniversary,mood,plan").commit();
        ArrayList<Anniversary> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) items.add(new Anniversary(midnight(i).getTimeInMillis(), "id" + i, "纪念" + i, null));
        new PreferenceStore(app, 1).saveItems(items);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(a);
        RecyclerView list = home.findViewById(R.id.anniversary_list);
        assertEquals(3, list.getChildCount());
        View last = list.getChildAt(2);
        assertEquals("纪念2", text(last, R.id.anniversary_title));
        // The row starts off screen, so the request below has to scroll the home view.
        assertFalse(last.getGlobalVisibleRect(new Rect()));
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        // The home root has scrolled, and the row is now visible.
        assertTrue(home.getScrollY() > 0);
        assertTrue(last.getGlobalVisibleRect(new Rect()));
    }
}
