/*
 * Every entry point funnels into startWebActivityWithWabData, which copies url, title and share
 * flag from WebData into intent extras and starts the web activity.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.webview.WebData;
import org.calderel.teleri.ui.web.CommonWebViewActivity;

/**
 * Web page launch helpers: open CommonWebViewActivity with the url and title.
 */
public class IntentUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IntentUtil.class);
    }

    /**
     * 跳转到webActivity
     *
     * @param context
     * @param url
     */
    public static void startWebActivity(Context context, String url) {
        // Uses an empty title for callers that have none.
        startWebActivityWithTitle(context, url, "");
    }

    public static void startWebActivityWithTitle(Context context, String url, String title) {
        // A null title becomes empty, and sharing is always enabled on this path.
        startWebActivityWithWabData(context, new WebData(url, title == null ? "" : title, true));
    }


    public static void startWebActivityWithWabData(Context context, WebData webData) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        // The extra keys are plain literals, so the receiving activity must read exactly the same
        // strings.
        intent.putExtra("url", webData.getUrl());
        intent.putExtra("title", webData.getTitle());
        intent.putExtra("BaseWebActivity.SHARE_FLAG", webData.isShare());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
