/*
 * Routes the training screen's buttons to TrainFragment by the mode fixed at construction; pause
 * and resume share remainingMillis with TrainCountDownTimer, which writes it on every tick.
 */
package listener;

import android.view.View;

import com.jalretec.app.TrainFragment;

/**
 * Modes 0 and 1 (start button, course cards) open the training dialog, 2 pauses or resumes the
 * countdown, any other mode stops the session.
 */
public final class TrainClickListener implements View.OnClickListener {
    public final TrainFragment fragment;
    public final int mode;

    public TrainClickListener(TrainFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        TrainFragment frag = this.fragment;
        switch (this.mode) {
            case 0:
            case 1:
                frag.showTrainingDialog();
                break;
            case 2:
                // Pausing keeps remainingMillis; resuming starts a new timer from it.
                frag.paused = !frag.paused;
                // Cancelling before the paused check stops the running timer on pause and makes
                // sure no earlier timer is left alive when a new one starts on resume, so two
                // never tick at once.
                frag.cancelCountdown();
                if (!frag.paused) {
                    // start returns the timer itself, so the field holds the running instance that
                    // cancelCountdown later stops; e.g. pausing with 42,000 ms left resumes a
                    // 42-second countdown.
                    frag.countDownTimer = new TrainCountDownTimer(frag, frag.remainingMillis).start();
                }
                // The label follows the new state: one text while paused, the other while running.
                frag.pauseButton.setText(frag.paused ? "继续" : "暂停");
                break;
            default:
                // Dismissing stops the countdown through TrainDismissListener; nothing is counted.
                frag.trainingDialog.dismiss();
                break;
        }
    }
}
