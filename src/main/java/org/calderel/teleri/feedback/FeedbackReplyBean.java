package org.calderel.teleri.feedback;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * One reply in a feedback thread; reply_type 0 is the service's answer, otherwise the user's.
 */
@NotProguard
public class FeedbackReplyBean {
    public int reply_type;
    public long create_date;
    public String content;

    public int getReply_type() {
        return reply_type;
    }

    public long getCreate_date() {
        return create_date;
    }

    public String getContent() {
        return content;
    }
}
