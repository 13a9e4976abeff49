/*
 * Declares the two callbacks a load reports to: completion or failure, each carrying the same
 * value type.
 */
package org.calderel.teleri.ui.utils.glide.listener;

public interface LoadListener<T> {

    void loadCompleted(T t);

    void loadFailed(T t);
}
