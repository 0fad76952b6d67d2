/*
 * Dialog.dismiss still runs any dismiss listener the dialog carries, so closing here is never
 * silent to that listener; kind plays no part in onClick.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

/** Kind 4: the edit-profile Cancel button; closes the dialog and stores nothing. */
public final class CancelDialogListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public CancelDialogListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
