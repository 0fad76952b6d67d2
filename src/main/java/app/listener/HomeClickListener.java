/*
 * Handles two home-screen taps chosen by mode. Mode 0 flips the posture flag, redraws the posture
 * card and gives a short buzz on turning to not upright. Any other mode opens the device screen.
 */
package app.listener;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalretec.app.DeviceActivity;
import com.jalretec.app.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                HomeFragment frag = this.fragment;
                frag.isUpright = !frag.isUpright;
                frag.updatePostureCard();
                // Only the switch to not upright vibrates, for 80 ms, and only on hardware with a
                // vibrator.
                if (!frag.isUpright) {
                    Vibrator vibrator = ContextCompat.getSystemService(frag.requireContext(), Vibrator.class);
                    if (vibrator != null && vibrator.hasVibrator()) {
                        vibrator.vibrate(80);
                    }
                }
                break;
            default:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), DeviceActivity.class));
                break;
        }
    }
}
