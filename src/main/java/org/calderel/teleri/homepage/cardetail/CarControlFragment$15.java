/*
 * Cancel listener attached to the temperature guide dialog in addAirETCDialog. On cancel it runs
 * refreshAllView(true, false): the loading flag is cleared, all lock and control buttons are
 * enabled again, and cached data is redrawn without a new status request.
 */
package org.calderel.teleri.homepage.cardetail;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeAirETCDialog;

public class CarControlFragment$15 implements DialogInterface.OnCancelListener {
	public final CarControlFragment this$0;
	public final HomeAirETCDialog val$airDialog;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$15.class);
	}

	public CarControlFragment$15(CarControlFragment fragment, HomeAirETCDialog airDialog) {
		this$0 = fragment;
		val$airDialog = airDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	    // 取消引导弹窗时按钮恢复正常
	    this$0.refreshAllView(true, false);
	}
}
