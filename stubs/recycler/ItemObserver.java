// Stand-in for AndroidX's RecyclerView adapter observable: passes an adapter's changes on to the
// RecyclerView that shows it.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemObserver {

    public RecyclerView view;

    /** All items changed. */
    public final void b() {
        if (view != null) view.rebuild();
    }

    /** One item changed. */
    public final void c(int position) {
        if (view != null) view.rebind(position);
    }

    /** One item inserted. */
    public final void d(int position) {
        if (view != null) view.insert(position);
    }
}
