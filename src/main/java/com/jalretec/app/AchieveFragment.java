/*
 * Shows a coin balance and four task rows, each painted as done or not done from values read
 * through CompatHolder. onCreateView reads the balance and each row's flag, paints every row it
 * finds with updateTaskView, and gives that row an AchieveToggleListener holding this fragment and
 * the row's index.
 */
package com.jalretec.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.listener.AchieveToggleListener;
import app.listener.CompatHolder;

public class AchieveFragment extends Fragment {

    /**
     * Null until onCreateView assigns it.
     */
    public CompatHolder coinStore;

    /** 任务 View ID */
    public final int[] taskViewIds = {R.id.task_0, R.id.task_1, R.id.task_2, R.id.task_3};

    public final int[] taskMinutes = {20, 30, 50, 15};



    /** 更新任务完成状态的 UI */
    public final void updateTaskView(View taskView, boolean done) {
        // Detached fragments return early, because requireContext below would throw.
        if (!isAdded()) return;
        // Child 0 must be the dot and child 1 a TextView; any other row layout makes these casts
        // throw.
        ViewGroup container = (ViewGroup) taskView;
        View dot = container.getChildAt(0);
        TextView title = (TextView) container.getChildAt(1);

        if (dot != null) {
            dot.setBackground(ContextCompat.getDrawable(requireContext(),
                    done ? R.drawable.bg_circle_primary : R.drawable.bg_circle_gray_border));
        }
        if (title != null) {
            title.setTextColor(ContextCompat.getColor(requireContext(),
                    done ? R.color.text3 : R.color.text1));
            if (done) {
                // OR sets and AND-NOT clears only the strike-through bit, keeping the other paint
                // flags as they were.
                title.setPaintFlags(title.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                title.setPaintFlags(title.getPaintFlags() & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_achieve, container, false);

        coinStore = CompatHolder.getInstance(requireContext());

        // 初始化金币余额
        TextView coinValue = root.findViewById(R.id.coin_value);
        int coins = coinStore.getIntPref("key_coin", 1280);
        coinValue.setText(String.valueOf(coins));

        // 从 SP 读取每个任务状态，逐个刷新 UI；默认前2完成、后2未完成
        for (int i = 0; i < taskViewIds.length; i++) {
            View taskView = root.findViewById(taskViewIds[i]);
            if (taskView != null) {
                // Key is key_task_ plus the index, e.g. key_task_3; when nothing is stored, rows 0
                // and 1 default to done and rows 2 and 3 to not done.
                boolean done = coinStore.getBooleanPref("key_task_" + i, i < 2);
                updateTaskView(taskView, done);
                final int idx = i;
                taskView.setOnClickListener(new AchieveToggleListener(this, idx));
            }
        }
        return root;
    }
}
