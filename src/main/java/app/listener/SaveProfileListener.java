/*
 * Saves the edit dialog's four text fields into the nick, height, weight and grade preferences as
 * trimmed strings, with no check on their content, then reloads the fragment's profile display,
 * closes the dialog and shows a saved toast.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.jalretec.app.ProfileFragment;

/** 保存资料点击监听 */
public final class SaveProfileListener implements View.OnClickListener {
    private final ProfileFragment fragment;
    private final EditText etNick;
    private final EditText etHeight;
    private final EditText etWeight;
    private final EditText etGrade;
    private final Dialog   dialog;

    public SaveProfileListener(ProfileFragment fragment, EditText etNick,
                                EditText etHeight, EditText etWeight,
                                EditText etGrade, Dialog dialog) {
        this.fragment  = fragment;
        this.etNick    = etNick;
        this.etHeight  = etHeight;
        this.etWeight  = etWeight;
        this.etGrade   = etGrade;
        this.dialog    = dialog;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profileFragment=this.fragment;

        // An empty field stores an empty string, not the default shown when the key was missing.
        profileFragment.prefs.putStringPref("key_nick", this.etNick.getText().toString().trim());
        profileFragment.prefs.putStringPref("key_height", this.etHeight.getText().toString().trim());
        profileFragment.prefs.putStringPref("key_weight", this.etWeight.getText().toString().trim());
        profileFragment.prefs.putStringPref("key_grade", this.etGrade.getText().toString().trim());
        // Runs after all four writes; apply updates the in-memory preferences at once, so the
        // reload sees the new values.
        this.fragment.loadProfileInfo();
        this.dialog.dismiss();
        this.fragment.showToast("资料已保存");
    }
}
