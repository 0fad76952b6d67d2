package com.google.android.material.bottomsheet;

import java.util.ArrayList;

// Stand-in for Material's BottomSheetBehavior: the callbacks told of the sheet's moves.
public final class BottomSheetBehavior {
    public final ArrayList<Object> callbacks = new ArrayList<>();
}
