/*
 * Bridges a scan result to the listeners: the callback field leads to the manager whose listener
 * list is walked, and only the device and the RSSI taken from result are passed on.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * Kind 1: posted on the main handler for a newly found device; every listener gets it with the
 * result's signal strength.
 */
public final class DeviceFoundNotifier implements Runnable {
    public final DeviceScanCallback callback;
    public final BluetoothDevice device;
    public final ScanResult result;
    public final int kind;

    public DeviceFoundNotifier(DeviceScanCallback callback, BluetoothDevice device, ScanResult result, int kind) {
        this.callback = callback;
        this.device = device;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Iterate over a copy so listeners may register or unregister while being notified
        for (BleListener l : this.callback.manager.listeners.toArray(new BleListener[0])) {
            // Every result is forwarded as it arrives, so a device seen twice reaches the
            // listeners twice, each time with that reading's RSSI.
            l.onDeviceFound(this.device, this.result.getRssi());
        }
    }
}
