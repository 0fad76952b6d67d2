/*
 * Row holder whose four text views are set by DeviceListAdapter.createViewHolder right after
 * construction, so they are null before that.
 */
package app.ble;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class DeviceViewHolder extends ItemViewHolder {
    public TextView actionView;
    public TextView addressView;
    public TextView nameView;
    public TextView rssiView;

    public DeviceViewHolder(View itemView) {
        super(itemView);
    }
}
