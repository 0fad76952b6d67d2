/*
 * Robolectric check that the data tab, once opened, grows its four share bars and its seven-day
 * chart to sizes derived from fixed values.
 */
package com.jalretec.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ble.BleManager;
import app.listener.CompatHolder;

@RunWith(RobolectricTestRunner.class)
public class DataTabTest {

    @Before
    public void reset() {
        // Static singletons are cleared so a previous test's instances do not carry over.
        CompatHolder.instance = null;
        BleManager.instance = null;
    }

    @Test
    public void openedTabGrowsBarsAndWeekChart() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.bottomNav.getChildAt(1).performClick();
        // Three seconds of main-looper time let the bars reach their final sizes before they are
        // measured.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        int[] bars = {R.id.bar_1, R.id.bar_2, R.id.bar_3, R.id.bar_4};
        float[] shares = {0.42f, 0.23f, 0.15f, 0.20f};
        for (int i = 0; i < 4; i++) {
            View bar = m.findViewById(bars[i]);
            // Each bar takes its share of its parent's width, truncated: with a 300-pixel parent
            // the first bar is (int)(300 × 0.42) = 126.
            assertEquals((int) (((View) bar.getParent()).getWidth() * shares[i]), bar.getWidth());
        }

        LinearLayout chart = m.findViewById(R.id.week_chart);
        float[] values = {3.2f, 4.1f, 2.8f, 4.6f, 5.2f, 3.8f, 4.4f};
        // The chart's height less 4 dp, converted and rounded to pixels, is the space the tallest
        // bar fills.
        int room = chart.getHeight() - (int) (4 * m.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(7, chart.getChildCount());
        for (int i = 0; i < 7; i++) {
            View bar = chart.getChildAt(i);
            // Heights are proportional to the day's value over the maximum 5.2: with 200 px of
            // room, 2.8 gives (int)(200 × 2.8 / 5.2) = 107.
            assertEquals((int) (room * (values[i] / 5.2f)), bar.getHeight());
            int colour = ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor();
            // Only the fifth bar, the 5.2 maximum, gets the dark colour; the rest get the light
            // one.
            assertEquals(Color.parseColor(i == 4 ? "#0A8F6C" : "#BFE3D8"), colour);
        }
    }
}
