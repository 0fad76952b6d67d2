package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;

// Stand-in for AppCompat's ActionMenuView: a bar with its item-click listener and menu callback.
public final class ActionMenuView extends LinearLayout {
    public OnMenuItemClickListener mOnMenuItemClickListener;
    public MenuBuilder.Callback mMenuBuilderCallback;

    public ActionMenuView(Context context) {
        super(context);
    }

    /**
     * Empty here; AppCompat's interface declares onMenuItemClick(MenuItem).
     */
    public interface OnMenuItemClickListener {
    }
}
