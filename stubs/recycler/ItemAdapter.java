// Stand-in for AndroidX's RecyclerView.Adapter: makes and binds the rows of a RecyclerView and
// tells it of changes through its observer.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter {

    public final ItemObserver observable = new ItemObserver();

    public abstract int getItemCount();

    /**
     * Gets no view type, unlike AndroidX's.
     */
    public abstract ItemViewHolder createViewHolder(RecyclerView parent);

    public abstract void bindViewHolder(ItemViewHolder holder, int position);
}
