package androidx.appcompat.view.menu;

// Stand-in for AppCompat's MenuItemImpl: an item with its id.
public final class MenuItemImpl {
    public final int mId;

    public MenuItemImpl(int id) {
        this.mId = id;
    }
}
