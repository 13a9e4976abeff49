/*
 * Opens FeedbackDetailsActivity for one feedback item. Its id, status and is_saic flag come from
 * the FeedbackMessage JSON in the route data.
 */
package org.calderel.teleri.main.route;

import android.content.Intent;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.feedback.FeedbackDetailsActivity;
import org.calderel.teleri.msg.message.FeedbackMessage;

/**
 * 跳转到反馈详情页面
 */
public class FeedbackHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        // The data must parse into a FeedbackMessage, because its getters are read straight after
        // this line.
        FeedbackMessage feedbackMessage = Json.from(routeRequest.data, FeedbackMessage.class);
        Intent intent = new Intent(ContextPool.peek(), FeedbackDetailsActivity.class);
        intent.putExtra("feedback_id", feedbackMessage.getFb_id());
        intent.putExtra("fb_status", feedbackMessage.getFb_status());
        intent.putExtra("is_saic", feedbackMessage.is_saic());
        // is_message_come is always true here, marking that the details page was reached through
        // this route.
        intent.putExtra("is_message_come", true);
        ContextPool.peek().startActivity(intent);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/feedback";
    }
}
