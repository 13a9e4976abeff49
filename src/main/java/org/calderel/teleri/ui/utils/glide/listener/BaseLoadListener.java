/*
 * Provides a LoadListener whose two callbacks do nothing, so subclasses override only the ones
 * they need.
 */
package org.calderel.teleri.ui.utils.glide.listener;

public class BaseLoadListener<T> implements LoadListener<T> {

    public void loadCompleted(T t) {
    }

    public void loadFailed(T t) {
    }
}
