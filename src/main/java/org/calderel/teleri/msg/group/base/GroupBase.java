/*
 * An empty abstract parent shared by the message group classes.
 */
package org.calderel.teleri.msg.group.base;

public abstract class GroupBase {
}
