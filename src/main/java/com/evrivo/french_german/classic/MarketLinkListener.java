/*
 * Dismisses its dialog and opens a web or store page, picking the address from edition flags.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketLinkListener implements DialogInterface.OnClickListener {
    final int dialogId;
    final Start start;

    MarketLinkListener(Start start, int dialogId) {
        this.start = start;
        this.dialogId = dialogId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        start.dismissDialog(dialogId);
        String url = "http://go.vendor.example/fcgid/go.fcg?prod=4722";
        // Later checks win: the shop edition flag overrides the market and store flags, and with
        // no flag set the first address is kept.
        if (Utils.isFlagSet(start, R.string.market_edition) || Utils.isFlagSet(start, R.string.store_edition))
            url = "http://market.android.com/search?q=Flash Card Quiz Acme Labs";
        if (Utils.isFlagSet(start, R.string.shop_edition))
            url = "http://am.pdassi.de/110294";
        start.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
