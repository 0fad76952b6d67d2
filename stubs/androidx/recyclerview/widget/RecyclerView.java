// Stand-in for AndroidX's RecyclerView: shows one row per adapter item, made and bound by the
// adapter, and updates the rows when the adapter's observer fires.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public class RecyclerView extends LinearLayout {

    public ItemAdapter adapter;
    public final ArrayList<ItemViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final void setLayoutManager(LinearLayoutManager layout) {
        setOrientation(layout.orientation == 0 ? HORIZONTAL : VERTICAL);
    }

    public final void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        // Null throws here; RecyclerView takes null to clear its adapter.
        adapter.observable.view = this;
        rebuild();
    }

    /** All items changed. */
    public final void rebuild() {
        removeAllViews();
        holders.clear();
        // Creates every row up front; RecyclerView binds only visible rows, recycling them.
        for (int i = 0; i < adapter.getItemCount(); i++) insert(i);
    }

    public final void insert(int position) {
        ItemViewHolder holder = adapter.createViewHolder(this);
        holders.add(position, holder);
        addView(holder.itemView, position);
        adapter.bindViewHolder(holder, position);
    }

    public final void rebind(int position) {
        adapter.bindViewHolder(holders.get(position), position);
    }
}
