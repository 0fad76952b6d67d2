package l1;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Stand-in for Material's BottomSheetDialog: a dialog showing sheet i, moved by f, with edge callback m.
public final class h_2 extends Dialog {
    public g_2 m;
    public final BottomSheetBehavior f = new BottomSheetBehavior();
    public final FrameLayout i;

    public h_2(Context context) {
        super(context);
        i = new FrameLayout(context);
        setContentView(i);
    }
}
