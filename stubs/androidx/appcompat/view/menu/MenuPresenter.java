package androidx.appcompat.view.menu;

// Stand-in for AppCompat's MenuPresenter, for its Callback alone.
public interface MenuPresenter {

    // A menu closed, a submenu opens.
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
