/*
 * Declares no fields or methods, so its instances carry no state.
 */
package org.calderel.teleri.bean;

public class BluetoothKey {

}
