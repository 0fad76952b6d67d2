/*
 * Shows the data screen; onCreateView inflates the layout and registers a ChartLayoutListener on
 * the view tree, so the bar work runs after layout, when view sizes are known.
 */
package com.jalretec.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.listener.ChartLayoutListener;

public class DataFragment extends Fragment {

    /** 柱状图 View ID 与高度比例 */
    public final int[] barViewIds = {R.id.bar_1, R.id.bar_2, R.id.bar_3, R.id.bar_4};
    public final float[] barHeightRatios = {0.42f, 0.23f, 0.15f, 0.20f};



    // 示例数据
    public final float[] chartValues = {3.2f, 4.1f, 2.8f, 4.6f, 5.2f, 3.8f, 4.4f};

    public final int dpToPx(float dp) {
        // Scales by display density and adds 0.5 before truncating to round half up; e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_data, container, false);

        // 等待布局完成后再设置柱状图高度（控件尺寸在布局后才确定）
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener(this, root, 0));
        return root;
    }
}
