/*
 * Operations a Bluetooth key view can ask of its presenter: connecting in the foreground, in the
 * background or on retry, the unlock, lock and trunk commands, and stopping the device.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import org.calderel.teleri.base.BasePresenter;

public interface BluetoothKeyContract$Presenter extends BasePresenter {

    void beginBlueConnection();

    void beginBlueConnectionInBackground();

    void retryBlueConnection();

    void unlock();

    void lock();

    void trunk();

    void finishBackgroundMode();

    void stopLeDevice();
}
