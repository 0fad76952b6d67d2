/*
 * Because cancelCountdown runs on every dismissal, whatever closes the dialog, no timer keeps
 * ticking against a closed session.
 */
package listener;

import android.content.DialogInterface;

import com.jalretec.app.TrainFragment;

/** Stops the countdown whenever the training dialog closes. */
public final class TrainDismissListener implements DialogInterface.OnDismissListener {
    public final TrainFragment fragment;

    public TrainDismissListener(TrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.cancelCountdown();
    }
}
