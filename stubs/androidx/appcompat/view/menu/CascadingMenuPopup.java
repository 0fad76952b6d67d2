/*
 * Keeps open menus and a hover runnable that only closes the next one; AppCompat's then also opens
 * the hovered item's submenu.
 */
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

// Stand-in for AppCompat's CascadingMenuPopup: the open menus, in order, and the handler of its hover delays.
public final class CascadingMenuPopup {
    public final Handler mSubMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<CascadingMenuInfo> mShowingMenus = new ArrayList<>();

    // One open menu of the cascade.
    public static final class CascadingMenuInfo {
        public final MenuBuilder menu;

        public CascadingMenuInfo(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    // The hover runnable: closes the menu opened after the hovered one.
    public static final class SubMenuHoverRunnable implements Runnable {
        public final Object listener;
        public final CascadingMenuInfo nextInfo;
        public final MenuItemImpl item;
        public final MenuBuilder menu;

        public SubMenuHoverRunnable(Object listener, CascadingMenuInfo nextInfo, MenuItemImpl item, MenuBuilder menu, int kind) {
            this.listener = listener;
            this.nextInfo = nextInfo;
            this.item = item;
            this.menu = menu;
        }

        @Override
        public final void run() {
            if (nextInfo != null) nextInfo.menu.close(false);
        }
    }
}
