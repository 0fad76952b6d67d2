/*
 * Flips one boolean preference per click and redraws the target toggle, counting a missing key as
 * on. Unlike PrefToggleListener it shows no toast.
 */
package app.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.jalretec.app.ProfileFragment;

public final class ReminderToggleListener implements View.OnClickListener {
    private final ProfileFragment fragment;
    private final String prefKey;
    private final View targetView;

    public ReminderToggleListener(ProfileFragment fragment, String prefKey,
                                   View targetView) {
        this.fragment = fragment;
        this.prefKey    = prefKey;
        this.targetView = targetView;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled;
        ProfileFragment profileFragment = this.fragment;
        // E.g. a stored false reads as false, so the click writes true and shows the toggle as on.
        enabled = !profileFragment.prefs.getBooleanPref(this.prefKey, true);
        ((SharedPreferences) profileFragment.prefs.value).edit().putBoolean(this.prefKey, enabled).apply();
        profileFragment.setToggleState(this.targetView, enabled);
    }
}
