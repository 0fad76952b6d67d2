package v;

import android.widget.FrameLayout;

// Stand-in for AndroidX's CoordinatorLayout.LayoutParams: size plus the child's behavior a.
public final class d_2 extends FrameLayout.LayoutParams {
    public Object a;

    public d_2(int width, int height) {
        super(width, height);
    }
}
