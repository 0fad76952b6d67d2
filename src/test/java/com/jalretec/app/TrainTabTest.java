/*
 * Robolectric tests of the training tab's timed session dialog: opening it from the start button
 * or a course card, its one-second countdown with pause and resume, closing without counting, and
 * counting a finished session. setUp clears static singletons, presets the total to 4 and selects
 * the train tab; helpers click a view and take the latest dialog, and advance the main looper by
 * whole seconds so the countdown ticks run.
 */
package com.jalretec.app;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrainTabTest {

    ActivityController<MainActivity> ctl;
    MainActivity act;
    SharedPreferences sp;

    @Before
    public void setUp() {
        app.listener.CompatHolder.instance = null;
        app.ble.BleManager.instance = null;
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("jalretec_pref", 0);
        // Total preset to 4 so the tab shows "4 次" and a finished session makes it 5.
        sp.edit().putInt("key_train_count", 4).apply();
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctl.get();
        act.bottomNav.setSelectedItemId(R.id.nav_train);
    }

    Dialog start(int id) {
        act.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void idle(int s) {
        // Runs main-looper tasks due within s seconds, which is how the one-second countdown ticks
        // fire.
        ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
    }

    @Test
    public void startAndCardsOpenOneDialog() {
        assertEquals("4 次", ((TextView) act.findViewById(R.id.train_total)).getText().toString());
        int[] ids = {R.id.btn_start_train, R.id.course_1, R.id.course_2, R.id.course_3};
        for (int id : ids) {
            Dialog d = start(id);
            assertTrue(d.isShowing());
            // Every entry opens a 3-minute countdown with progress equal to the 180 seconds left,
            // showing the first step of the first course whichever card was clicked.
            assertEquals("03:00", text(d, R.id.train_timer));
            assertEquals(act.trainFragment.courseSteps[0][0], text(d, R.id.train_action));
            assertEquals(act.trainFragment.courseSteps[0][1], text(d, R.id.train_desc));
            assertEquals(180, ((ProgressBar) d.findViewById(R.id.train_progress)).getProgress());
            assertTrue(d.findViewById(R.id.btn_pause_train).isEnabled());
            // Clicking a card while the dialog is showing gives back the same dialog, not a second
            // one.
            assertSame(d, start(R.id.course_2));
            d.findViewById(R.id.btn_stop_train).performClick();
        }
    }

    @Test
    public void ticksPausesAndResumes() {
        Dialog d = start(R.id.btn_start_train);
        idle(1);
        // One tick takes one second off both the timer and the progress.
        assertEquals("02:59", text(d, R.id.train_timer));
        assertEquals(179, ((ProgressBar) d.findViewById(R.id.train_progress)).getProgress());
        d.findViewById(R.id.btn_pause_train).performClick();
        assertEquals("继续", text(d, R.id.btn_pause_train));
        // Paused, five seconds pass with no change; after resuming, two seconds take it to 02:57.
        idle(5);
        assertEquals("02:59", text(d, R.id.train_timer));
        d.findViewById(R.id.btn_pause_train).performClick();
        assertEquals("暂停", text(d, R.id.btn_pause_train));
        idle(2);
        assertEquals("02:57", text(d, R.id.train_timer));
    }

    @Test
    public void stopAndLeavingCountNothing() {
        Dialog d = start(R.id.course_1);
        d.findViewById(R.id.btn_stop_train).performClick();
        assertFalse(d.isShowing());
        d = start(R.id.btn_start_train);
        // Destroying the activity closes the dialog and stops the countdown, so idling 200 s, past
        // the 180 s length, counts nothing.
        ctl.pause().stop().destroy();
        assertFalse(d.isShowing());
        idle(200);
        assertEquals(4, sp.getInt("key_train_count", 0));
        assertEquals(0, sp.getInt("key_today_train", 0));
    }

    @Test
    public void endCountsSessionAndCloses() {
        Dialog d = start(R.id.btn_start_train);
        // 181 s passes the 180 s length: the dialog closes, the total and today's count each go up
        // by one, and the tab label shows the new total.
        idle(181);
        assertFalse(d.isShowing());
        assertEquals(5, sp.getInt("key_train_count", 0));
        assertEquals(1, sp.getInt("key_today_train", 0));
        assertEquals("5 次", ((TextView) act.findViewById(R.id.train_total)).getText().toString());
    }
}
