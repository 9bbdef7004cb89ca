/*
 * On cancel, removes dialog 2 from Start so it is built afresh the next time it is shown.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class StartCancelListener implements DialogInterface.OnCancelListener {
    final Start start;

    StartCancelListener(Start start) { this.start = start;}

    @Override
    public final void onCancel(DialogInterface dialog) {
        start.removeDialog(2);
    }
}
