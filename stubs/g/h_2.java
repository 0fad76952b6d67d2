package g;

// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo: one open menu b of the cascade.
public final class h_2 {
    public final o_2 b;

    public h_2(o_2 menu) {
        this.b = menu;
    }
}
