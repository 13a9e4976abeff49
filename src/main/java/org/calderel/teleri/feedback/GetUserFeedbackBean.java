/*
 * Holds one boolean result flag, which is false unless set.
 */
package org.calderel.teleri.feedback;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class GetUserFeedbackBean {

    public boolean result;
}
