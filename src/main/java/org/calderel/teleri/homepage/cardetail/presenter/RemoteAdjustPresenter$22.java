/*
 * Handles the reply and the status polling for an engine command whose poll watches statuses 1, 2
 * and 3. preResponse parses the reply text into a ResponseBean. onResponse either starts polling
 * on the shared RemoteAdjustPresenter, with this object as listener, or calls enginOff and, if
 * needed, onClickEngine. The poller then calls loopResponse per status, or loopOutTime on timeout.
 * Data points go under the start_engine key, and status 1 writes engine_control into
 * carStatusData's command array.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.RemoteInter;

public class RemoteAdjustPresenter$22
  extends RemoteInter<ResponseBean>
{
  /**
   * Presenter whose carStatusData and helpers every method uses; set only in the constructor.
   */
  public final RemoteAdjustPresenter adjustPresenter;

  public RemoteAdjustPresenter$22(RemoteAdjustPresenter paramRemoteAdjustPresenter) {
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
    	// Returning after starting the poll keeps enginOff from running. getData() must be
    	// non-null, and parseInt throws NumberFormatException on a non-numeric command_id.
    	this.adjustPresenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 0, this, new int[] { 1, 2, 3 });
    	
    	return;
    }
    // Runs only when checkResErrorWithToast returns false.
    this.adjustPresenter.iv.enginOff(this.adjustPresenter.carStatusData);
    if (ZXQApplication.getConfig().isNeedGetPVCode()){
    	this.adjustPresenter.onClickEngine(this.adjustPresenter.carStatusData.getCurtype());
    }
    // Only ErrorResponseException yields a logged error code; null and other exceptions skip
    // logging.
    if ((paramException instanceof ErrorResponseException)) {
    	this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "start_engine", ((ErrorResponseException)paramException).getError().errorCode() + "");
    }
  }
  
  public void loopResponse(Object... args)
  {
    // dealEngine receives every status, including 2 and unknown ones that the switch leaves alone.
    this.adjustPresenter.dealEngine(((Integer)args[0]).intValue());
    
    switch (((Integer)args[0]).intValue())
    {
    case 2: 
    default: 
      break;
    case 1: 
      // Status 1 stores args[2] under engine_control, so that callback needs at least three
      // arguments with an Integer at index 2.
      this.adjustPresenter.carStatusData.getUserData().getCommandArray().put("engine_control", ((Integer)args[2]).intValue());
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "start_engine", "suc");
      break;
    case 3: 
      // args[1] is logged and passed to remoteFail; a fourth argument, when present, must be a
      // String and replaces the default no-response message.
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "start_engine", ((Integer)args[1]).intValue()+"");
      if (args.length >= 4) {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), (String)args[3]);
      } else {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
      }
      break;
    }
  }
  
  public void loopOutTime()
  {
	// Timeout applies the same enginOff as a rejected request, then shows the no-response hint.
	this.adjustPresenter.iv.enginOff(this.adjustPresenter.carStatusData);
	this.adjustPresenter.iv.showHintDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
  }
}
