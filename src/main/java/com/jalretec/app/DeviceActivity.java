/*
 * Runs the screen for finding and connecting a Bluetooth LE chair: it checks permissions, makes
 * sure Bluetooth is on, starts a scan through the shared BleManager and renders that manager's
 * callbacks. State codes drive the UI: 0 unavailable, 1 disconnected, 2 scanning, 3 connecting, 4
 * connected. Control runs from onCreate through the permission check to requestScanPermissions or
 * ensureBluetoothReady, then to the system enable dialog or startBleScan, with
 * onRequestPermissionsResult and onActivityResult resuming that chain. Found devices go into the
 * adapter's list, whose observable is notified per change. The activity listens only between
 * onResume and onPause.
 */
package com.jalretec.app;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BuildCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.DeviceClickListener;
import app.listener.CompatHolder;

import app.ble.BleListener;
import app.ble.BleManager;
import app.ble.DeviceInfo;
import app.ble.DeviceListAdapter;
import app.ble.StopScanTask;

import ui.DeviceSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class DeviceActivity extends FragmentActivity implements BleListener {

    // ── 已连接状态区 ────────────────────────────────────────────────────────
    public TextView    connName;
    public TextView    connStatus;
    public TextView    connBattery;
    public View        connDetailView;
    public View        connDotView;
    public View        disconnectButton;

    // ── 蓝牙扫描 ─────────────────────────────────────────────────────────
    public BleManager   bleManager;
    public DeviceListAdapter deviceAdapter;
    public View        rescanButton;
    public TextView    statusText;
    public ImageView   rescanIcon;
    public RecyclerView deviceList;
    public View        emptyView;
    public TextView    emptyText;
    public TextView    listTitle;
    public RotateAnimation rescanAnimation;

    /** 蓝牙状态改变时回调 */
    @Override
    public final void onStateChanged(int state) {
        // Codes outside 0 to 4 change nothing. State 1 resets the connected panel and re-evaluates
        // the list, so a finished scan with no results shows the not-found hint.
        switch (state) {
            case 0: { // 蓝牙不可用
                statusText.setText("扫描设备");
                rescanIcon.clearAnimation();
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText("蓝牙不可用，请开启蓝牙与权限");
                break;
            }

            case 1: { // 未连接
                statusText.setText("扫描设备");
                rescanIcon.clearAnimation();
                showDisconnected();
                refreshDeviceList();
                break;
            }

            case 2: { // 扫描中
                statusText.setText("停止扫描");
                // The one RotateAnimation is reused; it spins until clearAnimation runs in states
                // 0, 1 and 4 or in onScanFailed.
                rescanIcon.startAnimation(rescanAnimation);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText("正在搜索附近的安坐椅，请确认椅子已通电…");
                break;
            }

            case 3: { // 连接中
                statusText.setText("连接中");
                rescanIcon.startAnimation(rescanAnimation);
                connStatus.setText("正在建立连接…");
                break;
            }

            case 4: { // 已连接
                statusText.setText("扫描设备");
                rescanIcon.clearAnimation();
                showConnected();
                break;
            }
        }
    }

    /** 发现新设备时刷新列表 */
    @Override
    public final void onDeviceFound(BluetoothDevice device, int rssi) {
        // 更新设备列表（去重+信号强度更新）
        int idx = 0;
        // Linear search by MAC address; if the loop ends without a break, idx equals the list
        // size, which marks the device as new.
        for (; idx < deviceAdapter.devices.size(); idx++) {
            DeviceInfo item = deviceAdapter.devices.get(idx);
            if (item.device.getAddress().equals(device.getAddress())) {
                // Updates the existing entry in place and redraws only that row, so a repeated
                // advertisement refreshes signal strength without adding a duplicate.
                item.rssi = rssi; // 更新信号强度
                deviceAdapter.observable.notifyItemChanged(idx);
                break;
            }
        }
        if (idx >= deviceAdapter.devices.size()) {
            deviceAdapter.devices.add(new DeviceInfo(device, rssi));
            // The insert is reported at the new last index, size minus one, taken after the add.
            deviceAdapter.observable.notifyItemInserted(deviceAdapter.devices.size() - 1);
        }
        // Runs after every discovery so the title count and empty view follow the list.
        refreshDeviceList();
    }

    /** 更新已连接区电量 */
    @Override
    public final void onValueChanged(int pct) {
        // The value is shown as given with a percent sign; no range check happens here.
        connBattery.setText(pct + "%");
    }

    /** 扫描失败 */
    @Override
    public final void onScanFailed() {
        // Returns the scan button to idle and shows the failure hint; this method itself leaves
        // BleManager's state untouched.
        rescanIcon.clearAnimation();
        statusText.setText("扫描设备");
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText("扫描失败，请确认已授予定位/蓝牙权限并开启蓝牙");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);

        // Kept in a field and reused for listening, scanning and the stop in onDestroy.
        bleManager = BleManager.getInstance(this);

        // 绑定视图
        connName         = findViewById(R.id.conn_name);
        connStatus       = findViewById(R.id.conn_status);
        connBattery      = findViewById(R.id.conn_battery);
        connDetailView   = findViewById(R.id.conn_detail);
        connDotView      = findViewById(R.id.conn_dot);
        disconnectButton = findViewById(R.id.btn_disconnect);
        rescanButton     = findViewById(R.id.btn_rescan);
        statusText       = findViewById(R.id.txt_rescan);
        rescanIcon       = findViewById(R.id.ic_rescan);
        deviceList       = findViewById(R.id.device_list);
        emptyView        = findViewById(R.id.empty_view);
        emptyText        = findViewById(R.id.empty_text);
        listTitle        = findViewById(R.id.list_title);

        // 初始化 RecyclerView
        deviceAdapter = new DeviceListAdapter(new DeviceSelectListener(this));
        deviceList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        deviceList.setAdapter(deviceAdapter);

        // 返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new DeviceClickListener(this, 0));

        // 扫描按钮
        rescanButton.setOnClickListener(new DeviceClickListener(this, 1));

        // 断开连接
        disconnectButton.setOnClickListener(new DeviceClickListener(this, 2));

        // 初始化旋转动画
        rescanAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 900 ms about the icon's centre, repeated without end at constant
        // speed.
        rescanAnimation.setDuration(900);
        rescanAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rescanAnimation.setInterpolator(new LinearInterpolator());

        // 检查蓝牙权限（扫描与连接都需要）
        String[] required = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        // API 31 (S) and up needs scan and connect permissions, older versions fine location; the
        // loop stops at the first one not granted.
        boolean allGranted = true;
        for (String perm : required) {
            if (perm == null) {
                throw new NullPointerException("permission must be non-null");
            }
            // 旧系统上通知权限按通知开关判断，其余按进程权限判断
            boolean granted = !BuildCompat.isAtLeastT() && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, perm)
                    ? new NotificationManagerCompat(this).mNotificationManager.areNotificationsEnabled()
                    : checkPermission(perm, android.os.Process.myPid(), android.os.Process.myUid())
                            == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                allGranted = false;
                break;
            }
        }

        // Both paths lead to ensureBluetoothReady; when something is missing it runs later from
        // onRequestPermissionsResult, only if everything was granted.
        if (allGranted) {
            ensureBluetoothReady();
        } else {
            requestScanPermissions();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        bleManager.addListener(this);
        // 同步当前连接状态
        int state = bleManager.state;
        // Re-syncs the panel with the manager's current state: 4 shows connected, 2 leaves the
        // scanning UI as it is, any other code resets to disconnected.
        if (state == 4) {
            showConnected();
        } else if (state != 2) {
            showDisconnected();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Callbacks are received only while resumed; onResume adds this listener back and
        // resynchronizes the panel.
        bleManager.listeners.remove(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Asks BleManager to stop scanning when the activity is destroyed.
        bleManager.stopScan();
    }

    // ── 权限处理 ────────────────────────────────────────────────────────────

    public final void requestScanPermissions() {
        String[] perms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        // 旧系统上无需申请通知权限，记录其位置
        HashSet<Integer> skipped = new HashSet<>();
        // Null or empty entries throw IllegalArgumentException; below API 33 the index of any
        // POST_NOTIFICATIONS entry is recorded, since that permission needs no runtime grant
        // there.
        for (int i = 0; i < perms.length; i++) {
            if (TextUtils.isEmpty(perms[i])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(perms)
                        + " must not contain null or empty values");
            }
            if (!BuildCompat.isAtLeastT() && TextUtils.equals(perms[i], Manifest.permission.POST_NOTIFICATIONS)) {
                skipped.add(i);
            }
        }
        int skipCount = skipped.size();
        String[] filtered = skipCount > 0 ? new String[perms.length - skipCount] : perms;
        if (skipCount > 0) {
            // If every entry was skipped, no request is made.
            if (skipCount == perms.length) {
                return;
            }
            int j = 0;
            for (int i = 0; i < perms.length; i++) {
                if (!skipped.contains(i)) {
                    filtered[j] = perms[i];
                    j++;
                }
            }
        }
        // Request code 1001 is what onRequestPermissionsResult matches on.
        ActivityCompat.requestPermissions(this, perms, 1001);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1001) return;
        // An empty result array, as from an interrupted request, counts as denied, and any single
        // denial fails the whole set.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) if (r != PackageManager.PERMISSION_GRANTED) granted = false;
        if (granted) {
            ensureBluetoothReady();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText("需要蓝牙权限才能扫描并连接安坐椅，请在系统设置中开启");
            Toast.makeText(this, "未授予蓝牙权限", Toast.LENGTH_LONG).show();
        }
    }

    // ── 状态初始化 ──────────────────────────────────────────────────────────

    /**
     * 确认蓝牙已开启，然后触发 BLE 扫描。
     * 如蓝牙未开启则弹出系统开启对话框。
     */
    public final void ensureBluetoothReady() {
        // A device without BLE hardware only gets a hint; a missing or disabled adapter gets the
        // system enable request with code 1002, which onActivityResult handles.
        if (!bleManager.context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText("当前设备不支持低功耗蓝牙");
            return;
        }
        BluetoothAdapter bt = bleManager.adapter;
        if (bt == null || !bt.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            try {
                // Starting the request can throw, e.g. when nothing handles the intent, so the
                // user is told to enable Bluetooth by hand.
                startActivityForResult(enableIntent, 1002);
            } catch (Exception e) {
                Toast.makeText(this, "请手动开启蓝牙后重试", Toast.LENGTH_LONG).show();
            }
            return;
        }
        startBleScan();
    }

    /** 清空列表并开始 BLE 设备扫描 */
    public final void startBleScan() {
        // The visible list is emptied before any check, so even a failed start leaves it empty.
        deviceAdapter.devices.clear();
        deviceAdapter.observable.notifyChanged();

        BleManager manager = bleManager;
        boolean hasBle = manager.context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);
        ArrayList<BleListener> listeners = manager.listeners;
        // A scan starts only with BLE hardware, an enabled adapter and scan permission; any
        // missing precondition falls through to state 0 and onScanFailed for each listener.
        if (hasBle) {
            BluetoothAdapter bt = manager.adapter;
            if (bt != null && bt.isEnabled() && manager.hasScanPermission()) {
                // A scan already running is left alone and not restarted, though the list was
                // still cleared above.
                if (manager.scanning) {
                    return;
                }
                // A null scanner reports failure to each listener without setting the scanning
                // flag or changing state.
                if ((manager.scanner = bt.getBluetoothLeScanner()) == null) {
                    // Iterating a copy keeps a callback that adds or removes listeners from
                    // breaking the loop.
                    for (BleListener listener : new ArrayList<>(listeners)) {
                        listener.onScanFailed();
                    }
                    return;
                }
                // The flag and state 2 are set before startScan; if it throws, both roll back to
                // not scanning and state 0 and each listener gets onScanFailed.
                manager.foundDevices.clear();
                manager.scanning = true;
                manager.setState(2);
                try {
                    manager.scanner.startScan(manager.scanCallback);
                } catch (Exception e) {
                    Log.e("BleManager", "startScan error", e);
                    manager.scanning = false;
                    manager.setState(0);
                    for (BleListener listener : new ArrayList<>(listeners)) {
                        listener.onScanFailed();
                    }
                    return;
                }
                // 超时后自动停止扫描
                Handler handler = manager.handler;
                StopScanTask stopTask = manager.stopScanTask;
                // Removing any pending StopScanTask first leaves exactly one run scheduled, 12000
                // ms after the latest start.
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, 12000L);
                return;
            }
        }
        manager.setState(0);
        for (BleListener listener : new ArrayList<>(listeners)) {
            listener.onScanFailed();
        }
    }

    /** 刷新设备列表 UI */
    public final void refreshDeviceList() {
        // Scanning means state code 2. With devices the list shows, the title carries the count,
        // e.g. three devices add a bracketed 3, and the empty view hides; with none the list hides
        // and the empty view shows, holding the not-found text only when not scanning.
        boolean scanning = bleManager.state == 2;
        boolean hasDevice = deviceAdapter.devices.size() > 0;

        deviceList.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
        listTitle.setText(hasDevice
                ? "附近设备（" + deviceAdapter.devices.size() + "）"
                : "附近设备");
        emptyView.setVisibility(!hasDevice && scanning ? View.VISIBLE : View.GONE);

        // 扫描完成但无设备时提示
        if (!scanning && !hasDevice) {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText("未发现设备，请确认安坐椅已通电并靠近手机");
        }
    }

    // ── 已连接 / 未连接 状态切换 ─────────────────────────────────────────────

    public final void showConnected() {
        // Without a manager device the address stays empty and the name default; getName can throw
        // SecurityException without connect permission, which also keeps the default name.
        BluetoothDevice dev = bleManager.device;
        String addr = "";
        String name = "安坐矫姿椅";
        if (dev != null) {
            addr = dev.getAddress();
            try { if (dev.getName() != null) name = dev.getName(); } catch (SecurityException ignored) {}
            // 同步 SP（连接状态持久化）
            CompatHolder.getInstance(this).putStringPref("key_device_addr", addr);
            CompatHolder.getInstance(this).putStringPref("key_device_name", name);
        }
        // 更新列表中已连接标记
        deviceAdapter.connectedAddress = addr;
        // Every row is redrawn after connectedAddress changes, since the mark may move between
        // rows.
        deviceAdapter.observable.notifyChanged();

        connName.setText(name);
        connStatus.setText("已连接 · 实时监测中");
        connDetailView.setVisibility(View.VISIBLE);
        connDotView.setBackgroundResource(R.drawable.bg_circle_primary);

        // Reached on state 4 and on resume while connected, so a scan still running is stopped
        // once a device is connected.
        bleManager.stopScan();
    }

    public final void showDisconnected() {
        // 清已连接标记
        deviceAdapter.connectedAddress = null;
        // Clears the connected mark across all rows before resetting the panel.
        deviceAdapter.observable.notifyChanged();

        connName.setText("未连接设备");
        connStatus.setText("点击下方扫描，连接你的安坐矫姿椅");
        connDetailView.setVisibility(View.GONE);
        connDotView.setBackgroundResource(R.drawable.bg_circle_gray);
        // Shows -- until onValueChanged supplies a battery value.
        connBattery.setText("--");

        // 清空已保存的设备地址
        CompatHolder.getInstance(this).putStringPref("key_device_addr", "");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable request 1002 is handled; RESULT_OK goes straight to startBleScan, which
        // checks its own preconditions, and any other result leaves a hint.
        if (requestCode == 1002) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                startBleScan();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText("蓝牙未开启，无法扫描设备");
            }
        }
    }
}
