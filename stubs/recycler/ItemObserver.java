// Stand-in for AndroidX's RecyclerView adapter observable: passes an adapter's changes on to the
// RecyclerView that shows it.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemObserver {

    public RecyclerView view;

    public final void notifyChanged() {
        // Reaches one view; AndroidX notifies every registered observer.
        if (view != null) view.rebuild();
    }

    public final void notifyItemChanged(int position) {
        if (view != null) view.rebind(position);
    }

    public final void notifyItemInserted(int position) {
        if (view != null) view.insert(position);
    }
}
