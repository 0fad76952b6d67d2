package i0;

import android.view.View;

// Stand-in for AndroidX's AccessibilityViewCommand: performs an action on a view, true when done.
public interface w_2 {
    boolean i(View view);
}
