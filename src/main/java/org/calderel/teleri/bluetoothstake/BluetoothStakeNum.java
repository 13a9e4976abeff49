/*
 * Wraps a single message string, which is set through the constructor.
 */
package org.calderel.teleri.bluetoothstake;

public class BluetoothStakeNum {
    public String msg;
	public BluetoothStakeNum(String string){
		this.msg = string;
	}
}
