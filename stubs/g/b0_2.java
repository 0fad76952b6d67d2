package g;

// Stand-in for AppCompat's MenuPresenter.Callback: a menu closed, a submenu opens.
public interface b0_2 {
    void b(o_2 menu, boolean allMenusAreClosing);

    boolean j(o_2 subMenu);
}
