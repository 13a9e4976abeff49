package org.calderel.teleri.homepage.cardetail;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeBluetoothDialog;

/**
 * Bluetooth dialog bound to one fragment and view type.
 */
public class CarControlFragment$10 extends HomeBluetoothDialog {
	public final CarControlFragment this$0;
	public final ViewType val$type;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$10.class);
	}

	public CarControlFragment$10(CarControlFragment fragment, Activity activity, ViewType type) {
		// The fields are set after super(activity), so they are null if the dialog constructor
		// calls an overridden method.
		super(activity);
		this$0 = fragment;
		val$type = type;
	}

	@Override
	public native void onClickKnow(boolean openAtc);

	@Override
	public native void onClickClose(boolean openAtc);
}
