/*
 * Abstract single-page guide dialog. It loads an H5 page selected by resCode into a ZXQWebView
 * with a transparent background and hides a placeholder view once the page finishes. The close
 * control and the action button each report the show-again flag (checkbox unticked) to the
 * subclass, then dismiss and stop and destroy the WebView.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaAgree;
import org.calderel.teleri.web.ZXQWebView;

public abstract class HomeAirETCDialog extends GuideDialog {

    public String url = "http://h5.example/mb/guide/2.1/AS22/index.html";

    public BanmaAgree mCheckBox;

    public HomeAirETCDialog(Activity context,String resCode) {
        super(context);
        // Replaces the field default. resCode is spliced in as a path segment, so a null resCode
        // puts the text "null" into the URL.
        url = "http://h5.example/mb/guide/2.1/"+resCode+"/index.html";
    }

    /**
     * Null until addView runs; true means the remember box is unticked.
     */
    public boolean isShowAgain() {
        return !mCheckBox.isChecked();
    }

    @Override
    public View addView() {
        View view = View.inflate(getContext(), R.layout.dialog_air_etc_guide, null);
        // The web view id comes from org.calderel.teleri.mc.R, not from this app's R.
        final ZXQWebView webView = view.findViewById(org.calderel.teleri.mc.R.id.webview);
        final View resView = view.findViewById(R.id.res_iv);
        // 0 is a fully transparent ARGB colour, so the dialog's own background shows behind the
        // page.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the placeholder is hidden here; the WebView's visibility is not changed.
                resView.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);

        mCheckBox = view.findViewById(R.id.cb_remember);
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then dismiss. webView is a local captured by both
                // listeners, since no field keeps it, and it is stopped and destroyed here.
                onClickClose(!mCheckBox.isChecked());
                dismiss();
                webView.stopLoading();
                webView.destroy();
            }
        });
        view.findViewById(R.id.dialog_click_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickKnow(!mCheckBox.isChecked());
                dismiss();
                webView.stopLoading();
                webView.destroy();
            }
        });
        return view;
    }

    @Override
    public void show() {
        super.show();
    }

    public abstract void onClickClose(boolean isShowAgain);

    public abstract void onClickKnow(boolean isShowAgain);
}
