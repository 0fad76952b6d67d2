package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for AndroidX's CoordinatorLayout: a layout that keeps its last insets n and whether they cover its top, o.
public final class CoordinatorLayout extends FrameLayout {
    public h0.g2_2 n;
    public boolean o;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
