package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

// Stand-in for AppCompat's ActionMenuPresenter: its callback, its menu, the id of the open submenu's item.
public final class ActionMenuPresenter {
    public MenuPresenter.Callback mCallback;
    public MenuBuilder mMenu;
    public int mOpenSubMenuId;
}
