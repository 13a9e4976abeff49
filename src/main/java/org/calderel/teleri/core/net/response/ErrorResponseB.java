/*
 * ErrorResponseBase with nothing added, kept as its own type.
 */
package org.calderel.teleri.core.net.response;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class ErrorResponseB extends ErrorResponseBase {
}
