package org.calderel.teleri.feedback;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * Answer to a reply in a feedback thread: only the result flag.
 */
@NotProguard
public class GetFeedbackReplyDataBean {
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
