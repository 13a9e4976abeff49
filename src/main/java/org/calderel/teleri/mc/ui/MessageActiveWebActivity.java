/*
 * Web screen for one activity page opened from the message list. onCreate reads the "url" extra,
 * rebuilds it with the current bmToken, and loads it only when online, showing the error view
 * otherwise. registerClickListener then wires the share icon after each page load, sends
 * platformapi/startapp links to an external activity, and exposes a BanmaJsCallBack object to page
 * scripts.
 */
package org.calderel.teleri.mc.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Set;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.ShareData;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.web.BanmaJsCallBack;
import org.calderel.teleri.ui.web.BaseWebActivity;

public class MessageActiveWebActivity extends BaseWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Calls the page's resume() function each time the screen returns to the foreground;
            // any failure is only logged.
            mWebView.loadUrl("javascript:resume()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        hideCloseTv();
        mUrlString = getIntent().getStringExtra("url");
        mUrlString = buildUrlWithToken(mUrlString);
        // An empty URL loads nothing, but the listeners are still registered.
        if (!TextUtils.isEmpty(mUrlString)) {
            if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                mWebView.loadUrl(mUrlString);
            } else {
                showErrorView();
            }
        }

        registerClickListener();
    }

    /**
     * Rebuilds the URL from its scheme, authority, path and fragment. Every query parameter except
     * bmToken is re-encoded; bmToken is dropped and replaced by the token from
     * Framework.getAccount("A"). A URL whose only parameter is an old bmToken comes back with just
     * the new one.
     */
    public final String buildUrlWithToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String query = "";
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            if (name.equals("bmToken")) {
                continue;
            }
            String value = uri.getQueryParameter(name);
            query += Uri.encode(name) + "=" + Uri.encode(value) + "&";
        }
        if (query.length() > 0)
            query += "&";
        query += "bmToken=" + Framework.getAccount("A").getToken();

        StringBuilder builder = new StringBuilder();
        builder.append(uri.getScheme()).append("://");
        builder.append(uri.getEncodedAuthority());
        builder.append(uri.getEncodedPath());
        builder.append("?").append(query);
        if (uri.getEncodedFragment() != null) {
            builder.append("#").append(uri.getEncodedFragment());
        }
        return builder.toString();
    }

    public void registerClickListener() {
        setPageFinishedListener(t -> {
            // After a failed load the share icon is hidden; otherwise tapping it shares the page's
            // current URL and title.
            if (isReceivedError) {
                shareIcon.setVisibility(View.GONE);
                LogUtils.i("share gone");
            } else {
                LogUtils.i("share：" + shareIcon.getVisibility());
                shareIcon.setOnClickListener((v) -> toShare(mWebView.getUrl(), mTitleString));
            }

        });

        setOverrideUrlLoadingListener(new OnOverrideUrlLoadingListener() {

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Matching links return true so the WebView does not load them. Above API 23, a
                // case-insensitive check that finds both parts anywhere in the URL also matches.
                if (url.contains("platformapi/startapp")) {
                    startAlipayActivity(url);
                    return true;
                } else if (Build.VERSION.SDK_INT > 23) {
                    if (url.toLowerCase().contains("platformapi") && url.toLowerCase().contains("startapp")) {
                        startAlipayActivity(url);
                        return true;
                    }
                }
                return false;
            }
        });

        mWebView.addJavascriptInterface(new BanmaJsCallBack(shareIcon), "xfghujergh");
    }

    public final void startAlipayActivity(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the parsed intent to be resolved by its
            // action, data and categories; any parse or start failure is only logged.
            intent.setComponent(null);
            intent.setSelector(null);
            startActivityIfNeeded(intent, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void configShareChannel(ShareData data) {
        super.configShareChannel(data);
        // Adds bit 5 (value 32) to the channel mask set by the base class.
        data.setChannel(data.getChannel() | 1 << 5);
    }


}
