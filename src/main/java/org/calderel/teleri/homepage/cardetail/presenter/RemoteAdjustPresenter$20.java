/*
 * Handles the reply and the status polling for a ventilator command whose poll watches statuses 1,
 * 2 and 3. preResponse turns the raw reply text into a ResponseBean. onResponse then either hands
 * this same object to the shared RemoteAdjustPresenter to start polling, or calls iv.ventilatorOff
 * on the presenter's carStatusData. The poller later calls loopResponse with each status, or
 * loopOutTime when time runs out. Every path writes data points under the control_ventilator key,
 * and status 1 also writes into carStatusData's command array.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import org.calderel.teleri.executor.extensions.CollectionUtils;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.utils.VehicleFunctionUtils;

public class RemoteAdjustPresenter$20
  extends RemoteInter<ResponseBean>
{
  /**
   * Presenter that every method below reads and updates; set once in the constructor and never
   * replaced.
   */
  public final RemoteAdjustPresenter adjustPresenter;

  public RemoteAdjustPresenter$20(RemoteAdjustPresenter paramRemoteAdjustPresenter) {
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
    	// Passing this object makes the presenter's poller call back into loopResponse and
    	// loopOutTime. Returning here keeps the fallback below from also running. getData() must
    	// be non-null, and Integer.parseInt throws NumberFormatException if command_id is not a
    	// plain decimal integer.
    	this.adjustPresenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 0, this, new int[] { 1, 2, 3 });
    	
    	return;
    }
    // Reached only when checkResErrorWithToast returns false: ventilatorOff is applied to
    // carStatusData first, then onClickVentilator runs only if the config asks for a PV code.
    this.adjustPresenter.iv.ventilatorOff(this.adjustPresenter.carStatusData);
    if (ZXQApplication.getConfig().isNeedGetPVCode()) {
    	this.adjustPresenter.onClickVentilator(this.adjustPresenter.carStatusData.getCurtype());
    }
    // Only an ErrorResponseException carries an error code to log; other exception types and a
    // null exception log nothing, since instanceof is false for null.
    if ((paramException instanceof ErrorResponseException)) {
    	this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ventilator", ((ErrorResponseException)paramException).getError().errorCode() + "");
    }
  }
  
  public void loopResponse(Object... args)
  {
    // args[0] is the polled status. dealVentilator gets every status, including 2 and unknown
    // values that the switch below ignores.
    this.adjustPresenter.dealVentilator(((Integer)args[0]).intValue());
    switch (((Integer)args[0]).intValue())
    {
    case 2: 
    default: 
      break;
    case 1: 
      // If key 2-1-8-1-0 is in the vehicle function map, the UV text and the UV pop-up are shown.
      // Otherwise only the plain text is shown. Both texts format ZXQConfig.getEventAliveTime()
      // into the message.
      if (!CollectionUtils.checkKey(VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap(), "2-1-8-1-0"))
      {
    	this.adjustPresenter.iv.showDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_open_ventilator, new Object[] { Integer.valueOf(ZXQConfig.getEventAliveTime()) }));
      }else{
    	  this.adjustPresenter.iv.showDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_open_ventilator_uv, new Object[] { Integer.valueOf(ZXQConfig.getEventAliveTime()) }));
    	  this.adjustPresenter.iv.showUVPopUpWindow(ViewType.TYPE_VENTILATOR);
      }
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ventilator", "suc");
      // args[2] is stored under blower, so a status-1 callback must carry at least three
      // arguments, with an Integer at index 2.
      this.adjustPresenter.carStatusData.getUserData().getCommandArray().put("blower", ((Integer)args[2]).intValue());
      break;
    case 3: 
      // On status 3, args[1] is both logged and passed to remoteFail. A fourth argument, when
      // present, must be a String, and it replaces the default no-response text.
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ventilator", ((Integer)args[1]).intValue()+"");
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
    // On timeout, the same ventilatorOff call as a rejected request runs, followed by the
    // no-response hint.
    this.adjustPresenter.iv.ventilatorOff(this.adjustPresenter.carStatusData);
    this.adjustPresenter.iv.showHintDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
 }
}
