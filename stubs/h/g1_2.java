package h;

import android.view.MenuItem;

// Stand-in for AppCompat's MenuItemHoverListener: the pointer leaves (g) or enters (p) an item.
public interface g1_2 {
    void g(g.o_2 menu, MenuItem item);

    void p(g.o_2 menu, g.q_2 item);
}
