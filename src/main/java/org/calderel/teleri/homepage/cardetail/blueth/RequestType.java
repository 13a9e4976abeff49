package org.calderel.teleri.homepage.cardetail.blueth;

/**
 * The last Bluetooth command the presenter sent.
 */
public enum RequestType {
    lockDoor, unlockDoor, openTrunk
}
