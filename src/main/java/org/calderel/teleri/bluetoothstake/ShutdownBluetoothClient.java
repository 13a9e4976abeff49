/*
 * Empty class with no fields or methods; its instances carry no data beyond their type.
 */
package org.calderel.teleri.bluetoothstake;

public class ShutdownBluetoothClient {
}
