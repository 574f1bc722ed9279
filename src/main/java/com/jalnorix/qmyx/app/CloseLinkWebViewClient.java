package com.jalnorix.qmyx.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrerel.app.util.StringUtil;

class CloseLinkWebViewClient extends WebViewClient {

    final PageHandBookActivity activity;

    CloseLinkWebViewClient(PageHandBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        if (StringUtil.isEmpty(url)) {
            handled = super.shouldOverrideUrlLoading(view, url);
        } else {
            if (url.startsWith("tq://close")) {
                this.activity.finish();
                handled = true;
            } else {
                handled = super.shouldOverrideUrlLoading(view, url);
            }
        }

        return handled;
    }
}
