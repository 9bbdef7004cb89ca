/*
 * Forwards a click to StreamingBase.onCancelClick, whichever view was tapped.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class StreamingClickListener implements View.OnClickListener {
    final StreamingBase base;

    StreamingClickListener(StreamingBase base) { this.base = base;}

    @Override
    public final void onClick(View v) {
        base.onCancelClick();
    }
}
