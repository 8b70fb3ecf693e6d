/*
 * Overlays a horizontal ProgressBar on a BridgeWebView and drives it from the WebChromeClient
 * progress callback. The callback makes the bar visible only while progress is below 100 and never
 * hides it. Hiding the bar at the end is left to hideProgress.
 */
package com.lormetor.yjt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * BridgeWebView with a thin progress bar along its top edge. The bar follows the page's load
 * progress; hideProgress() hides it and is called when the page has finished.
 */
public class ProgressWebView extends BridgeWebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 3dp to whole pixels, for example 3 × 2.0 = 6px on a screen with density 2; the
        // cast truncates any fraction.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView lays out its children like an AbsoluteLayout, so these params place the bar at x
        // 0, y 0 across the full width.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // A later setWebChromeClient call on this view would replace this client and with it the
        // progress updates.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Hides the progress bar.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
