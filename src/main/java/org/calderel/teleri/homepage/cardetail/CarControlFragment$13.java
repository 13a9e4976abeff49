/*
 * Cancel listener for the dialog made in addAirATCDialog. Cancelling calls refreshAllView(true,
 * false), which resets the loading flag and re-enables all lock and control buttons. It redraws
 * from the cached car status and does not ask the presenter for new data.
 */
package org.calderel.teleri.homepage.cardetail;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeAirATCDialog;

public class CarControlFragment$13 implements DialogInterface.OnCancelListener {
	public final CarControlFragment this$0;
	public final HomeAirATCDialog val$airDialog;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$13.class);
	}

	public CarControlFragment$13(CarControlFragment fragment, HomeAirATCDialog airDialog) {
		this$0 = fragment;
		val$airDialog = airDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	    // 取消引导弹窗时按钮恢复正常
	    this$0.refreshAllView(true, false);
	}
}
