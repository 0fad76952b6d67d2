/*
 * Routes clicks on the profile page entries by the index fixed at construction: 0 opens a reminder
 * dialog of five preference toggles, 1 starts DeviceActivity, 2 opens a profile edit dialog filled
 * from preferences, 3 shows a usage hint toast, and any other index shows an about toast. Both
 * dialogs have no title and a transparent window background, and their buttons get separate
 * listeners that save, toggle or dismiss.
 */
package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.jalretec.app.DeviceActivity;
import com.jalretec.app.ProfileFragment;
import com.jalretec.app.R;

/** 个人页各入口点击监听 */
public final class ProfileClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;
    private final int index;

    public ProfileClickListener(ProfileFragment fragment, int index) {
        this.fragment = fragment;
        this.index=index;
    }





    @Override

    public final void onClick(View view) {

        ProfileFragment profileFragment=fragment;



        switch (index) {

            case 0:

                View dialogView = LayoutInflater.from(profileFragment.requireContext())

                        .inflate(R.layout.dialog_reminder, null);

                Dialog dialog = new Dialog(profileFragment.requireContext());

                // requestWindowFeature must run before setContentView, or the platform throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(dialogView);

                // The transparent window background leaves only the inflated layout's own
                // background visible.
                if (dialog.getWindow() != null) {

                    dialog.getWindow()

                            .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                }



                // keys and ids are parallel arrays: toggle i shows and flips keys[i], so both need
                // the same length and order.
                String[] keys = {"key_led", "key_vibrate", "key_guide", "key_voice", "key_parent_push"};

                int[] ids = {R.id.tg_1, R.id.tg_2, R.id.tg_3, R.id.tg_4, R.id.tg_5};

                for (int i = 0; i < ids.length; i++) {

                    View tg = dialogView.findViewById(ids[i]);

                    // A missing key counts as on, matching the default ReminderToggleListener
                    // uses.
                    boolean on = profileFragment.prefs.getBooleanPref(keys[i], true);

                    profileFragment.setToggleState(tg, on);

                    tg.setOnClickListener(new ReminderToggleListener(profileFragment, keys[i], tg));

                }



                // Each toggle writes its preference as soon as it is clicked, so the save button
                // only closes the dialog.
                dialogView.findViewById(R.id.btn_save_reminder)

                        .setOnClickListener(new DismissDialogListener(profileFragment,dialog));



                dialog.show();



                break;



            case 1:

                profileFragment.startActivity(new Intent(profileFragment.requireContext(), DeviceActivity.class));

                break;



            case 2:

                dialogView = LayoutInflater.from(profileFragment.requireContext())

                        .inflate(R.layout.dialog_edit_profile, null);



                dialog = new Dialog(profileFragment.requireContext());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(dialogView);

                if (dialog.getWindow() != null) {

                    dialog.getWindow()

                            .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                }



                EditText etNick = dialogView.findViewById(R.id.et_nick);

                EditText etHeight = dialogView.findViewById(R.id.et_height);

                EditText etWeight = dialogView.findViewById(R.id.et_weight);

                EditText etGrade = dialogView.findViewById(R.id.et_grade);



                // 填充当前值

                etNick.setText(profileFragment.prefs.getStringPref("key_nick", "护脊小达人"));

                // Fields show the stored values, or fixed defaults when none are stored;
                // SaveProfileListener writes back to the same four keys.
                etHeight.setText(profileFragment.prefs.getStringPref("key_height", "165"));

                etWeight.setText(profileFragment.prefs.getStringPref("key_weight", "50"));

                etGrade.setText(profileFragment.prefs.getStringPref("key_grade", "初二"));



                Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

                Button btnSave = dialogView.findViewById(R.id.btn_save);

                // Cancel closes the dialog without writing anything.
                btnCancel.setOnClickListener(new CancelDialogListener(4,dialog));

                btnSave.setOnClickListener(new SaveProfileListener(profileFragment, etNick, etHeight, etWeight, etGrade, dialog));



                dialog.show();



                break;



            case 3:

                profileFragment.showToast("可在训练页查看动作指引，连接椅子后自动开启实时监测");



                break;



            default:

                profileFragment.showToast("智脊 v1.2.0 · 青少年智能矫姿椅配套应用");

                break;

        }

    }

}
