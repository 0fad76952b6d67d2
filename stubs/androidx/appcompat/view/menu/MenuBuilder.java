package androidx.appcompat.view.menu;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for AppCompat's MenuBuilder: a menu, under its parent if a submenu, that tells its presenters when it closes.
public class MenuBuilder {
    public final MenuBuilder mParentMenu;
    public final CopyOnWriteArrayList<MenuPresenter.Callback> mPresenters = new CopyOnWriteArrayList<>();

    public MenuBuilder(MenuBuilder parent) {
        this.mParentMenu = parent;
    }

    public final MenuBuilder getRootMenu() {
        return mParentMenu == null ? this : mParentMenu.getRootMenu();
    }

    public final void close(boolean allMenusAreClosing) {
        // Calls every callback even during a nested close; AppCompat's close returns early then.
        for (MenuPresenter.Callback presenter : mPresenters) presenter.onCloseMenu(this, allMenusAreClosing);
    }

    // An item was picked, the menu mode changed.
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
