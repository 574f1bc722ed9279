package com.jalnorix.qmyx.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrerel.app.util.StringUtil;

class CloseLinkWebViewClient extends WebViewClient {

    final PageHandBookActivity activity;

    CloseLinkWebViewClient(PageHandBookActivity paramPageHandBookActivity) {
        this.activity = paramPageHandBookActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isCloseLink = false;
        if (StringUtil.isEmpty(url)) {
            isCloseLink = super.shouldOverrideUrlLoading(view, url);
        } else {
            if (url.startsWith("tq://close")) {
                this.activity.finish();
                isCloseLink = true;
            } else {
                isCloseLink = super.shouldOverrideUrlLoading(view, url);
            }
        }

        return isCloseLink;
    }
}
