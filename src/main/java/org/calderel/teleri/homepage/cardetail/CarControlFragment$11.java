/*
 * Cancel listener attached to the bluetooth guide dialog in guideLock. On cancel it calls
 * refreshAllView(true, false). This resets the loading state and re-enables the lock and control
 * buttons from cached data, without asking the presenter for fresh status.
 */
package org.calderel.teleri.homepage.cardetail;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeBluetoothDialog;

public class CarControlFragment$11 implements DialogInterface.OnCancelListener {
	public final CarControlFragment this$0;
	public final HomeBluetoothDialog val$bluetoothDialog;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$11.class);
	}

	public CarControlFragment$11(CarControlFragment fragment, HomeBluetoothDialog bluetoothDialog) {
		this$0 = fragment;
		val$bluetoothDialog = bluetoothDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	    // 取消引导弹窗时按钮恢复正常
	    this$0.refreshAllView(true, false);
	}
}
