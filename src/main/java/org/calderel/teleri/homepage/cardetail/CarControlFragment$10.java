/*
 * Guide dialog shown by guideLock before the first bluetooth unlock. Both buttons save the user's
 * choice under the key from getCarCode for the captured type. Only the confirm button goes on to
 * send the command through doLock.
 */
package org.calderel.teleri.homepage.cardetail;

import org.calderel.teleri.secure.utils.SPUtils;
import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeBluetoothDialog;

public class CarControlFragment$10 extends HomeBluetoothDialog {
	public final CarControlFragment this$0;
	public final ViewType val$type;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$10.class);
	}

	public CarControlFragment$10(CarControlFragment fragment, Activity activity, ViewType type) {
		super(activity);
		this$0 = fragment;
		val$type = type;
	}

	@Override
	public void onClickKnow(boolean openAtc) {
	    // The stored flag is what guideLock reads back, with a default of true. Saving false stops
	    // the guide from appearing again for this type and VIN.
	    SPUtils.putBoolean(SPUtils.SP_USER_FILE_NAME, this$0.getCarCode(val$type), openAtc);
	    // doLock runs after the flag is saved and still returns early while another lock action is
	    // loading.
	    this$0.doLock(val$type);
	}

	@Override
	public void onClickClose(boolean openAtc) {
	    // Closing saves the choice but sends no command.
	    SPUtils.putBoolean(SPUtils.SP_USER_FILE_NAME, this$0.getCarCode(val$type), openAtc);
	}
}
