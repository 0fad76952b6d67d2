package com.google.android.material.behavior;

import android.view.View;

// Stand-in for Material's SwipeDismissBehavior: swipe direction d; a view can be swiped away while it is visible.
public final class SwipeDismissBehavior<V extends View> {
    public int d;

    public final boolean v(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
