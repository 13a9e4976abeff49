/*
 * Carries no fields or methods; instances hold no settings.
 */
package org.calderel.teleri.share.data;

public class ShareOption {
}
