/*
 * Chrome client installed by BaseWebActivity.initClient that reports page state back to the
 * activity through its static access$ helpers. It drives the progress bar, asks the user before
 * granting geolocation, routes both file chooser entry points into the activity's image picker,
 * and keeps the title bar up to date. Titles received after the first are cached by URL in the
 * activity's titles map, which onPageFinished in the view client reads back. An error title sets
 * the shared isReceivedError flag that onPageFinished turns into the error view. The two layouts
 * from the constructor are handed to the VideoEnabledWebChromeClient base.
 */
package org.calderel.teleri.ui.web;

import android.app.AlertDialog;
import android.view.View;
import android.text.TextUtils;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyderen.sdk.web.client.VideoEnabledWebChromeClient;
import com.j2c.enhance.SoLoad295726598;

public class BaseWebActivity$2 extends VideoEnabledWebChromeClient {
    public final BaseWebActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity$2.class);
    }

    public BaseWebActivity$2(BaseWebActivity baseWebActivity, LinearLayout nonVideoLayout, FrameLayout videoLayout) {
        super(nonVideoLayout, videoLayout);
        this.this$0 = baseWebActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Nothing is drawn when the activity turned the bar off through
        // setProgressViewVisible(false).
        if (!BaseWebActivity.access$000(this$0)) {
            return;
        }
        // At 100 the bar is filled before dismissWithAnim hides it; below that it is made visible
        // again, since an earlier page may have dismissed it.
        if (newProgress >= 100) {
            BaseWebActivity.access$100(this$0).setProgress(100);
            BaseWebActivity.access$100(this$0).dismissWithAnim();
        } else {
            BaseWebActivity.access$100(this$0).setVisibility(View.VISIBLE);
            // 进度至少显示 5%
            BaseWebActivity.access$100(this$0).setProgress(Math.max(newProgress, 5));
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // 询问用户是否允许页面获取位置
        new AlertDialog.Builder(this$0)
                .setMessage(origin)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .show();
        // The dialog buttons answer with retain set to false, so the grant or refusal covers this
        // request only and the prompt returns on the next one.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Older file chooser entry point: the single-URI callback is stored for request 258 in
        // onActivityResult, and a non-empty capture string turns on the camera option.
        BaseWebActivity.access$402(this$0, valueCallback);
        BaseWebActivity.access$500(this$0, capture);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stores the multi-URI callback that onActivityResultAboveL answers; returning true tells
        // the WebView the activity now owns the callback and will call it, with null on cancel.
        BaseWebActivity.access$602(this$0, filePathCallback);
        // Camera is offered only when the page's file input asks for capture; null params mean
        // gallery only.
        BaseWebActivity.access$700(this$0, fileChooserParams != null && fileChooserParams.isCaptureEnabled());
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles become "" so the later toLowerCase and equals checks cannot hit null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // The external listener sees every title, including error titles, before the title bar is
        // touched.
        if (BaseWebActivity.access$200(this$0) != null) {
            BaseWebActivity.access$200(this$0).onReceivedTitle(title);
        }
        if (title.toLowerCase().contains("error") || "找不到网页".equals(title)) {
            // 浏览器自带错误页的标题
            this$0.isReceivedError = true;
        } else if (TextUtils.isEmpty(this$0.mTitleView.getText())) {
            // 第一次加载：优先用传入的标题，没有则用页面标题
            if (TextUtils.isEmpty(this$0.mTitleString)) {
                this$0.mTitleString = title;
            }
            this$0.setTitle2(this$0.mTitleString);
        } else if (!this$0.isFixedTitle) {
            // After the first title, pages without a fixed title cache their title under the
            // current URL and show it; with isFixedTitle the title from initData stays.
            BaseWebActivity.access$300(this$0).put(view.getUrl(), title);
            this$0.setTitle2(title);
            this$0.mTitleString = title;
        }
    }

}
