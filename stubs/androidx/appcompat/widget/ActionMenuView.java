package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

// Stand-in for AppCompat's ActionMenuView: a bar with its item-click listener A and menu callback v.
public final class ActionMenuView extends LinearLayout {
    public h.q_2 A;
    public g.m_2 v;

    public ActionMenuView(Context context) {
        super(context);
    }
}
