package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

// Stand-in for Material's ViewUtils, for its relative padding and the insets listener that also gets it.
public final class ViewUtils {

    /**
     * Unlike Material's, lacks the copy constructor and applyToView; fields are only held.
     */
    public static final class RelativePadding {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding padding);
    }
}
