package androidx.appcompat.view.menu;

// Stand-in for AppCompat's SubMenuBuilder: the submenu of item mItem.
public final class SubMenuBuilder extends MenuBuilder {
    public final MenuItemImpl mItem;

    public SubMenuBuilder(MenuBuilder parent, MenuItemImpl item) {
        super(parent);
        this.mItem = item;
    }
}
