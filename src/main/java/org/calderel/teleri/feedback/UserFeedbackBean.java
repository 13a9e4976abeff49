package org.calderel.teleri.feedback;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * One entry of the user's feedback list.
 */
@NotProguard
public class UserFeedbackBean {
    public long id;
    public String content;
    public long fb_status;
    public long create_date;
}
