/*
 * Training tab that shows the stored training total and opens a three-minute training dialog run
 * by a countdown timer. Start, course-card, pause and stop clicks, the timer ticks and the
 * dialog's dismissal are handled by listener classes that are given this fragment.
 * showTrainingDialog resets the remaining time and pause flag, shows the first course step and
 * starts the timer. onDestroyView cancels the timer and closes the dialog, so neither outlives the
 * view.
 */
package com.jalretec.app;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.listener.CompatHolder;
import listener.TrainClickListener;
import listener.TrainCountDownTimer;
import listener.TrainDismissListener;

/**
 * 训练页面 Fragment
 */
public class TrainFragment extends Fragment {

    /**
     * Except for totalText, which onCreateView sets, these views belong to the dialog and are
     * assigned in showTrainingDialog.
     */
    public TextView actionText, timerText, descText, totalText;
    public Button pauseButton;
    public ProgressBar progressBar;

    /**
     * 180000 ms; showTrainingDialog sets it back to this value every time the dialog opens.
     */
    public long remainingMillis = 3 * 60 * 1000; // 3 分钟
    public boolean paused = false;
    public CountDownTimer countDownTimer;
    public Dialog trainingDialog;

    /**
     * Five title and description pairs; the dialog opens on index 0.
     */
    public final String[][] courseSteps = {
            {"动作1：背部收缩",
                    "慢慢收缩背部肌群，感受肩胛骨向中间挤压，保持5秒后放松。椅子会同步减少腰托支撑，让背部自然发力。"},
            {"动作2：背部伸展",
                    "缓慢向后伸展背部，感受脊柱逐节拉开，椅子腰托同步增加支撑辅助，保持5秒后回到原位。"},
            {"动作3：左侧屈",
                    "缓慢向左侧屈，感受右侧背部肌群拉伸，椅子重心引导模块轻微左倾辅助，保持5秒后回正。"},
            {"动作4：右侧屈",
                    "缓慢向右侧屈，感受左侧背部肌群拉伸，保持5秒后回正。动作要缓慢可控，不要用力过猛。"},
            {"动作5：深呼吸放松",
                    "回到端正坐姿，深呼吸3次，感受背部肌群的放松与恢复，椅子恢复正常支撑力度。"}
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_train, container, false);

        totalText = view.findViewById(R.id.train_total);
        // Reads key_train_count, defaulting to 0, and shows it as e.g. "0 次".
        totalText.setText(CompatHolder.getInstance(requireContext()).getIntPref("key_train_count", 0) + " 次");

        // 开始训练按钮
        view.findViewById(R.id.btn_start_train).setOnClickListener(new TrainClickListener(this, 0));

        // 课程卡片
        int[] cards = {R.id.course_1, R.id.course_2, R.id.course_3};
        // Missing cards are skipped, and all three share action index 1.
        for (int i = 0; i < cards.length; i++) {
            View card = view.findViewById(cards[i]);
            if (card != null) {
                card.setOnClickListener(new TrainClickListener(this, 1));
            }
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before the dialog goes, so no tick writes to dialog views after the
        // view is gone.
        cancelCountdown();
        if (trainingDialog != null && trainingDialog.isShowing()) {
            trainingDialog.dismiss();
        }
        trainingDialog = null;
    }

    public final void showTrainingDialog() {
        if (!isAdded()) return;
        // Keeps a second dialog and a second timer from starting while one is already open.
        if (trainingDialog != null && trainingDialog.isShowing()) return;

        View layout = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_training, null);
        timerText = layout.findViewById(R.id.train_timer);
        actionText = layout.findViewById(R.id.train_action);
        descText = layout.findViewById(R.id.train_desc);
        pauseButton = layout.findViewById(R.id.btn_pause_train);
        progressBar = layout.findViewById(R.id.train_progress);
        Button stopButton = layout.findViewById(R.id.btn_stop_train);

        trainingDialog = new Dialog(requireContext());
        trainingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        trainingDialog.setContentView(layout);
        // The back key and touches outside the dialog don't close it.
        trainingDialog.setCancelable(false);
        if (trainingDialog.getWindow() != null) {
            trainingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        trainingDialog.setOnDismissListener(new TrainDismissListener(this));

        // Each opening starts again from the full three minutes with pause off.
        remainingMillis = 3 * 60 * 1000;
        paused = false;
        pauseButton.setEnabled(true);
        pauseButton.setText("暂停");

        updateTimerText(remainingMillis);
        actionText.setText(courseSteps[0][0]);
        descText.setText(courseSteps[0][1]);

        pauseButton.setOnClickListener(new TrainClickListener(this, 2));
        stopButton.setOnClickListener(new TrainClickListener(this, 3));

        startCountdown(remainingMillis);
        trainingDialog.show();
    }

    private void startCountdown(long millis) {
        // Cancels any earlier timer first so that only one countdown runs at a time.
        cancelCountdown();
        countDownTimer = new TrainCountDownTimer(this, millis).start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Needs timerText from showTrainingDialog. Example: 125000 ms gives 2 minutes and 5 seconds,
     * shown as "02:05", and a progress value of 125.
     */
    public final void updateTimerText(long millis) {
        int minutes = (int) (millis / 60000);
        int seconds = (int) ((millis % 60000) / 1000);
        timerText.setText(String.format("%02d:%02d", minutes, seconds));
        if (progressBar != null) {
            int progress = (int) (millis / 1000); // 剩余秒数 = progress
            progressBar.setProgress(progress);
        }
    }

}
