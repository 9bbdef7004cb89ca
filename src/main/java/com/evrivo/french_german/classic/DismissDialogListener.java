/*
 * Dialog button handler that closes, through the Start activity, the dialog whose id was given at
 * construction, whichever button was pressed.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final int dialogId;
    final Start start;

    DismissDialogListener(Start start, int dialogId) {
        this.start = start;
        this.dialogId = dialogId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        start.dismissDialog(dialogId);
    }
}
