package l1;

import android.view.View;
import android.view.Window;

import h0.g2_2;

// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback: the sheet a, the insets b, the window c it draws under.
public final class g_2 {
    public final View a;
    public final g2_2 b;
    public Window c;

    public g_2(View sheet, g2_2 insets) {
        this.a = sheet;
        this.b = insets;
    }

    public final void e(Window window) {
        this.c = window;
    }
}
