/*
 * Shows the devices list as RecyclerView rows with name, address, signal strength and a connect
 * action. The row whose address matches connectedAddress is labelled as connected and dimmed, and
 * clicks on it are ignored. Clicks on other rows go to the DeviceSelectListener.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalretec.app.R;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import ui.DeviceSelectListener;

public final class DeviceListAdapter extends ItemAdapter {
    /**
     * List order is display order, and getItemCount returns its size.
     */
    public final ArrayList<DeviceInfo> devices = new ArrayList<>();
    public final DeviceSelectListener listener;
    /**
     * Null marks no row as connected, since equals on the device address just returns false.
     */
    public String connectedAddress;

    public DeviceListAdapter(DeviceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.devices.size();
    }

    @Override
    public final ItemViewHolder createViewHolder(RecyclerView parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device, parent, false);
        DeviceViewHolder vh = new DeviceViewHolder(v);
        // Views are looked up once per holder and reused for every bind.
        vh.nameView = v.findViewById(R.id.device_name);
        vh.addressView = v.findViewById(R.id.device_mac);
        vh.rssiView = v.findViewById(R.id.device_rssi);
        vh.actionView = v.findViewById(R.id.device_action);
        return vh;
    }

    @Override
    public final void bindViewHolder(ItemViewHolder holder, int position) {
        DeviceInfo info = this.devices.get(position);
        BluetoothDevice device = info.device;
        DeviceViewHolder vh = (DeviceViewHolder) holder;

        String name;
        try {
            String n = device.getName();
            // A fixed fallback label is used when the name is null, empty, or getName throws
            // SecurityException because a permission is missing.
            name = n != null && !n.isEmpty() ? n : "未知设备";
        } catch (SecurityException e) {
            name = "未知设备";
        }
        vh.nameView.setText(name);
        vh.addressView.setText(device.getAddress());
        // For example, rssi -67 shows as "-67dBm".
        vh.rssiView.setText(info.rssi + "dBm");

        boolean isCurrentDevice = device.getAddress().equals(this.connectedAddress);
        TextView action = vh.actionView;
        action.setText(isCurrentDevice ? "已连接" : "连接");
        action.setAlpha(isCurrentDevice ? 0.6f : 1.0f);

        // New listeners are made on every bind because holders are recycled, and the captured
        // device and connected flag change with the position.
        DeviceClickListener click = new DeviceClickListener(this, isCurrentDevice, device, 0);
        vh.itemView.setOnClickListener(click);
        action.setOnClickListener(new DeviceClickListener(this, isCurrentDevice, device, 1));
    }
}
