/*
 * Click handler for a device row and its action button. Unless the row is the device already
 * connected, it passes the device to the adapter's DeviceSelectListener.
 */
package app.ble;

import android.view.View;

import ui.DeviceSelectListener;

public final class DeviceClickListener implements View.OnClickListener {
    /**
     * DeviceListAdapter passes 0 for the row and 1 for the action button.
     */
    public final int clickSource;
    public final DeviceListAdapter adapter;
    public final android.bluetooth.BluetoothDevice device;
    public final boolean isCurrentDevice;

    public DeviceClickListener(DeviceListAdapter adapter, boolean isCurrentDevice, android.bluetooth.BluetoothDevice device, int clickSource) {
        this.clickSource = clickSource;
        this.adapter = adapter;
        this.isCurrentDevice = isCurrentDevice;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the connected device do nothing, and a null selection listener is skipped.
        if (!this.isCurrentDevice) {
            DeviceSelectListener l = this.adapter.listener;
            if (l != null) {
                l.onDeviceSelected(this.device);
            }
        }
    }
}
