/*
 * Shows the user's stored profile line, two reminder switches and the chair's connection status,
 * all read through CompatHolder preferences. onCreateView loads the values and hands this fragment
 * to the click listeners of the switches and menu rows. The fragment joins the BleManager listener
 * list in onResume and leaves it in onPause, so status updates only arrive while it is resumed.
 * The integer connection state picks the status text: 4 shows the saved device name, 3 a
 * connecting message, and any other value the unpaired prompt.
 */
package com.jalretec.app;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ble.BleListener;
import app.ble.BleManager;

import app.listener.CompatHolder;
import app.listener.PrefToggleListener;
import app.listener.ProfileClickListener;

/**
 * 我的页面 Fragment
 *
 * 展示用户信息、提醒开关和设备连接状态（通过全局蓝牙事件接收更新）。
 */
public class ProfileFragment extends Fragment implements BleListener {

    /**
     * Null until onCreateView runs; updateConnectionState checks it so callbacks that arrive
     * before then do nothing.
     */
    public TextView deviceStateText;  // 设备连接状态展示
    public TextView nickText, infoText;
    public CompatHolder prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // prefs must be assigned before loadProfileInfo and setToggleState, which both read from
        // it.
        prefs = CompatHolder.getInstance(requireContext());
        deviceStateText = view.findViewById(R.id.device_state_text);
        nickText        = view.findViewById(R.id.profile_nick);
        infoText        = view.findViewById(R.id.profile_info);

        // ── 用户信息 ──
        loadProfileInfo();

        // ── 提醒开关（加载持久化状态）──
        View toggleSit   = view.findViewById(R.id.toggle_sit);
        // Both switches default to on when their preference has never been stored.
        View toggleSpine = view.findViewById(R.id.toggle_spine);
        setToggleState(toggleSit,
                prefs.getBooleanPref("key_sit_remind",  true));
        setToggleState(toggleSpine,
                prefs.getBooleanPref("key_spine_warn", true));
        // Each listener gets its preference key and its view, so each switch is tied to its own
        // stored flag.
        toggleSit.setOnClickListener(new PrefToggleListener(this, "key_sit_remind", toggleSit));
        toggleSpine.setOnClickListener(new PrefToggleListener(this, "key_spine_warn", toggleSpine));

        // ── 我的菜单项 ──
        view.findViewById(R.id.item_reminder).setOnClickListener(new ProfileClickListener(this, 0));
        // The second argument separates the five menu rows inside ProfileClickListener, numbered 0
        // to 4 in layout order.
        view.findViewById(R.id.item_device).setOnClickListener(new ProfileClickListener(this, 1));
        view.findViewById(R.id.btn_edit_profile).setOnClickListener(new ProfileClickListener(this, 2));
        view.findViewById(R.id.item_help).setOnClickListener(new ProfileClickListener(this, 3));
        view.findViewById(R.id.item_about).setOnClickListener(new ProfileClickListener(this, 4));  // 关于智脊

        return view;
    }

    // ========== 生命周期 ==========

    @Override
    public final void onResume() {
        super.onResume();
        // 注册全局蓝牙事件，接收连接状态更新（只读展示）
        BleManager ble = BleManager.getInstance(requireContext());
        // Paired with the removal in onPause, so the listener is added once each time the fragment
        // resumes.
        ble.addListener(this);
        // Reads the manager's current state at once, so a change made while the fragment was
        // paused still shows.
        updateConnectionState(ble.state);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Undoes the addListener call in onResume(). Without it, this fragment stays in the
        // manager's listener list.
        BleManager.getInstance(requireContext()).listeners.remove(this);
    }

    // ========== 蓝牙全局事件 ==========

    @Override public final void onStateChanged(int s)                               { updateConnectionState(s); }
    /**
     * Empty bodies are needed only to satisfy BleListener; this screen neither scans nor reads
     * values.
     */
    @Override public final void onDeviceFound(BluetoothDevice d, int rssi)          { /* 不在此扫描 */ }
    @Override public final void onValueChanged(int value)                           { /* 不在此操作 */ }

    // ========== 业务逻辑 ==========

    public final void updateConnectionState(int state) {
        // Returns early when the fragment is detached, because requireContext below would throw.
        if (!isAdded() || deviceStateText == null) return;
        if (state == 4) {
            String name = prefs.getStringPref("key_device_name", "智脊矫姿椅");
            deviceStateText.setText("已连接 · " + name);
            deviceStateText.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_dark));
        } else if (state == 3) {
            // The text color is not set here, so the one from the previous state stays.
            deviceStateText.setText("正在连接…");
        } else {
            deviceStateText.setText("未连接 · 点击配对智脊椅");
            deviceStateText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text3));
        }
    }

    /**
     * Needs nickText and infoText from onCreateView. With nothing stored, the info line reads "身高
     * 165cm · 体重 50kg · 初二".
     */
    public final void loadProfileInfo() {
        String nick   = prefs.getStringPref("key_nick",   "护脊小达人");
        String height = prefs.getStringPref("key_height", "165");
        String weight = prefs.getStringPref("key_weight", "50");
        String grade  = prefs.getStringPref("key_grade",  "初二");
        nickText.setText(nick);
        infoText.setText("身高 " + height + "cm · 体重 " + weight + "kg · " + grade);
    }

    public final void setToggleState(View toggle, boolean on) {
        // Skips the drawable change when detached, because requireContext would throw.
        if (!isAdded()) return;
        int bgRes = on ? R.drawable.bg_toggle_on : R.drawable.bg_toggle_off;
        toggle.setBackground(ContextCompat.getDrawable(requireContext(), bgRes));
    }

    public final void showToast(String msg) {
        // Silently drops the message when the fragment is not attached.
        if (isAdded()) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
