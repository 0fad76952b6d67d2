/*
 * Drives the home screen: a posture card with an upright and a slouched look, today's statistics
 * read through CompatHolder, and a device-connection indicator. onCreateView binds views, attaches
 * HomeClickListener with code 0 to the card and code 1 to the device entry, fills the statistics
 * and paints the card from isUpright. Between onResume and onPause the fragment is registered with
 * BleManager, whose state callbacks go to updateConnState; onResume also reads the current state
 * directly, so the indicator matches a state set while it was not listening.
 */
package com.jalretec.app;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.listener.HomeClickListener;
import app.listener.CompatHolder;

import app.ble.BleListener;
import app.ble.BleManager;

public class HomeFragment extends Fragment implements BleListener {

    // ── 姿态卡片 ─────────────────────────────
    public CardView postureCard;
    public TextView postureStatus;
    public TextView postureDesc;
    /**
     * Starts true, so the card first shows the upright look until the flag changes and
     * updatePostureCard runs again.
     */
    public boolean isUpright = true; // 默认正坐

    // ── 设备连接状态 ──────────────────────────────
    public TextView deviceStateText;
    public View deviceDot;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        postureCard = root.findViewById(R.id.posture_card);
        postureStatus = root.findViewById(R.id.posture_status);
        postureDesc = root.findViewById(R.id.posture_desc);
        deviceStateText = root.findViewById(R.id.home_device_state);
        deviceDot = root.findViewById(R.id.home_device_dot);

        // 姿态卡片点击
        postureCard.setOnClickListener(new HomeClickListener(this, 0));

        // 设备连接入口
        root.findViewById(R.id.home_device_entry).setOnClickListener(new HomeClickListener(this, 1));

        // 今日数据统计（从 SP 读取）
        CompatHolder sp = CompatHolder.getInstance(requireContext());
        TextView statUptime = root.findViewById(R.id.stat_uptime);
        TextView statBad    = root.findViewById(R.id.stat_bad);
        TextView statSit    = root.findViewById(R.id.stat_sit);
        int sitMin = sp.getIntPref("key_sit_minutes", 155);
        // Minutes split into hours and remainder: the default 155 gives 2h35m, 125 gives 2h05m
        // through the two-digit format, and anything under an hour, e.g. 45, shows as 45m.
        int sitH   = sitMin / 60;
        int sitM   = sitMin % 60;
        statUptime.setText(sitH > 0 ? sitH + "h" + String.format("%02d", sitM) + "m" : sitM + "m");
        statBad.setText(sp.getIntPref("key_bad_count", 12) + "次");
        statSit.setText(sp.getIntPref("key_today_train", 0) + "次");

        // 姿态卡片初始状态
        updatePostureCard();
        return root;
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // 订阅 BLE 状态变化
        BleManager.getInstance(requireContext()).addListener(this);
        // 同步视图
        int state = BleManager.getInstance(requireContext()).state;
        updateConnState(state);
    }

    @Override
    public final void onPause() {
        mCalled = true;
        // 取消订阅 BLE 状态变化
        BleManager.getInstance(requireContext()).listeners.remove(this);
    }

    /** 更新姿态卡片 UI */
    public final void updatePostureCard() {
        // Skips the update before onCreateView has bound the card or once the fragment is
        // detached.
        if (!isAdded() || postureCard == null) return;
        if (isUpright) {
            postureStatus.setText("坐姿端正");
            postureDesc.setText("背部肌群自然发力，腰托已减至最低支撑");
            postureCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary_bg));
            postureStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_dark));
        } else {
            postureStatus.setText("含胸驼背");
            postureDesc.setText("背部弯曲过度，椅托已增加支撑力，三级重心引导已触发");
            postureCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent_light));
            postureStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent));
        }
    }

    // ── BleListener 接口实现 ───────────────────────────────────────────────────

    @Override
    public final void onStateChanged(int state) {
        updateConnState(state);
    }

    public final void updateConnState(int state) {
        if (!isAdded()) return;
        boolean connected = (state == 4);
        // States 2 and 3 both read as connecting; only 4 counts as connected, and every other code
        // as not connected.
        boolean connecting = (state == 3 || state == 2);
        deviceStateText.setText(connected ? "已连接" : connecting ? "连接中" : "未连接");
        deviceDot.setBackgroundResource(connected
                ? R.drawable.bg_circle_primary
                : R.drawable.bg_circle_gray);
        deviceStateText.setTextColor(ContextCompat.getColor(requireContext(),
                connected ? R.color.primary_dark : R.color.text2));
    }

    /**
     * Discovery and battery callbacks have nothing to show on this screen, so they are empty.
     */
    @Override
    public final void onDeviceFound(BluetoothDevice device, int rssi) {}
    @Override
    public final void onValueChanged(int pct) {}
}
