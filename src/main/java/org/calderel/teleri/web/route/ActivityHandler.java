/*
 * Route handler for the activity-message web route: it parses the request data as a JSON message
 * and opens the message's web address in a titled web page.
 */
package org.calderel.teleri.web.route;

import android.text.TextUtils;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.utils.IntentUtil;
import org.json.JSONObject;

/**
 * 活动消息点击：data 为活动消息的 JSON，用活动页地址和消息标题打开网页。
 */
public class ActivityHandler implements RouteHandler {
    @Override
    public String getUrl() {
        return "zxq://web/activity";
    }

    @Override
    public boolean execute(RouteRequest request) {
        try {
            // Malformed or missing data throws here and is caught below, so the handler returns
            // false instead of crashing.
            JSONObject msg = new JSONObject(request.data);
            String url = msg.optString("activity_web_url");
            // optString gives an empty string for a missing key, so a message without an address
            // is refused.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // The title also falls back to an empty string when msg_title is absent.
            IntentUtil.startWebActivityWithTitle(ContextPool.peek(), url, msg.optString("msg_title"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
