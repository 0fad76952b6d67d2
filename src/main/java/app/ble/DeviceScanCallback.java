/*
 * Filters BLE scan results into the manager's foundDevices map and posts a DeviceFoundNotifier for
 * each new named device. Batch results go through the same single-result path. A scan failure
 * clears manager.scanning and posts the error code to the main thread.
 */
package app.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;
import java.util.Map;

import util.IndexedRunnable;

public final class DeviceScanCallback extends ScanCallback {
    /**
     * Callback type passed when batch results are replayed through onScanResult.
     */
    public static final int DEFAULT_CALLBACK_TYPE = 0;

    public final BleManager manager;

    public DeviceScanCallback(BleManager manager) { this.manager = manager; }

    @Override public void onScanResult(int callbackType, ScanResult result) {
        android.bluetooth.BluetoothDevice device = result.getDevice();
        if (device == null || device.getAddress() == null) return;
        BleManager m = manager;
        String name = null;
        // A SecurityException leaves name null, so the device is skipped below.
        try {
            name = device.getName();
        } catch (SecurityException ignored) {
        }
        // Devices without a name are skipped
        if (name == null) return;
        Map found = m.foundDevices;
        // Only the first sighting of an address is reported. Later results for it, with possibly
        // different rssi, are dropped.
        if (found.containsKey(device.getAddress())) return;
        found.put(device.getAddress(), device);
        m.handler.post(new DeviceFoundNotifier(this, device, result, 1));
    }

    @Override public void onBatchScanResults(List<ScanResult> results) {
        // Replaying each result keeps the name filter and duplicate check in one place.
        for (ScanResult result : results) onScanResult(DEFAULT_CALLBACK_TYPE, result);
    }

    @Override public void onScanFailed(int errorCode) {
        // With scanning now false, a later stopScan only cancels the pending stop task and
        // returns.
        manager.scanning = false;
        manager.handler.post(new IndexedRunnable(errorCode, 3, this));
    }
}
