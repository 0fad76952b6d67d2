/*
 * Pairs a scanned device with its signal strength in dBm. The device is fixed while rssi can be
 * changed.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

public final class DeviceInfo {
    public final BluetoothDevice device;
    public       int             rssi;

    public DeviceInfo(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi   = rssi;
    }
}
