/*
 * Counterpart of RemoteAdjustPresenter$22 for the other engine command. Its poll watches statuses
 * 2 and 3, and its fallback calls enginOn. preResponse parses the reply. onResponse starts polling
 * through the shared presenter with this object as listener, or applies the fallback, and the
 * poller reports back through loopResponse or loopOutTime. Data points use the start_engine key.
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

public class RemoteAdjustPresenter$23
  extends RemoteInter<ResponseBean>
{
  /**
   * Presenter this callback reports to; assigned once.
   */
  public final RemoteAdjustPresenter adjustPresenter;

  public RemoteAdjustPresenter$23(RemoteAdjustPresenter paramRemoteAdjustPresenter) {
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
    	// Only statuses 2 and 3 are requested. The return keeps the fallback from running, and
    	// parseInt throws NumberFormatException if command_id is not numeric.
    	this.adjustPresenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 0, this, new int[] { 2, 3 });
    	
    	return;
    }
    // Reached when checkResErrorWithToast returns false; onClickEngine follows only if a PV code
    // is required.
    this.adjustPresenter.iv.enginOn(this.adjustPresenter.carStatusData);
    if (ZXQApplication.getConfig().isNeedGetPVCode()) {
    	this.adjustPresenter.onClickEngine(this.adjustPresenter.carStatusData.getCurtype());
    }
    // A code is logged only for ErrorResponseException; null or other exceptions log nothing.
    if ((paramException instanceof ErrorResponseException)) {
    	this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "start_engine", ((ErrorResponseException)paramException).getError().errorCode() + "");
    }
  }
  
  public void loopResponse(Object... args)
  {
    // dealEngine sees every status before the switch picks the ones handled here.
    this.adjustPresenter.dealEngine(((Integer)args[0]).intValue());
    
    switch (((Integer)args[0]).intValue())
    {
    case 3: 
      // On failure, args[1] is logged and passed on; args[3] must be a String when four or more
      // args arrive.
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "start_engine", ((Integer)args[1]).intValue()+"");
      if (args.length >= 4) {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), (String)args[3]);
      } else {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
      }
      break;
    case 2: 
      // Status 2 logs suc before the finish toast. Unlike case 1 in RemoteAdjustPresenter$22, it
      // writes nothing to the command array.
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "start_engine", "suc");
      AppUtils.showToast(R.string.remote_control_finish_engine);
      break;
    }
  }
  
  public void loopOutTime()
  {
	// Timeout reapplies enginOn, then shows the no-response hint.
	this.adjustPresenter.iv.enginOn(this.adjustPresenter.carStatusData);
	this.adjustPresenter.iv.showHintDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
  }
}
