/*
 * Mirrors RemoteAdjustPresenter$20 for the other ventilator command. Its poll watches only
 * statuses 2 and 3, and its fallback calls ventilatorOn instead of ventilatorOff. preResponse
 * parses the reply. onResponse either starts polling on the shared presenter with this object as
 * listener or runs the fallback, and loopResponse or loopOutTime finish the flow. All data points
 * use the control_ventilator key.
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

public class RemoteAdjustPresenter$21
  extends RemoteInter<ResponseBean>
{
  /**
   * Presenter this callback drives; assigned once in the constructor.
   */
  public final RemoteAdjustPresenter adjustPresenter;

  public RemoteAdjustPresenter$21(RemoteAdjustPresenter paramRemoteAdjustPresenter) {
    this.adjustPresenter = paramRemoteAdjustPresenter;
  }
  
  public ResponseBean preResponse(String paramString)
  {
    return Json.from(paramString, ResponseBean.class);
  }
  
  public void onResponse(ResponseBean paramResponseBean, Exception paramException)
  {
    boolean bool = checkResErrorWithToast(paramResponseBean, paramException);
    if (bool)
    {
    	// Polling is limited to statuses 2 and 3, so status 1 is not among those requested.
    	// Returning here skips the fallback. parseInt throws NumberFormatException for a
    	// non-numeric command_id.
    	this.adjustPresenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 0, this, new int[] { 2, 3 });
    	
    	return;
    }
    // A false check result leads here: ventilatorOn is applied, then onClickVentilator only when a
    // PV code is required.
    this.adjustPresenter.iv.ventilatorOn(this.adjustPresenter.carStatusData);
    if (ZXQApplication.getConfig().isNeedGetPVCode()) {
    	this.adjustPresenter.onClickVentilator(this.adjustPresenter.carStatusData.getCurtype());
    }
    // Logs the server error code only for ErrorResponseException; a null or other exception logs
    // nothing.
    if ((paramException instanceof ErrorResponseException)) {
    	this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ventilator", ((ErrorResponseException)paramException).getError().errorCode() + "");
    }
  }
  
  public void loopResponse(Object... args)
  {
    // dealVentilator sees every polled status first; statuses other than 2 and 3 do nothing
    // further in this method.
    this.adjustPresenter.dealVentilator(((Integer)args[0]).intValue());
    switch (((Integer)args[0]).intValue())
    {
    case 3: 
      // args[1] is the failure code; remoteFail uses args[3] as its message when four or more args
      // arrive, else the no-response string.
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ventilator", ((Integer)args[1]).intValue()+"");
      if (args.length >= 4) {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), (String)args[3]);
      } else {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
      }
      break;
    case 2: 
      // Status 2 ends the command: it shows the finish toast, hides the UV pop-up and logs suc. As
      // the last case, it needs no break.
      AppUtils.showToast(R.string.remote_control_finish_ventilator);
      this.adjustPresenter.iv.hideUVPopUpWindow();
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ventilator", "suc");
    }
  }
  
  public void loopOutTime()
  {
    // On timeout, ventilatorOn is reapplied just as for a rejected request, then the no-response
    // hint is shown.
    this.adjustPresenter.iv.ventilatorOn(this.adjustPresenter.carStatusData);
    this.adjustPresenter.iv.showHintDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
 }
}
