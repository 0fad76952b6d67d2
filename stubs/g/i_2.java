package g;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

// Stand-in for AppCompat's CascadingMenuPopup: the open menus i, in order, and the handler g_3 of its hover delays.
public final class i_2 {
    public final Handler g_3 = new Handler(Looper.getMainLooper());
    public final ArrayList<h_2> i = new ArrayList<>();
}
