/*
 * Climate guide dialog built by addAirATCDialog with a content code. Both buttons save the "show
 * again" choice under getCarCode(type). Only the confirm button goes on to doAir, which sends the
 * climate command for the captured type.
 */
package org.calderel.teleri.homepage.cardetail;

import org.calderel.teleri.secure.utils.SPUtils;
import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HomeAirATCDialog;

public class CarControlFragment$12 extends HomeAirATCDialog {
	public final CarControlFragment this$0;
	public final ViewType val$type;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$12.class);
	}

	public CarControlFragment$12(CarControlFragment fragment, Activity activity, String content, ViewType type) {
		super(activity, content);
		this$0 = fragment;
		val$type = type;
	}

	@Override
	public void onClickKnow(boolean openAtc, int level) {
	    // 记住是否再次提示，然后执行空调命令
	    SPUtils.putBoolean(SPUtils.SP_USER_FILE_NAME, this$0.getCarCode(val$type), openAtc);
	    // The level argument from the dialog is not passed on, so doAir decides the action from
	    // the type alone.
	    this$0.doAir(val$type);
	}

	@Override
	public void onClickClose(boolean openAtc) {
	    // Closing saves the choice and sends no command, so the button stays as it was.
	    SPUtils.putBoolean(SPUtils.SP_USER_FILE_NAME, this$0.getCarCode(val$type), openAtc);
	}
}
