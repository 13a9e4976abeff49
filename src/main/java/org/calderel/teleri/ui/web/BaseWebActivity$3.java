/*
 * WebView client installed by initClient that tracks the page lifecycle for BaseWebActivity.
 * onPageStarted clears isReceivedError, the error callbacks and the chrome client's title check
 * set it, and onPageFinished reads it to show or hide the error view. shouldOverrideUrlLoading
 * filters navigation in a fixed order: external listener, tel and mailto links, URLs that fail
 * isHostLegal, then the connection check, before letting the WebView load the page itself. SSL
 * errors are settled by the activity's certificate whitelist check.
 */
package org.calderel.teleri.ui.web;

import org.calderel.teleri.ui.utils.NetUtilUI;
import android.view.View;
import android.os.Build;
import android.net.Uri;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.j2c.enhance.SoLoad295726598;

public class BaseWebActivity$3 extends WebViewClient {
    public final BaseWebActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity$3.class);
    }

    public BaseWebActivity$3(BaseWebActivity baseWebActivity) {
        this.this$0 = baseWebActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this$0.isReceivedError = false;
        if (BaseWebActivity.access$000(this$0)) {
            BaseWebActivity.access$100(this$0).setVisibility(View.VISIBLE);
            // Starts the bar at 5% so it shows before the first progress callback, matching the
            // minimum the chrome client keeps.
            BaseWebActivity.access$100(this$0).setProgress(5);
        }
        if (BaseWebActivity.access$900(this$0) != null) {
            BaseWebActivity.access$900(this$0).onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!this$0.isFixedTitle && this$0.isSetTitle4PageFinished()) {
            // Restores the title cached for this URL by onReceivedTitle; when none is cached,
            // setTitle2 ignores the null and the current title stays.
            this$0.setTitle2((String) BaseWebActivity.access$300(this$0).get(url));
        }
        // The WebView's internal error page reports this data URL; skipping it keeps mUrlString on
        // the last real address, so reload retries that page.
        if (!"data:text/html,chromewebdata".equals(url)) {
            // 记下当前地址，用于重新加载
            this$0.mUrlString = url;
        }
        if (this$0.isReceivedError) {
            this$0.showErrorView();
        } else {
            // access$1000 hides the error view once a page loads without an error.
            BaseWebActivity.access$1000(this$0);
        }
        if (BaseWebActivity.access$1100(this$0) != null) {
            BaseWebActivity.access$1100(this$0).onPageFinished(url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 白名单内的证书继续加载，其余取消并上报
        if (error != null && error.getCertificate() != null && this$0.handleErrorCert(error.getCertificate())) {
            handler.proceed();
        } else {
            // When the error carries no certificate, handleErrorCert is skipped, so the load is
            // cancelled with no dialog and no upload.
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // An external listener gets first refusal; returning true from it bypasses every check
        // below.
        if (BaseWebActivity.access$800(this$0) != null && BaseWebActivity.access$800(this$0).shouldOverrideUrlLoading(url)) {
            return true;
        }
        // tel and mailto links are always consumed, even when no dialer or mail app is installed.
        if (url.startsWith("tel:")) {
            try {
                this$0.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        if (url.startsWith("mailto:")) {
            try {
                this$0.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        // Any URL that is not http or https with a host, such as a custom scheme, leaves the
        // WebView.
        if (!this$0.isHostLegal(url)) {
            // 非网页地址交给能打开它的应用
            try {
                this$0.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        // When isNetworkConnectedAndShowToast(true) reports no connection, returning true drops
        // the navigation and the current page stays.
        if (!NetUtilUI.isNetworkConnectedAndShowToast(true)) {
            return true;
        }
        // Records the target as the address reload will use, then returns false so the WebView
        // loads it itself.
        this$0.mUrlString = url;
        return false;
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures show the error view; a failing image or script inside the page
        // is ignored.
        if (request.isForMainFrame()) {
            this$0.isReceivedError = true;
            this$0.showErrorView();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0 及以上由另一个 onReceivedError 处理
            return;
        }
        // Below API 23 every reported error counts, since this callback carries no frame
        // information.
        this$0.isReceivedError = true;
        this$0.showErrorView();
    }
}
