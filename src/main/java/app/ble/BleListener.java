/*
 * Observer contract for BleManager's listener list. onValueChanged receives the stored battery
 * value, and onReset and onScanFailed do nothing unless overridden.
 */
package app.ble;

public interface BleListener {
    void onStateChanged(int i);

    void onValueChanged(int i);

    void onDeviceFound(android.bluetooth.BluetoothDevice bluetoothDevice, int rssi);

    default void onReset() {
    }

    default void onScanFailed() {
    }
}
