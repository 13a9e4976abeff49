/*
 * Callback invoked when a loading operation is cancelled.
 */
package org.calderel.teleri.core.ui;

public interface LoadingListener {

    void onCancel();

}
