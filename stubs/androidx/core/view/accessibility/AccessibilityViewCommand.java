package androidx.core.view.accessibility;

import android.view.View;

// Stand-in for AndroidX's AccessibilityViewCommand: performs an action on a view, true when done.
public interface AccessibilityViewCommand {
    /**
     * AndroidX's perform also takes CommandArguments.
     */
    boolean perform(View view);
}
