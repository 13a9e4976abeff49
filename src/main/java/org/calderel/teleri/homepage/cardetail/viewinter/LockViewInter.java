/*
 * Callbacks for the lock controls: reset or load a button by ViewType, play the lock, unlock,
 * trunk and find-car animations, and show a hint dialog.
 */
package org.calderel.teleri.homepage.cardetail.viewinter;

import org.calderel.teleri.homepage.cardetail.ViewType;

public interface LockViewInter extends RemoteControlInter {

    void viewNormal(ViewType type);

    void animLock();

    void animUnlock();

    void animTrunk();

    void animLookCar();

    void viewLoading(ViewType type);

    void showLockHintDialog(String msg);
}
