/*
 * Tests reordering the home tab's three sections through the sort dialog. Tapping a row opens a
 * move menu that offers only the possible moves. A move swaps neighbours, updates the visible
 * sections and the dialog list at once, and stores the order as a comma list in home_order.
 */
package com.tortalor.app;

import static com.tortalor.app.HomeAnniversaryTest.home;
import static com.tortalor.app.HomeAnniversaryTest.items;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeOrderTest {

    /**
     * Returns the section view ids in container order, which is the order shown on screen.
     */
    private static List<Integer> sections(MainActivity a) {
        ViewGroup container = home(a).findViewById(R.id.home_container);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) ids.add(container.getChildAt(i).getId());
        return ids;
    }

    /** Taps row `row` of the order dialog and returns the move menu it opens. */
    private static AlertDialog tapRow(AlertDialog order, int row) {
        // Idles so the move menu is showing before it is fetched as the latest dialog.
        shadowOf(order).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void moveDownIsStoredAppliedAtOnceAndAtNextStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        // With no stored preference, the order is plan, mood, anniversary.
        assertEquals(Arrays.asList(R.id.section_plan, R.id.section_mood, R.id.section_anniversary), sections(a));
        home(a).findViewById(R.id.btn_sort_cards).performClick();
        AlertDialog order = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("点卡片调整顺序", shadowOf(order).getTitle().toString());
        assertEquals(Arrays.asList("1. 本周重点", "2. 现在的状态", "3. 重要日程"), items(order));

        AlertDialog move = tapRow(order, 0);
        assertEquals("本周重点", shadowOf(move).getTitle().toString());
        // The first row can only move down.
        assertEquals(Arrays.asList("下移"), items(move));
        shadowOf(move).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> moved = Arrays.asList(R.id.section_mood, R.id.section_plan, R.id.section_anniversary);
        assertEquals(moved, sections(a));
        // After a move, the order dialog is shown again with the new numbering.
        assertEquals(Arrays.asList("1. 现在的状态", "2. 本周重点", "3. 重要日程"), items(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals("mood,plan,anniversary", a.getSharedPreferences("home_order", 0).getString("order", null));

        // Destroying the activity and building a new one shows that the stored order is read at
        // start.
        controller.pause().stop().destroy();
        assertEquals(moved, sections(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void menuOffersOnlyPossibleMovesAndMoveUpSwapsWithTheRowAbove() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(a).findViewById(R.id.btn_sort_cards).performClick();
        AlertDialog order = ShadowAlertDialog.getLatestAlertDialog();
        // The middle row offers both moves. The last offers only 上移, which swaps it with the row
        // above.
        assertEquals(Arrays.asList("上移", "下移"), items(tapRow(order, 1)));
        AlertDialog last = tapRow(order, 2);
        assertEquals(Arrays.asList("上移"), items(last));
        shadowOf(last).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(R.id.section_plan, R.id.section_anniversary, R.id.section_mood), sections(a));
    }
}
