/*
 * Consumes every long press on its view by returning true, so no context menu or other long-press
 * handling follows.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class TranslateLongClickListener implements View.OnLongClickListener {
    final WindowTranslate translate;

    TranslateLongClickListener(WindowTranslate translate){this.translate = translate;}

    @Override
    public final boolean onLongClick(View v) {
    	return true;
    }


}
