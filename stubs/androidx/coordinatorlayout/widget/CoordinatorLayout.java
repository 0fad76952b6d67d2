package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

// Stand-in for AndroidX's CoordinatorLayout: a layout that keeps its last insets and whether they cover its top.
public final class CoordinatorLayout extends FrameLayout {
    public WindowInsetsCompat mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    // Size plus the child's behavior.
    public static final class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Typed Object; CoordinatorLayout types it as Behavior.
         */
        public Object mBehavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
