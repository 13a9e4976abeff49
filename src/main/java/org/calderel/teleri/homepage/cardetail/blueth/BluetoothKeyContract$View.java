/*
 * Callbacks a Bluetooth key presenter uses to drive its view. They cover connection states,
 * loading and normal states for each ViewType, animations for each command, and a prompt to turn
 * Bluetooth on. The last three methods let the presenter read the host Activity and two boolean
 * states from the view.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import android.app.Activity;

import org.calderel.teleri.base.BaseView;
import org.calderel.teleri.homepage.cardetail.ViewType;

public interface BluetoothKeyContract$View extends BaseView<BluetoothKeyContract$Presenter> {

    void viewBlueConnecting();

    void viewBlueRetry(String cause);

    void viewBlueSuccess();

    void bluetoothLoading(ViewType type);

    void bluetoothNormal(ViewType type);

    void animUnlock();

    void animLock();

    void animTrunk();

    void turnOnBluetooth();

    // switch to bluetooth view
    void manualSwitchToBluetooth();

    void viewDataBlueConnecting();

    Activity getActivityContext();

    boolean isInBlueKeyMode();

    boolean isBlueEnable();

}
