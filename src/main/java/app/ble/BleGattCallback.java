/*
 * Receives GATT events for the manager's connection and keeps its battery reading current. A
 * connect starts service discovery, and discovery finds the battery level characteristic,
 * subscribes to its notifications and then reads it, either from onDescriptorWrite or straight
 * away if the descriptor write cannot be started. Reads and notifications store the first byte in
 * manager.value and post a ListenerNotifier to the manager's main-thread handler. A disconnect
 * closes and clears the manager's gatt and device, resets value to -1 and sets state 1.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

public final class BleGattCallback extends BluetoothGattCallback {
    public final BleManager manager;

    public BleGattCallback(BleManager manager) { this.manager = manager; }

    /**
     * The status argument is not checked, and states other than connected and disconnected are
     * ignored.
     */
    @Override public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BleManager m = manager;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            m.setState(4);
            try { gatt.discoverServices(); } catch (Exception ignored) {}
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // This closes the gatt held by the manager, not the gatt argument, and nulls it so it
            // is not closed twice. State 1 is set last, after device and value are cleared.
            if (m.gatt != null) {
                try { m.gatt.close(); } catch (Exception ignored) {}
                m.gatt = null;
            }
            m.device = null;
            m.value = -1;
            m.setState(1);
        }
    }

    @Override public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        BluetoothGattCharacteristic batteryLevel = null;
        if (gatt.getService(BleManager.BATTERY_SERVICE_UUID) != null) {
            batteryLevel = gatt.getService(BleManager.BATTERY_SERVICE_UUID).getCharacteristic(BleManager.BATTERY_LEVEL_UUID);
        }
        if (batteryLevel == null) return;
        // A notification subscription and a one-time read are issued. GATT runs one request at a
        // time, so the read waits for the descriptor write's callback. If either throws, the
        // exception is ignored and value keeps its last state.
        try {
            gatt.setCharacteristicNotification(batteryLevel, true);
            BluetoothGattDescriptor cfg = batteryLevel.getDescriptor(BleManager.CLIENT_CONFIG_UUID);
            if (cfg != null) {
                cfg.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // A write that has started returns here, and onDescriptorWrite issues the read.
                // When the descriptor is missing or the write is refused, control falls through to
                // a direct read.
                if (gatt.writeDescriptor(cfg)) return;
            }
        } catch (Exception ignored) {}
        try { gatt.readCharacteristic(batteryLevel); } catch (Exception ignored) {}
    }

    @Override public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The descriptor's status is not checked, so the read is issued even if enabling
        // notifications failed. The only descriptor this class writes is the battery level's
        // configuration descriptor.
        try { gatt.readCharacteristic(descriptor.getCharacteristic()); } catch (Exception ignored) {}
    }

    @Override public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (!BleManager.BATTERY_LEVEL_UUID.equals(characteristic.getUuid())) return;
        byte[] data = characteristic.getValue();
        if (data == null || data.length <= 0) return;
        // Only the first byte is used, masked to the range 0 to 255, so a raw byte of -1 becomes
        // 255.
        int battery = data[0] & 0xFF;
        BleManager m = manager;
        m.value = battery;
        // ListenerNotifier reads manager.value when it runs rather than when it is posted, so if
        // several updates land first, every listener sees the latest one.
        m.handler.post(new ListenerNotifier(this, 0));
    }

    @Override public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!BleManager.BATTERY_LEVEL_UUID.equals(characteristic.getUuid())) return;
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        byte[] data = characteristic.getValue();
        if (data == null || data.length <= 0) return;
        int battery = data[0] & 0xFF;
        BleManager m = manager;
        m.value = battery;
        m.handler.post(new ListenerNotifier(this, 1));
    }
}
