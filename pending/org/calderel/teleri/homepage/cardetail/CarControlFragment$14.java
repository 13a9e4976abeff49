package org.calderel.teleri.homepage.cardetail;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeAirETCDialog;

/**
 * ETC air dialog bound to one fragment and view type.
 */
public class CarControlFragment$14 extends HomeAirETCDialog {
	public final CarControlFragment this$0;
	public final ViewType val$type;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$14.class);
	}

	public CarControlFragment$14(CarControlFragment fragment, Activity activity, String content, ViewType type) {
		// The fields are set after super(activity, content), so they are null during the dialog
		// constructor.
		super(activity, content);
		this$0 = fragment;
		val$type = type;
	}

	@Override
	public native void onClickKnow(boolean openAtc);

	@Override
	public native void onClickClose(boolean openAtc);
}
