// Stand-in for Material's BottomNavigationView: one tab per item of the menu its layout names
// with app:menu; a tap, or setSelectedItemId, runs the selection listener and marks the item.
// Like the real bar, it saves the marked item with the view state and marks it again on restore.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public final Menu menu;
    public OnItemSelectedListener listener;
    public int selectedId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                popup.getMenuInflater().inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        setBackgroundColor(Color.WHITE);
        // Any number of tabs is built; Material throws once a bottom bar's menu passes five items.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(item));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (menu.size() > 0) selectedId = menu.getItem(0).getItemId();
        showChecked();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) select(item);
    }

    public final void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            selectedId = item.getItemId();
            showChecked();
        }
    }

    public final void showChecked() {
        for (int i = 0; i < menu.size(); i++) {
            // Checked state shows only as a fixed text colour on a text-only tab; Material's bar
            // tints icons and labels from its attributes or theme.
            boolean on = menu.getItem(i).getItemId() == selectedId;
            ((TextView) getChildAt(i)).setTextColor(on ? Color.rgb(10, 143, 108) : Color.GRAY);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("selectedId", selectedId);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        selectedId = bundle.getInt("selectedId");
        showChecked();
    }
}
