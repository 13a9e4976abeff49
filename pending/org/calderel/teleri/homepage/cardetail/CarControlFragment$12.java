package org.calderel.teleri.homepage.cardetail;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeAirATCDialog;

/**
 * ATC air dialog for one view type. Its onClickKnow also reports a level.
 */
public class CarControlFragment$12 extends HomeAirATCDialog {
	public final CarControlFragment this$0;
	public final ViewType val$type;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$12.class);
	}

	public CarControlFragment$12(CarControlFragment fragment, Activity activity, String content, ViewType type) {
		// The fields are still null while super(activity, content) runs.
		super(activity, content);
		this$0 = fragment;
		val$type = type;
	}

	@Override
	public native void onClickKnow(boolean openAtc, int level);

	@Override
	public native void onClickClose(boolean openAtc);
}
