/*
 * Routes each completed load to the abstract onCompleted, so a subclass writes only that method. A
 * failed load gets just the empty base behaviour unless loadFailed is overridden.
 */
package org.calderel.teleri.ui.utils.glide.listener;

public abstract class SimpleLoadListener<T> extends BaseLoadListener<T> {

    @Override
    public void loadCompleted(T t) {
        super.loadCompleted(t);
        onCompleted(t);
    }

    @Override
    public void loadFailed(T t) {
        super.loadFailed(t);
    }

    public abstract void onCompleted(T t);
}
