/*
 * Tests the lock-screen notice dialog under Robolectric. Each test starts from an activity already
 * launched with one notice, given as title and content extras, and drives it further through
 * newIntent, clicks and the shadow main looper. The checks are these: rows are appended with an
 * HH:mm time; the newest row is selected once the looper runs; a wake lock is taken only while the
 * screen is not interactive and is released after ten seconds of looper time; and tapping a row or
 * the close button finishes the activity.
 */
package com.solrinor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockScreenDialogActivityTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh controller. setup()
     * runs create, start and resume, so the list view already exists for the field below it and
     * the first notice is already a row.
     */
    private final ActivityController<LockScreenDialogActivity> controller =
            Robolectric.buildActivity(LockScreenDialogActivity.class, notice("Alarm", "Door opened")).setup();
    private final LockScreenDialogActivity activity = controller.get();
    private final ListView list = activity.findViewById(R.id.notice_listview);

    /**
     * The assertions expect these two extras to become a row's title and content text.
     */
    private static Intent notice(String title, String content) {
        return new Intent().putExtra("title", title).putExtra("content", content);
    }

    /**
     * A missing id gives a NullPointerException here, and a view that is not a TextView gives a
     * ClassCastException.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newNoticesAddRowsBelow() {
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Alarm", text(row, R.id.mTitleView));
        assertEquals("Door opened", text(row, R.id.mContentView));
        // The expected time is formatted from Robolectric's simulated clock rather than the real
        // one, so the HH:mm string can match what the row shows.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(ShadowSystem.currentTimeMillis())), text(row, R.id.mTimeView));

        // newIntent delivers the notice to the same activity, so the same list should now hold a
        // second row at index 1.
        controller.newIntent(notice("Motion", "Camera 2"));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Motion", text(list.getAdapter().getView(1, null, list), R.id.mTitleView));
        // The selection is asserted only after the main looper has run its queued tasks, which
        // allows the activity to apply it in a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        // With two rows, position 1 is the row added last.
        assertEquals(1, list.getSelectedItemPosition());
    }

    @Test
    public void noticeWakesTheScreenOnlyWhenItIsOffForTenSeconds() {
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        controller.newIntent(notice("Motion", "Camera 2"));
        // The shadow power manager still reports the screen as interactive, so no wake lock has
        // been created and the latest one is null.
        assertNull(ShadowPowerManager.getLatestWakeLock());

        // From here on the screen reports as off, so the next notice should take a wake lock.
        shadowOf(power).setIsInteractive(false);
        controller.newIntent(notice("Smoke", "Kitchen"));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Time is advanced in two steps. At 9 seconds the lock is still held and at 10 it is
        // released, which pins the timeout to ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(lock.isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(lock.isHeld());

        // The second notice takes a new lock within ten seconds. The first lock must still be
        // released on time, so a later notice must not leave the earlier lock held.
        controller.newIntent(notice("Smoke", "Hall"));
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        controller.newIntent(notice("Smoke", "Garage"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(first.isHeld());
    }

    @Test
    public void tappingARowOpensTheAppAndCloses() {
        // performItemClick calls the list's item click listener directly for position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.solrinor.activity.MainActivity", next.getComponent().getClassName());
        // The started intent must carry isAlarm set to true.
        assertTrue(next.getBooleanExtra("isAlarm", false));
        // isFinishing is true only after finish() has been called, so the dialog closes itself
        // once it starts the app.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonCloses() {
        // delete_imgbtn is the button the test treats as close.
        activity.findViewById(R.id.delete_imgbtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
