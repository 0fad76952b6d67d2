package g;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for AppCompat's MenuBuilder: a menu, under its parent if a submenu, that tells its presenters when it closes.
public class o_2 {
    public final o_2 b;
    public final CopyOnWriteArrayList<b0_2> a = new CopyOnWriteArrayList<>();

    public o_2(o_2 parent) {
        this.b = parent;
    }

    public final o_2 k() {
        return b == null ? this : b.k();
    }

    public final void c(boolean allMenusAreClosing) {
        for (b0_2 presenter : a) presenter.b(this, allMenusAreClosing);
    }
}
