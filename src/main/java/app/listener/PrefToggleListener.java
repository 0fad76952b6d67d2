/*
 * Flips one boolean preference on each click, counting a missing key as on, then updates the
 * target view's toggle look and shows a toast with the new state. It reads and writes through the
 * fragment's prefs holder, so the stored value and the view stay in step.
 */
package app.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.jalretec.app.ProfileFragment;

/** 开关偏好项并提示当前状态 */
public final class PrefToggleListener implements View.OnClickListener {
    private final ProfileFragment fragment;
    private final String prefKey;
    private final boolean defaultValue;
    private final View targetView;

    public PrefToggleListener(ProfileFragment fragment, String prefKey,
                               View targetView) {
        this.fragment     = fragment;
        this.prefKey      = prefKey;
        this.defaultValue = true;
        this.targetView   = targetView;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled;
       ProfileFragment profileFragment=this.fragment;

        // E.g. a missing key reads as true, so the first click stores false and shows the off
        // message.
        enabled = !profileFragment.prefs.getBooleanPref(this.prefKey, this.defaultValue);
        ((SharedPreferences) profileFragment.prefs.value).edit().putBoolean(this.prefKey, enabled).apply();
        profileFragment.setToggleState(this.targetView, enabled);
        profileFragment.showToast(enabled ? "已开启" : "已关闭");
    }
}
