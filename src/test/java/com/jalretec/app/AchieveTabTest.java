/*
 * Robolectric tests of the achievements tab: the coin balance and four tasks read from the
 * jalretec_pref preferences, and tapping a task flips its state, stores it and moves coins in
 * either direction.
 */
package com.jalretec.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AchieveTabTest {

    MainActivity act;
    SharedPreferences sp;
    final int[] tasks = {R.id.task_0, R.id.task_1, R.id.task_2, R.id.task_3};

    @Before
    public void setUp() {
        // The static singletons are cleared so each test builds fresh ones against its own
        // application.
        app.listener.CompatHolder.instance = null;
        app.ble.BleManager.instance = null;
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("jalretec_pref", 0);
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is selected through the bottom navigation before any of its views are read.
        act.bottomNav.setSelectedItemId(R.id.nav_achieve);
    }

    /**
     * A done task shows the filled primary circle, the text3 colour and a struck-through title; an
     * open one the grey ring, text1 and no strike.
     */
    void assertDone(int i, boolean done) {
        ViewGroup task = act.findViewById(tasks[i]);
        TextView title = (TextView) task.getChildAt(1);
        assertEquals(done ? R.drawable.bg_circle_primary : R.drawable.bg_circle_gray_border,
                shadowOf(task.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(act.getColor(done ? R.color.text3 : R.color.text1), title.getCurrentTextColor());
        assertEquals(done, (title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    String coins() {
        return ((TextView) act.findViewById(R.id.coin_value)).getText().toString();
    }

    @Test
    public void showsDefaultBalanceAndTasks() {
        // With empty preferences the balance shows 1280 and the first two tasks start done.
        assertEquals("1280", coins());
        for (int i = 0; i < 4; i++) assertDone(i, i < 2);
    }

    @Test
    public void tappingFlipsStoresAndCreditsOrTakesBackCoins() {
        // Undoing task 0 takes back 20 coins, 1280 to 1260, shows no toast, and writes both the
        // flag and the balance.
        act.findViewById(R.id.task_0).performClick();
        assertDone(0, false);
        assertFalse(sp.getBoolean("key_task_0", true));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("1260", coins());
        assertEquals(1260, sp.getInt("key_coin", 0));

        // Completing task 2 credits 50, 1260 to 1310, and shows a toast naming the reward.
        act.findViewById(R.id.task_2).performClick();
        assertDone(2, true);
        assertTrue(sp.getBoolean("key_task_2", false));
        assertEquals("目标完成，健康币 +50", ShadowToast.getTextOfLatestToast());
        assertEquals("1310", coins());
        assertEquals(1310, sp.getInt("key_coin", 0));
    }
}
