/*
 * Carries a message string and an analysis type, both set by the constructor.
 */
package org.calderel.teleri.bluetoothstake;

public class BluetoothStakeNumForSetting {
    public String msg;
    public String analysisType;
	public BluetoothStakeNumForSetting(String string, String type){
		this.msg = string;
        this.analysisType = type;
	}
}
