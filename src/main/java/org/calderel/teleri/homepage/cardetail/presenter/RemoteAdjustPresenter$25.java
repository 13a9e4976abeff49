/*
 * Counterpart of RemoteAdjustPresenter$24 for the other air-conditioning command. Its poll watches
 * statuses 2 and 3, and its fallback calls climateOn. preResponse parses the reply. onResponse
 * either starts polling with this object as listener on the shared presenter or applies the
 * fallback. loopResponse handles statuses 2 and 3, and loopOutTime handles a poll that runs out of
 * time. Data points use the control_ac key.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import org.calderel.teleri.ui.utils.AppUtils;

public class RemoteAdjustPresenter$25
  extends RemoteInter<ResponseBean>
{
  /**
   * Presenter this callback drives; assigned only in the constructor.
   */
  public final RemoteAdjustPresenter adjustPresenter;

  public RemoteAdjustPresenter$25(RemoteAdjustPresenter paramRemoteAdjustPresenter) {
    this.adjustPresenter = paramRemoteAdjustPresenter;
  }
  
  public ResponseBean preResponse(String paramString)
  {
    return Json.from(paramString, ResponseBean.class);
  }
  
  public void onResponse(ResponseBean paramResponseBean, Exception paramException)
  {
    boolean bool =checkResErrorWithToast(paramResponseBean, paramException);
    if (bool)
    {
    	// Polling asks only for statuses 2 and 3, and the return skips the fallback. parseInt
    	// throws NumberFormatException if command_id is not numeric.
    	this.adjustPresenter. beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 0, this, new int[] { 2, 3 });
    	return;
    }
    // Reached when checkResErrorWithToast returns false; onClickAirConditioner follows only when a
    // PV code is required.
    this.adjustPresenter.iv.climateOn(this.adjustPresenter.carStatusData);
    if (ZXQApplication.getConfig().isNeedGetPVCode()) {
    	this.adjustPresenter.onClickAirConditioner(this.adjustPresenter.carStatusData.getCurtype());
    }
    // Only ErrorResponseException has an error code to log; null and other exceptions are skipped.
    if ((paramException instanceof ErrorResponseException)) {
    	this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ac", ((ErrorResponseException)paramException).getError().errorCode() + "");
    }
  }
  
  public void loopResponse(Object... args)
  {
    // dealAirCondition gets every status before the switch below.
    this.adjustPresenter.dealAirCondition(((Integer)args[0]).intValue());
    switch (((Integer)args[0]).intValue())
    {
    case 3: 
      // args[1] is the failure code; remoteFail takes args[3] as its message only when at least
      // four args arrive.
      this.adjustPresenter. saveDataPoint("rc", "sys", "set_ac", "control_ac", ((Integer)args[1]).intValue()+"");
      if (args.length >= 4) {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), (String)args[3]);
      } else {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
      }
      break;
    case 2: 
      // Status 2 shows the finish toast, hides the UV pop-up and logs suc. As the last case, it
      // needs no break.
      AppUtils.showToast(R.string.remote_control_finish_air);
      this.adjustPresenter.iv.hideUVPopUpWindow();
      this.adjustPresenter. saveDataPoint("rc", "sys", "set_ac", "control_ac", "suc");
    }
  }
  
  public void loopOutTime()
  {
    // Timeout reapplies climateOn and shows the no-response hint.
    this.adjustPresenter.iv.climateOn(this.adjustPresenter.carStatusData);
    this.adjustPresenter.iv.showHintDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
  }
}
