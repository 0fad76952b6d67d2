/*
 * Click handler for a dialog's save button: it closes the dialog, then has the fragment show a
 * toast confirming the reminder settings were saved.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.jalretec.app.ProfileFragment;

/** 关闭弹窗点击监听 */
public final class DismissDialogListener implements View.OnClickListener {
    private final ProfileFragment fragment;
    private final Dialog          dialog;

    public DismissDialogListener(ProfileFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog     = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.showToast("提醒设置已保存");
    }
}
