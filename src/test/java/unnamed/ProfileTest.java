/*
 * Drives the Me tab of MainActivity and the screens it opens: editing the profile, picking,
 * shooting or resetting the avatar, choosing a school, and study settings. The shared static
 * helpers do the setup and clicking: me() builds MainActivity on the Me tab and returns its
 * controller, also used by ChangelogTest. tap() clicks a row and then an option in the latest
 * dialog, and press() clicks an AlertDialog button; both idle the main looper afterwards. file()
 * and png() make real image files in the cache dir to hand back as picker results. Outcomes are
 * checked in "user_prefs", "pomodoro_store" and the views.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import com.tortalor.app.*;

import java.io.*;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Me tab: profile, avatar, school and study settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    final Context app = RuntimeEnvironment.getApplication();
    final SharedPreferences user = app.getSharedPreferences("user_prefs", 0);
    final SharedPreferences pomodoro = app.getSharedPreferences("pomodoro_store", 0);

    /** FileProvider caches its roots statically, while each Robolectric test has its own files dirs. */
    static void forgetFileProviderRoots() {
        // The cached roots are replaced with a new empty map, so the next FileProvider uri
        // resolves against this test's directories.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    /**
     * The controller is returned rather than the activity, so callers can pause and resume it.
     */
    static ActivityController<MainActivity> me() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("open_tab", "me")).setup();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int row, int option) {
        a.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes the bytes to a cache file and returns a file uri, the form picker results are given
     * in.
     */
    static Uri file(String name, byte[] bytes) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return Uri.fromFile(f);
    }

    /**
     * Produces a blank PNG of the given size; PNG is lossless, so the quality argument has no
     * effect.
     */
    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void editProfileSavesTrimmedTextAndMeShowsIt() {
        ActivityController<MainActivity> c = me();
        View me = c.get().getWindow().getDecorView();
        // Before a nickname is saved, its view is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.tv_nickname).getVisibility());
        me.findViewById(R.id.header_profile).performClick();
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        EditText bio = edit.findViewById(R.id.et_bio);
        assertEquals("保持专注，慢慢来。", bio.getText().toString());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("  小林 ");
        bio.setText(" 一步一步 ");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Pausing and resuming makes the Me tab reread the saved profile.
        c.pause().resume();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_nickname).getVisibility());
        assertEquals("小林|一步一步", text(me, R.id.tv_nickname) + "|" + text(me, R.id.tv_bio));
    }

    @Test
    public void avatarPickTakeAndReset() throws Exception {
        // The camera step below needs a FileProvider uri, so stale roots are cleared first.
        forgetFileProviderRoots();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.nav_tab_me).performClick();
        File avatar = new File(app.getFilesDir(), "avatar.jpg");

        tap(a, R.id.iv_avatar, R.id.opt_choose_photo);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        // A 300×200 pick must be stored as a 720×720 file, a fixed square size whatever the
        // input's shape.
        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file("p.png", png(300, 200))));
        Bitmap saved = BitmapFactory.decodeFile(avatar.getPath());
        assertEquals("720x720", saved.getWidth() + "x" + saved.getHeight());

        // Camera permission first, then the camera writes to the FileProvider uri.
        avatar.delete();
        tap(a, R.id.iv_avatar, R.id.opt_take_photo);
        ShadowActivity.PermissionsRequest ask = sa.getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", ask.requestedPermissions[0]);
        // Result code 0 is PERMISSION_GRANTED; the camera intent starts only after it.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        Intent camera = sa.getNextStartedActivityForResult().intent;
        // The test writes the image into the EXTRA_OUTPUT uri, as a camera would, and returns null
        // data because the result lives in that file.
        try (OutputStream os = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            os.write(png(100, 100));
        }
        sa.receiveResult(camera, Activity.RESULT_OK, null);
        a.findViewById(R.id.nav_tab_home).performClick();
        // The Home tab avatar must also show the 720-wide image, here scaled up from a 100×100
        // capture.
        android.graphics.drawable.Drawable home = ((ImageView) a.findViewById(R.id.avatar)).getDrawable();
        assertEquals(720, ((android.graphics.drawable.BitmapDrawable) home).getBitmap().getWidth());

        a.findViewById(R.id.nav_tab_me).performClick();
        tap(a, R.id.iv_avatar, R.id.opt_reset);
        // Both conditions must be false; the true default makes a missing flag fail.
        assertFalse(avatar.exists() || user.getBoolean("has_custom_avatar", true));
        ImageView mine = a.findViewById(R.id.iv_avatar);
        assertEquals(R.drawable.avatar_default, shadowOf(mine.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutPhotoPickerTheDocumentPickerIsUsedAndAnUndecodableImageToasts() throws Exception {
        // With invalid data disallowed, decoding the junk bytes below fails instead of returning a
        // bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf((Application) app).checkActivities(true);
        ResolveInfo documents = new ResolveInfo();
        documents.activityInfo = new ActivityInfo();
        documents.activityInfo.packageName = "com.android.documentsui";
        documents.activityInfo.name = "Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"), documents);
        MainActivity a = me().get();
        tap(a, R.id.iv_avatar, R.id.opt_choose_photo);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{"image/*"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file("junk.jpg", "junk".getBytes())));
        // An undecodable image must show a failure toast and leave the custom-avatar flag unset.
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());
        assertFalse(user.getBoolean("has_custom_avatar", false));
    }

    @Test
    public void chooseSchoolBySearchAndCustomEntry() {
        // A stored key must appear as the checked row when the sheet opens.
        user.edit().putString("selected_university_key", "qdu").apply();
        MainActivity a = me().get();
        a.findViewById(R.id.row_university).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup list = sheet.findViewById(R.id.list_container);
        // Every visible check mark's name is joined, so a second checked row would also fail the
        // test.
        String checked = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_check).getVisibility() == View.VISIBLE) {
                checked += text(list.getChildAt(i), R.id.tv_name);
            }
        }
        assertEquals("青岛大学", checked);
        ((EditText) sheet.findViewById(R.id.et_search)).setText("山农");
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("sdau", user.getString("selected_university_key", null));
        assertEquals("山东农业大学（山农）", text(a.findViewById(R.id.row_university), R.id.tv_value));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已切换到：山东农业大学"));
        assertFalse(sheet.isShowing());

        // The custom-entry form holds two EditTexts, the name at index 0 and the URL at index 1.
        tap(a, R.id.row_university, R.id.btn_custom_entry);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup form = (ViewGroup) shadowOf(d).getView();
        ((EditText) form.getChildAt(0)).setText("我的学校");
        ((EditText) form.getChildAt(1)).setText("https://jw.example.edu.cn/");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://jw.example.edu.cn/", user.getString("custom_university_url", null));
        assertEquals("我的学校（自定义）", text(a.findViewById(R.id.row_university), R.id.tv_value));
    }

    @Test
    public void studySettings() {
        MainActivity a = me().get();
        a.findViewById(R.id.row_break).performClick();
        ((NumberPicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.np_minutes)).setValue(12);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(12, pomodoro.getInt("break_minutes", 0));
        assertEquals("12 分钟", text(a.findViewById(R.id.row_break), R.id.tv_value));

        a.findViewById(R.id.row_study_mode).performClick();
        ViewGroup modes = ShadowDialog.getLatestDialog().findViewById(R.id.list_container);
        // In the mode list, index 3 selects "none", which hides the jobs and exams rows; index 1
        // selects "civil_service", which shows them again.
        modes.getChildAt(3).performClick();
        assertEquals("none", user.getString("study_mode", null));
        assertEquals(View.GONE, a.findViewById(R.id.row_jobs).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.row_exams).getVisibility());
        assertEquals("已切换到：无", ShadowToast.getTextOfLatestToast());
        modes.getChildAt(1).performClick();
        assertEquals("civil_service", user.getString("study_mode", null));
        assertEquals(View.VISIBLE, a.findViewById(R.id.row_jobs).getVisibility());

        // Without notification-policy access: "取消" turns the switch off, "去设置" opens the setting.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(false);
        Switch dnd = a.findViewById(R.id.row_dnd).findViewById(R.id.switch_widget);
        // Turning the switch on without access opens a dialog, and its negative button leaves the
        // switch and the stored flag off.
        dnd.performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dnd.isChecked() || pomodoro.getBoolean("dnd_enabled", true));
        dnd.performClick();
        // The positive button starts the policy-access settings for a result; a cancelled return
        // must leave the switch off.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(dnd.isChecked() || pomodoro.getBoolean("dnd_enabled", true));

        // One tap on the alarm row must store alarm_enabled as true.
        a.findViewById(R.id.row_alarm).performClick();
        assertTrue(pomodoro.getBoolean("alarm_enabled", false));
    }
}
