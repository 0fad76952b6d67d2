package com.google.android.material.bottomsheet;

import java.util.ArrayList;

// Stand-in for Material's BottomSheetBehavior: the callbacks W told of the sheet's moves.
public final class BottomSheetBehavior {
    public final ArrayList<Object> W = new ArrayList<>();
}
