/*
 * Chrome client for BaseWebFragment that does four jobs. It routes page titles to the fragment's
 * listener, title cache and title bar. It drives the progress bar, asks the user about
 * geolocation, and turns file-chooser requests into a stored callback plus an image picker launch.
 * All the state it touches lives on the owning fragment and is reached through that fragment's
 * static accessors.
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

import com.j2c.enhance.SoLoad295726598;

public class BaseWebFragment$2 extends WebChromeClient {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebFragment$2.class);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles become empty, so the later toLowerCase and equals calls cannot fail.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (BaseWebFragment.access$300(this$0) != null) {
            BaseWebFragment.access$300(this$0).onReceivedTitle(title);
        }
        // The listener gets every title, but the cache, the error flag and the title bar are
        // touched only when the title bar is shown.
        if (!BaseWebFragment.access$200(this$0)) {
            return;
        }
        // A title that contains "error" in any case, or equals the fixed not-found text, marks a
        // failed load instead of being used as a title; onPageFinished then shows the error view.
        if (title.toLowerCase().contains("error") || "找不到网页".equals(title)) {
            this$0.isReceivedError = true;
        } else if (!this$0.isFixedTitle) {
            // The title is cached under the current URL, so onPageFinished can restore it when
            // that URL finishes loading again, for example after going back.
            BaseWebFragment.access$400(this$0).put(view.getUrl(), title);
            this$0.setTitle2(title);
            this$0.mTitleString = title;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (!BaseWebFragment.access$000(this$0)) {
            return;
        }
        // At 100 the bar is filled and then hidden with an animation.
        if (newProgress >= 100) {
            BaseWebFragment.access$100(this$0).setProgress(100);
            BaseWebFragment.access$100(this$0).dismissWithAnim();
        } else {
            BaseWebFragment.access$100(this$0).setVisibility(View.VISIBLE);
            // Progress is floored at 5 so the bar stays visible at the start; for example, 2 shows
            // as 5 and 40 stays 40.
            BaseWebFragment.access$100(this$0).setProgress(Math.max(newProgress, 5));
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The prompt shows only the origin, and the answer is passed back with retain false, so it
        // is not remembered.
        new AlertDialog.Builder(this$0.getActivity())
                .setMessage(origin)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stores the array callback for onActivityResult to answer under request code 258.
        // Returning true tells the WebView the chooser is handled here, so the callback must be
        // invoked later.
        BaseWebFragment.access$702(this$0, filePathCallback);
        BaseWebFragment.access$600(this$0);
        return true;
    }

    /**
     * Single-URI variant kept in uploadMessage; onActivityResult answers it only when no array
     * callback is pending.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        BaseWebFragment.access$502(this$0, valueCallback);
        BaseWebFragment.access$600(this$0);
    }

    public final BaseWebFragment this$0;

    public BaseWebFragment$2(BaseWebFragment fg) {
        super();
        this$0 = fg;
    }

}
