/*
 * Robolectric tests of the profile tab: its default texts, the two switches, the reminder and
 * edit-profile dialogs, the help, about and device items, and the device line that follows BLE
 * state. setUp clears static singletons, presets the spine-warning and voice flags to off, builds
 * a resumed MainActivity and selects the profile tab, so every test starts from the same switches.
 * Dialogs are fetched as the latest one shown after a click.
 */
package com.jalretec.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ble.BleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    ActivityController<MainActivity> ctl;
    MainActivity act;
    SharedPreferences sp;

    @Before
    public void setUp() {
        // Static instances outlive a test, so they are cleared before building the activity.
        app.listener.CompatHolder.instance = null;
        BleManager.instance = null;
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("jalretec_pref", 0);
        // apply() updates the in-memory preferences at once, so the activity built next already
        // reads spine warning and voice as off.
        sp.edit().putBoolean("key_spine_warn", false).putBoolean("key_voice", false).apply();
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctl.get();
        // Selecting the profile item shows the profile fragment whose views the tests look up by
        // id.
        act.bottomNav.setSelectedItemId(R.id.nav_profile);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static void assertOn(View toggle, boolean on) {
        // A toggle shows its state only through its background, so the state is read from the
        // drawable resource it was inflated from.
        assertEquals(on ? R.drawable.bg_toggle_on : R.drawable.bg_toggle_off,
                shadowOf(toggle.getBackground()).getCreatedFromResId());
    }

    Dialog open(int id) {
        act.findViewById(id).performClick();
        // If the click shows no dialog, this returns whichever dialog was shown last, or null.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsDefaultsAndSwitchesFlip() {
        assertEquals("护脊小达人", text(act.findViewById(R.id.profile_nick)));
        assertEquals("身高 165cm · 体重 50kg · 初二", text(act.findViewById(R.id.profile_info)));
        View sit = act.findViewById(R.id.toggle_sit), spine = act.findViewById(R.id.toggle_spine);
        // Sit reminder starts on with no stored value; spine warning starts off because setUp
        // stored false.
        assertOn(sit, true);
        assertOn(spine, false);
        sit.performClick();
        assertOn(sit, false);
        // Each switch writes its new value to preferences at once and toasts the new state.
        assertFalse(sp.getBoolean("key_sit_remind", true));
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
        spine.performClick();
        assertOn(spine, true);
        assertTrue(sp.getBoolean("key_spine_warn", false));
        assertEquals("已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderDialogFlipsAndSaves() {
        Dialog d = open(R.id.item_reminder);
        int[] tg = {R.id.tg_1, R.id.tg_2, R.id.tg_3, R.id.tg_4, R.id.tg_5};
        // Of the five reminder toggles only the fourth starts off, matching the voice flag stored
        // false in setUp.
        for (int i = 0; i < 5; i++) assertOn(d.findViewById(tg[i]), i != 3);
        d.findViewById(R.id.tg_4).performClick();
        assertOn(d.findViewById(R.id.tg_4), true);
        // Flipping a toggle stores it straight away, before the save button is pressed; save then
        // only closes and toasts.
        assertTrue(sp.getBoolean("key_voice", false));
        d.findViewById(R.id.btn_save_reminder).performClick();
        assertFalse(d.isShowing());
        assertEquals("提醒设置已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editDialogSavesTrimmedOrCancels() {
        Dialog d = open(R.id.btn_edit_profile);
        EditText nick = d.findViewById(R.id.et_nick), weight = d.findViewById(R.id.et_weight);
        // The dialog is prefilled from the current profile values.
        assertEquals("护脊小达人", text(nick));
        assertEquals("165", text(d.findViewById(R.id.et_height)));
        assertEquals("50", text(weight));
        assertEquals("初二", text(d.findViewById(R.id.et_grade)));
        // Surrounding spaces are trimmed off the nickname; an empty weight is accepted and saved
        // as "", giving "体重 kg" in the info line.
        nick.setText(" 小明 ");
        weight.setText("");
        d.findViewById(R.id.btn_save).performClick();
        assertFalse(d.isShowing());
        assertEquals("小明", sp.getString("key_nick", null));
        assertEquals("", sp.getString("key_weight", null));
        assertEquals("身高 165cm · 体重 kg · 初二", text(act.findViewById(R.id.profile_info)));
        assertEquals("资料已保存", ShadowToast.getTextOfLatestToast());

        d = open(R.id.btn_edit_profile);
        ((EditText) d.findViewById(R.id.et_nick)).setText("别人");
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        assertEquals("小明", text(act.findViewById(R.id.profile_nick)));
        assertEquals("小明", sp.getString("key_nick", null));
        // Cancel saves nothing and shows no toast, so the only toast is still the one from the
        // earlier save.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void helpAboutAndDeviceItems() {
        act.findViewById(R.id.item_help).performClick();
        assertEquals("可在训练页查看动作指引，连接椅子后自动开启实时监测", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.item_about).performClick();
        assertEquals("智脊 v1.2.0 · 青少年智能矫姿椅配套应用", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.item_device).performClick();
        assertEquals(DeviceActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceLineFollowsBleStateWhileResumed() {
        TextView line = act.findViewById(R.id.device_state_text);
        // The device name is read from preferences when the connected text is built, so it is
        // stored before the states are set.
        sp.edit().putString("key_device_name", "智脊椅-01").apply();
        BleManager ble = BleManager.getInstance(act);
        // State 3 shows connecting, 4 connected with the stored name in primary_dark, and 1 not
        // connected; the fourth step pauses first, so setting 4 leaves the not-connected text.
        int[] states = {3, 4, 1, 4};
        String[] shown = {"正在连接…", "已连接 · 智脊椅-01", "未连接 · 点击配对智脊椅", "未连接 · 点击配对智脊椅"};
        for (int i = 0; i < 4; i++) {
            if (i == 3) ctl.pause();
            ble.setState(states[i]);
            ShadowLooper.idleMainLooper();
            assertEquals(shown[i], text(line));
            if (i == 1) assertEquals(act.getColor(R.color.primary_dark), line.getCurrentTextColor());
        }
        // After the last not-connected text the line's colour is text3.
        assertEquals(act.getColor(R.color.text3), line.getCurrentTextColor());
    }
}
