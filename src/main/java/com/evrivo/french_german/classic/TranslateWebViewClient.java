/*
 * Drives the translation web view: it reacts to page loads and turns custom-scheme link clicks
 * into app actions. A word or info link saves state and asks the translator for a new page,
 * setting pendingLabel when the link names one. When a fake:/translation page finishes,
 * onPageFinished reloads it with a label fragment, or pushes the word onto history at position 0.
 * Other schemes open image or table viewers, mail, registration or a purchase page.
 */
package com.evrivo.french_german.classic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.List;

final class TranslateWebViewClient extends WebViewClient {
    final WindowTranslate translate;

    TranslateWebViewClient(WindowTranslate translate) { this.translate = translate;}

    private void setLabel(String label) {
        translate.pendingLabel = label;
    }

    /**
     * Saves the current position in history before the new translation is requested, so history
     * holds the page being left.
     */
    private void showDefinition(String word, boolean reverse, int dictId) {
        translate.prepareNavigation();
        translate.history.pushPosition(translate.position);
        translate.beginLoading();
        translate.translator.translateWord(word, dictId, reverse);
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        // Only the internal translation page is handled; other pages that finish loading are
        // ignored.
        if (url.startsWith("fake:/translation")) {
            if(translate.pageListener != null)
            translate.pageListener.onPageFinished();

            WordItem item = ClientState.getCurrentWord();
            // jump to a pending or stored label inside the loaded translation
            if (translate.pendingLabel != null || (item != null && item.hasLabel() && !translate.forceReload)){
                if (translate.pendingLabel != null) {
                    // The pending label is stored on the current word so later loads can jump to
                    // it.
                    item.setLabel(translate.pendingLabel);
                } else {
                    translate.pendingLabel = item.getLabel();
                    translate.updateLabelView();
                }
                // Loading the page again with #label as its fragment moves to that anchor;
                // pendingLabel is cleared right after the request.
                translate.webView.loadUrl("fake:/translation" + "#"  + translate.pendingLabel);
                translate.pendingLabel = null;
            } else if(item != null && translate.position == 0) {
                translate.history.pushWord(item);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (translate.pageListener != null)
            translate.pageListener.onPageStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Any link except a table stops current playback.
        if(!scheme.equals("table")) WindowTranslate.stopPlayback();
        List<String> segments = uri.getPathSegments();
        // The first path segment is the dictionary id; a missing or non-numeric segment leaves it
        // at 0.
        int dictId = 0;
        try {
            dictId = Integer.parseInt(segments.get(0));
        } catch (Exception e) {}
        if (scheme.equals("dict")) {
            String query = uri.getQueryParameter("lang");
            boolean reverse = false;
            // reverse becomes true only when lang is exactly "1"; another number leaves it false,
            // and a non-numeric value makes Integer.valueOf throw.
            if (query != null) {
                int target = Integer.valueOf(query);
                if(target == 1) {
                    reverse = query.equals(String.valueOf(1));
                }
            }
            // For example, dict:/2?lang=1#chat gives the word chat, dictId 2 and reverse true.
            String word = URLDecoder.decode(uri.getFragment());
            showDefinition(word, reverse, dictId);

            return true;
        } else if (scheme.equals("sound")) {
            String query = uri.getQueryParameter("id");
            // The id query parameter is the sound id, played from dictionary dictId.
            translate.translator.playSound(dictId, Integer.valueOf(query), null);
            return true;
        } else if (scheme.equals("link")) {
            // A link sets the label to jump to, then opens its word in the forward direction.
            String label = uri.getQueryParameter("label");
            setLabel(label);
            String word = URLDecoder.decode(uri.getFragment());
            showDefinition(word, false, dictId);
            return true;
        } else if (scheme.equals("info")) {
            String label = uri.getQueryParameter("label");
            setLabel(label);
            translate.beginLoading();
            translate.translator.showInfo(dictId, uri.getFragment());
            return true;
        }else if (scheme.equals("image")) {
            Intent i = new Intent(translate.activity, WebImage.class);
            i.putExtra("tag", "img");
            // The image address is rebuilt as http from the link's own authority and path,
            // dropping any query and fragment.
            String imageUrl = new Uri.Builder().scheme("http").encodedAuthority(uri.getAuthority()).
                    encodedPath(uri.getPath()).build().toString();
            i.putExtra("url", imageUrl);
            translate.activity.startActivity(i);
            return true;
        }else if(scheme.equals("table")){
            Intent i = new Intent(translate.activity, WebImage.class);
            i.putExtra("tag", "table");
            // The table path is passed as the url extra without its leading slash.
            i.putExtra("url", uri.getPath().substring(1));
            translate.activity.startActivity(i);
            return true;
        } else if (scheme.equals("mailto")){
            Intent intent = new Intent(Intent.ACTION_SENDTO,  uri);
            translate.activity.startActivity(intent);
            return true;
        }
        else if (scheme.equals("http")){
            // An http link with authority Registration opens the registration dialog; any other
            // http link goes to the purchase window with the decoded url.
            if (uri.getAuthority().equals ("Registration")){
                DialogUtils dialogs = DialogUtils.getInstance();
                dialogs.attach(translate.activity);
                dialogs.showRegisterDialog();
            }
            else WindowBuy.open(translate.activity, URLDecoder.decode(url));
            return true;
        }
        // Returning false lets the web view load links of any other scheme itself.
        return false;
    }

}
