/*
 * Keeps TrainFragment's remainingMillis and timer text in step with the countdown, so a pause can
 * restart from the stored time; on running out it zeroes both, calls addToIntPref with 1 for the
 * total and the daily counter, shows the total and closes the dialog.
 */
package listener;

import android.os.CountDownTimer;

import app.listener.CompatHolder;

import com.jalretec.app.TrainFragment;

/**
 * Ticks once a second. A countdown that runs out counts one finished session.
 */
public final class TrainCountDownTimer extends CountDownTimer {
    public final TrainFragment fragment;

    public TrainCountDownTimer(TrainFragment fragment, long millis) {
        super(millis, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Stored on every tick so TrainClickListener can start a fresh timer from here after a
        // pause.
        this.fragment.remainingMillis = millisUntilFinished;
        this.fragment.updateTimerText(millisUntilFinished);
    }

    @Override
    public final void onFinish() {
        TrainFragment frag = this.fragment;
        // CountDownTimer does not tick at zero, so the fragment's time and display are set to 0
        // here explicitly.
        frag.remainingMillis = 0;
        frag.updateTimerText(0);
        CompatHolder prefs = CompatHolder.getInstance(frag.requireContext());
        // The total shows on the train tab, the daily count on the home tab.
        int total = prefs.addToIntPref("key_train_count", 1);
        prefs.addToIntPref("key_today_train", 1);
        // Only the value returned for the total is shown here; the daily counter's return value is
        // not used.
        frag.totalText.setText(total + " 次");
        frag.trainingDialog.dismiss();
    }
}
