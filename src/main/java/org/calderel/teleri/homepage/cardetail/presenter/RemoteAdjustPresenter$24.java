/*
 * Handles the reply and the status polling for an air-conditioning command whose poll watches
 * statuses 1, 2 and 3. preResponse parses the reply text into a ResponseBean. onResponse either
 * starts polling on the shared RemoteAdjustPresenter, with this object as listener, or calls
 * climateOff and, if needed, onClickAirConditioner. The poller then calls loopResponse with each
 * status, or loopOutTime on timeout. Data points use the control_ac key, and status 1 stores an ac
 * entry in carStatusData's command array.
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

public class RemoteAdjustPresenter$24
  extends RemoteInter<ResponseBean>
{
  /**
   * Presenter every method below works through; set once in the constructor.
   */
  public final RemoteAdjustPresenter adjustPresenter;

  public RemoteAdjustPresenter$24(RemoteAdjustPresenter paramRemoteAdjustPresenter) {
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
    	// Handing over this object routes later poll results to loopResponse and loopOutTime.
    	// getData() must be non-null, and parseInt throws NumberFormatException on a non-numeric
    	// command_id.
    	this.adjustPresenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 0, this, new int[] { 1, 2, 3 });
      return;
    }
    // Only a false result from checkResErrorWithToast leads here.
    this.adjustPresenter.iv.climateOff(this.adjustPresenter.carStatusData);
    if (ZXQApplication.getConfig().isNeedGetPVCode()) {
    	this.adjustPresenter.onClickAirConditioner(this.adjustPresenter.carStatusData.getCurtype());
    }
    // Logs an error code only for ErrorResponseException; a null or other exception is not logged.
    if ((paramException instanceof ErrorResponseException)) {
    	this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ac", ((ErrorResponseException)paramException).getError().errorCode() + "");
    }
  }
  
  public void loopResponse(Object... args)
  {
    // dealAirCondition receives every polled status, including 2 and unknown ones that the switch
    // ignores.
    this.adjustPresenter.dealAirCondition(((Integer)args[0]).intValue());
    switch (((Integer)args[0]).intValue())
    {
    case 2: 
    default: 
      break;
    case 1: 
      // Without key 2-1-8-1-0 in the function map, only the plain air dialog is shown. With it,
      // the UV text is shown and the UV pop-up is opened with ViewType.TYPE_VENTILATOR. Both texts
      // embed ZXQConfig.getEventAliveTime().
      if (!CollectionUtils.checkKey(VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap(), "2-1-8-1-0"))
      {
    	this.adjustPresenter.iv.showDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_open_air, new Object[] { Integer.valueOf(ZXQConfig.getEventAliveTime()) }));
      
      }else{
    	  this.adjustPresenter.iv.showDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_open_air_uv, new Object[] { Integer.valueOf(ZXQConfig.getEventAliveTime()) }));
    	  this.adjustPresenter.iv.showUVPopUpWindow(ViewType.TYPE_VENTILATOR);
      }
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ac", "suc");
      // args[2] is stored under ac, so a status-1 callback must carry at least three arguments
      // with an Integer at index 2.
      this.adjustPresenter.carStatusData.getUserData().getCommandArray().put("ac", ((Integer)args[2]).intValue());
      break;
    case 3: 
      // args[1] is logged and sent to remoteFail; a fourth argument must be a String, and when
      // present it replaces the no-response text.
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "control_ac", ((Integer)args[1]).intValue()+"");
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
    // Timeout applies the same climateOff as a rejected request, then the no-response hint.
    this.adjustPresenter.iv.climateOff(this.adjustPresenter.carStatusData);
    this.adjustPresenter.iv.showHintDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
 }
}
