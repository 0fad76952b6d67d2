package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

// Stand-in for AppCompat's Toolbar: its menu host, reached by the toolbar's item-click listener.
public final class Toolbar {
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();

    public static final class MenuViewItemClickListener implements ActionMenuView.OnMenuItemClickListener {
        /**
         * A new Toolbar; AppCompat uses the enclosing one.
         */
        public final Toolbar toolbar = new Toolbar();
    }
}
