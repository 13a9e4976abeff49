/*
 * Handles C-001 messages: after the inherited storage step, it sets the feedback_dot flag in the
 * feedback preferences to true.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.msg.message.FeedbackMessage;
import org.calderel.teleri.secure.utils.SPUtils;

public class FeedbackHandler extends DefaultHandler<FeedbackMessage> {
    @Override
    public Class getMsgClass() {
        return FeedbackMessage.class;
    }

    @Override
    public void handle(FeedbackMessage msg) {
        super.handle(msg);
        if (msg == null) return;
        // Set for every non-null message, whether or not it was stored.
        SPUtils.putBoolean("feedback", "feedback_dot", true);

    }

    @Override
    public String getMsgType() {
        return "C-001";
    }

}
