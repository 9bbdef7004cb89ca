/*
 * Adapter base bound to the Start activity: sounds play through Start, words come from its current
 * dictionary, and the edit text comes from the shared input holder.
 */
package com.evrivo.french_german.classic;

import android.content.Context;
import android.widget.EditText;

final class StartInputAdapter extends Adp {
    final Start start;

    StartInputAdapter(Start start, Context context) { super(context);this.start = start;}

    @Override
    protected final IPlaySound getSoundPlayer() {
        return start;
    }

    @Override
    protected final Dictionary getDictionary() {
        return start.getDictionary();
    }

    @Override
    protected final EditText getInputField() {
        return ResourseApp.getInputHolder().getEditText();
    }
}
