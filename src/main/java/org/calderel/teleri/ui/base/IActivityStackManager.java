package org.calderel.teleri.ui.base;

/**
 * A marker interface with no members, so implementers take on no methods.
 */
public interface IActivityStackManager {
}
