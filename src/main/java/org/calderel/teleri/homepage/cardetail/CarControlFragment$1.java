/*
 * Handles taps on the alert bar that onCreateView passes to the fragment's CarViewHelper. Each tap
 * asks the helper whether the alert is a maintenance prompt: if so it opens the maintenance home
 * page, otherwise it hides the alert.
 */
package org.calderel.teleri.homepage.cardetail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.j2c.enhance.SoLoad295726598;

public class CarControlFragment$1 implements CarViewHelper.OnAlertClickListener {
	public final CarControlFragment this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarControlFragment$1.class);
	}

	public CarControlFragment$1(CarControlFragment fragment) {
		this$0 = fragment;
	}

	@Override
	public void onClick() {
	    // 点击提示条：保养提示进入保养首页，其余收起
	    if (CarControlFragment.access$200(this$0).isGoToMaintainHome()) {
	        // Only this branch leaves the screen. The alert is not hidden here, so it is still
	        // showing when the user comes back.
	        ARouter.getInstance().build("/maintain/index").navigation(this$0.getActivity());
	    } else {
	        CarControlFragment.access$200(this$0).hideAlertView();
	    }
	}
}
