/*
 * Robolectric tests of the app's crash logging, the splash screen's delayed launch and daily
 * reset, and the main screen's tab bar, back handling, recreation, home stats, posture card, BLE
 * connection line and device entry. Each test builds a fresh resumed MainActivity (or
 * SplashActivity) and reads its views, toasts, started intents or the "jalretec_pref" preferences
 * the app writes. Static singletons are cleared before every test.
 */
package com.jalretec.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ble.BleManager;
import app.listener.CompatHolder;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("jalretec_pref", 0);

    @Before
    public void reset() {
        // Static fields outlive a single test, so nulling them makes each test's activity create
        // its own instances instead of reusing ones bound to an earlier, destroyed activity.
        CompatHolder.instance = null;
        BleManager.instance = null;
    }

    private MainActivity main() {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed and its views are laid out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(MainActivity m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    /**
     * Passes only if the card background is a ColorDrawable; any other drawable throws
     * ClassCastException in the cast.
     */
    private void assertCard(HomeFragment h, String status, int bg, int fg) {
        assertEquals(status, h.postureStatus.getText().toString());
        assertEquals(app.getColor(bg), ((ColorDrawable) h.postureCard.getBackground()).getColor());
        assertEquals(app.getColor(fg), h.postureStatus.getCurrentTextColor());
    }

    @Test
    public void crashIsLoggedThenHandedOn() {
        // The recording handler is installed before app.onCreate() so the app's handler, set
        // there, finds it as the previous one and hands the crash on to it.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // One-element array because the lambda can only capture effectively final locals.
        Throwable[] handed = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
        try {
            app.onCreate();
            RuntimeException boom = new RuntimeException("boom");
            // Calls the app's handler directly, which must log at ERROR under "JalretecApp" with
            // the same throwable and then pass that throwable to the recorded handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            ShadowLog.LogItem item = ShadowLog.getLogsForTag("JalretecApp").get(0);
            assertTrue(item.type == Log.ERROR && item.throwable == boom);
            assertSame(boom, handed[0]);
        } finally {
            // Restores the JVM-wide handler so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void splashOpensMainAfter1500msUnlessClosedEarly() {
        // t0 is taken before setup, so the 1500 ms is measured from before the launch is posted:
        // 1499 ms starts nothing, one more starts MainActivity and finishes the splash.
        long t0 = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(t0 + 1499 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Destroyed before the delay runs out; idling 2 s afterwards must start nothing, so the
        // pending launch is dropped once the splash is gone.
        SplashActivity early = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(early).getNextStartedActivity());
    }

    @Test
    public void splashResetsDailyTrainingOnlyOnANewDay() {
        // The stored last training day is not today, so the splash zeroes the daily count and
        // removes the per-task flags.
        prefs.edit().putLong("key_last_train_day", 20240101L).putInt("key_today_train", 3)
                .putBoolean("key_task_0", true).putBoolean("key_task_3", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(0, prefs.getInt("key_today_train", -1));
        assertFalse(prefs.contains("key_task_0") || prefs.contains("key_task_3"));

        // The first launch stored today as the last day, so a second launch the same day keeps the
        // count at 2.
        prefs.edit().putInt("key_today_train", 2).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(2, prefs.getInt("key_today_train", -1));
    }

    @Test
    public void bottomBarShowsOnlyTheChosenTab() {
        MainActivity m = main();
        androidx.fragment.app.Fragment[] tabs = {m.homeFragment, m.dataFragment, m.trainFragment, m.achieveFragment, m.profileFragment};
        // Visits tabs 1, 2, 3, then 4 twice to check reselecting keeps it shown, then 0 to return
        // home; each time exactly one fragment view is VISIBLE and the rest GONE.
        for (int i : new int[] {1, 2, 3, 4, 4, 0}) {
            m.bottomNav.getChildAt(i).performClick();
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, tabs[j].mView.getVisibility());
            }
            assertSame(tabs[i], m.currentFragment);
        }
    }

    @Test
    public void backGoesHomeThenExitsOnSecondPressWithin2s() {
        MainActivity m = main();
        m.bottomNav.getChildAt(2).performClick();
        // From a non-home tab, back only returns home, with no toast.
        m.onBackPressed();
        assertSame(m.homeFragment, m.currentFragment);
        assertNull(ShadowToast.getLatestToast());

        m.onBackPressed();
        assertEquals("再按一次退出智脊", ShadowToast.getTextOfLatestToast());
        // Moving the last press 2000 ms back makes the next press count as a first press again, so
        // it toasts rather than exiting; the press right after it exits.
        m.lastBackPressTime -= 2000;
        m.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void recreatedScreenShowsAndMarksHome() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().bottomNav.getChildAt(1).performClick();
        // Whatever tab was open before, the recreated activity shows home and marks nav_home
        // selected.
        MainActivity m = c.recreate().get();
        assertSame(m.homeFragment, m.currentFragment);
        assertEquals(R.id.nav_home, m.bottomNav.selectedId);
    }

    @Test
    public void homeStatsShowTodaysNumbers() {
        prefs.edit().putInt("key_bad_count", 7).putInt("key_today_train", 2).commit();
        String[] shown = {"2h35m", "45m", "2h05m"};
        // 155 min gives "2h35m", 45 gives "45m" with no hour part, and 125 gives "2h05m" with
        // minutes padded to two digits.
        int[] minutes = {155, 45, 125};
        for (int i = 0; i < 3; i++) {
            prefs.edit().putInt("key_sit_minutes", minutes[i]).commit();
            // A new activity per value, because the stats are read when the screen is built.
            MainActivity m = main();
            assertEquals(shown[i], text(m, R.id.stat_uptime));
            assertEquals("7次", text(m, R.id.stat_bad));
            assertEquals("2次", text(m, R.id.stat_sit));
        }
    }

    @Test
    public void postureCardFlipsAndVibratesOnHunched() {
        MainActivity m = main();
        HomeFragment h = m.homeFragment;
        h.postureCard.performClick();
        assertCard(h, "含胸驼背", R.color.accent_light, R.color.accent);
        // Turning to hunched vibrates for 80 ms; the second click turns back to upright.
        assertEquals(80, shadowOf(m.getSystemService(Vibrator.class)).getMilliseconds());
        h.postureCard.performClick();
        assertCard(h, "坐姿端正", R.color.primary_bg, R.color.primary_dark);
    }

    @Test
    public void connectionLineFollowsBleWhileResumed() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        BleManager ble = BleManager.instance;
        String[] shown = {"未连接", "未连接", "连接中", "连接中", "已连接"};
        // States 0 and 1 show not connected, 2 and 3 connecting, 4 connected; the loop ends at 0
        // so the paused check starts from the not-connected text.
        for (int s = 4; s >= 0; s--) {
            ble.setState(s);
            // The line is updated through the main looper, so pending tasks must run before
            // reading it.
            ShadowLooper.idleMainLooper();
            assertEquals(shown[s], text(c.get(), R.id.home_device_state));
        }
        c.pause();
        // While paused the line stops following state, so setting 4 leaves the old text.
        ble.setState(4);
        ShadowLooper.idleMainLooper();
        assertEquals("未连接", text(c.get(), R.id.home_device_state));
    }

    @Test
    public void deviceEntryOpensDeviceScreen() {
        MainActivity m = main();
        m.findViewById(R.id.home_device_entry).performClick();
        assertEquals(DeviceActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
