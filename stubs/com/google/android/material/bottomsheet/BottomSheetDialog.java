package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

// Stand-in for Material's BottomSheetDialog: a dialog showing its sheet, moved by its behavior, with an edge callback.
public final class BottomSheetDialog extends Dialog {
    public EdgeToEdgeCallback edgeToEdgeCallback;
    public final BottomSheetBehavior behavior = new BottomSheetBehavior();
    public final FrameLayout bottomSheet;

    public BottomSheetDialog(Context context) {
        super(context);
        bottomSheet = new FrameLayout(context);
        setContentView(bottomSheet);
    }

    // The sheet, the insets, the window it draws under.
    public static final class EdgeToEdgeCallback {
        public final View bottomSheet;
        public final WindowInsetsCompat insetsCompat;
        public Window window;

        public EdgeToEdgeCallback(View bottomSheet, WindowInsetsCompat insetsCompat) {
            this.bottomSheet = bottomSheet;
            this.insetsCompat = insetsCompat;
        }

        public final void setWindow(Window window) {
            // Only stores the window; Material's callback also reads the window's light status bar
            // setting.
            this.window = window;
        }
    }
}
