package g;

import android.view.MenuItem;

// Stand-in for AppCompat's MenuBuilder.Callback: an item was picked, the menu mode changed.
public interface m_2 {
    boolean c(o_2 menu, MenuItem item);

    void e(o_2 menu);
}
