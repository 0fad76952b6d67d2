/*
 * Handles three device-screen buttons chosen by mode. Mode 0 closes the activity. Mode 1 checks
 * the scan permissions and asks for them when any is missing, otherwise scans or first readies
 * Bluetooth. Any other mode tears down the BLE connection and resets the manager's fields.
 */
package app.listener;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BuildCompat;

import com.jalretec.app.DeviceActivity;

import app.ble.BleManager;

public final class DeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceActivity activity;

    public DeviceClickListener(DeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                DeviceActivity act = this.activity;
                
                // 检查扫描所需的权限
                String[] scanPerms;
                // From Android 12 scanning needs the Bluetooth scan and connect permissions;
                // earlier versions need fine location instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    scanPerms = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                } else {
                    scanPerms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                }
                boolean allGranted = true;
                for (String perm : scanPerms) {
                    if (perm == null) throw new NullPointerException("permission must be non-null");
                    // The notification permission is checked as a runtime grant only from Android
                    // 13; on older versions it counts as granted when notifications are enabled.
                    if (BuildCompat.isAtLeastT() || !TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, perm)) {
                        if (act.checkPermission(perm, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    } else {
                        // 通知权限按通知是否开启判断
                        if (!new NotificationManagerCompat(act).mNotificationManager.areNotificationsEnabled()) {
                            allGranted = false;
                            break;
                        }
                    }
                }
                // One missing permission is enough to send the user to the request instead of
                // scanning.
                if (!allGranted) {
                    act.requestScanPermissions();
                    break;
                }
                
                // 权限已全部授权，确保蓝牙就绪后再扫描
                BleManager bleMgr = act.bleManager;
                // Only manager state 2 goes straight to scanning; any other state goes through
                // ensureBluetoothReady first.
                if (bleMgr.state == 2) {
                    act.startBleScan();
                } else {
                    act.ensureBluetoothReady();
                }
                break;
            default:
                BleManager manager = this.activity.bleManager;
                BluetoothGatt gatt = manager.gatt;
                if (gatt != null) {
                    // Errors are ignored so the teardown still reaches the close call and the
                    // field resets.
                    try { gatt.disconnect(); } catch (Exception ignored) {}
                }
                // The field is read again before closing, and nulling it after close makes a
                // repeat click skip both calls.
                gatt = manager.gatt;
                if (gatt != null) {
                    try { gatt.close(); } catch (Exception ignored) {}
                    manager.gatt = null;
                }
                manager.device = null;
                // -1 marks no battery reading. The state is set last, after the fields are
                // cleared.
                manager.value = -1;
                manager.setState(1);
                break;
        }
    }
}
