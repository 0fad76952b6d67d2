package com.google.android.material.behavior;

import android.view.View;

// Stand-in for Material's SwipeDismissBehavior: swipe direction; a view can be swiped away while it is visible.
public final class SwipeDismissBehavior<V extends View> {
    public int swipeDirection;

    public final boolean canSwipeDismissView(View view) {
        // Material returns true for any view.
        return view.getVisibility() == View.VISIBLE;
    }
}
