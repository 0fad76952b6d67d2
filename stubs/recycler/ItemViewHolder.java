// Stand-in for AndroidX's RecyclerView.ViewHolder: holds one row's view.
package recycler;

import android.view.View;

public class ItemViewHolder {

    public final View itemView;

    public ItemViewHolder(View itemView) {
        // No null check, unlike AndroidX.
        this.itemView = itemView;
    }
}
