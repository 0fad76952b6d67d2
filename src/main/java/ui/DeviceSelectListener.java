/*
 * Turns a tapped device into a GATT connection attempt on the activity's BleManager.
 */
package ui;

import android.bluetooth.BluetoothDevice;

import app.ble.BleManager;

import com.jalretec.app.DeviceActivity;

/**
 * Connects to the tapped device. BleGattCallback takes over once GATT answers.
 */
public final class DeviceSelectListener {
    public final DeviceActivity activity;

    public DeviceSelectListener(DeviceActivity activity) {
        this.activity = activity;
    }

    public final void onDeviceSelected(BluetoothDevice device) {
        BleManager m = this.activity.bleManager;
        // Scanning stops first; then the device is stored before setState(3), so listeners told of
        // the connecting state can already read it.
        m.stopScan();
        m.device = device;
        m.setState(3);
        // autoConnect false asks for a direct connection; gattCallback receives the outcome.
        m.gatt = device.connectGatt(m.context, false, m.gattCallback);
    }
}
