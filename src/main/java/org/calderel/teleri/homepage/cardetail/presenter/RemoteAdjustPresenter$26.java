/*
 * Handles the reply and the status polling for a left seat-heating command. preResponse parses the
 * reply text. onResponse then starts one of two poll methods on the shared RemoteAdjustPresenter,
 * chosen by carStatusData.isRightSeatHeat(), or falls back to leftHeatedSeatOn. The poller reports
 * to loopResponse, which remaps status 1 to 17 before both dealSeatHeating and the switch, or to
 * loopOutTime. Data points use the first_seat key. Status 17 clears the left heat flag and removes
 * heat_seat from the command array.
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

public class RemoteAdjustPresenter$26
  extends RemoteInter<ResponseBean>
{
  /**
   * Presenter whose carStatusData and helpers every method uses; set once.
   */
  public final RemoteAdjustPresenter adjustPresenter;

  public RemoteAdjustPresenter$26(RemoteAdjustPresenter paramRemoteAdjustPresenter) {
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
      // If the right seat is heating, beginGetCommandStatuSeat is given the property name
      // isLeftSeatHeat. Otherwise the generic poll runs with statuses 2 and 3. Both calls pass 1
      // where the other commands pass 0, and both hand over this object as listener.
      if (this.adjustPresenter.carStatusData.isRightSeatHeat()) {
    	  this.adjustPresenter.beginGetCommandStatuSeat(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 1, "isLeftSeatHeat", this);
      } else {
    	  // parseInt in either branch throws NumberFormatException if command_id is not a decimal
    	  // integer.
    	  this.adjustPresenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(paramResponseBean.getData().getCommand_id()), 1, this, new int[] { 2, 3 });
      }
      return;
    }
    // Runs only when checkResErrorWithToast returns false; onClickLeftHeating follows only when a
    // PV code is required.
    this.adjustPresenter.iv.leftHeatedSeatOn(this.adjustPresenter.carStatusData);
    if (ZXQApplication.getConfig().isNeedGetPVCode()) {
    	this.adjustPresenter.onClickLeftHeating(this.adjustPresenter.carStatusData.getCurtype());
    }
    // Logs an error code only for ErrorResponseException; null or other exceptions are not logged.
    if ((paramException instanceof ErrorResponseException)) {
    	this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "first_seat", ((ErrorResponseException)paramException).getError().errorCode() + "");
    }
  }
  
  public void loopResponse(Object... args)
  {
    int i = ((Integer)args[0]).intValue();
    // status 1 is handled as 17 from here on
    if (i == 1) {
      i = 17;
    }
    // dealSeatHeating receives the remapped value. For example, a polled 1 arrives as (1, 17), a
    // polled 2 stays (1, 2), and a polled 3 stays (1, 3).
    this.adjustPresenter.dealSeatHeating(1, i);
    switch (i)
    {
    default: 
      break;
    case 3: 
      // args[1] is logged and passed to remoteFail; args[3] must be a String and is used only when
      // four or more args arrive.
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "first_seat", ((Integer)args[1]).intValue()+"");
      if (args.length >= 4) {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), (String)args[3]);
      } else {
    	  this.adjustPresenter.remoteFail(((Integer)args[1]).intValue(), this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
      }
      break;
    case 2: 
      // The toast text depends on whether the user data reports a wheel; status 2 then logs suc
      // without touching the seat flag.
      if (this.adjustPresenter.carStatusData.getUserData().isHasWheel()) {
        AppUtils.showToast(R.string.remote_control_finish_driver_wheel);
      } else {
        AppUtils.showToast(R.string.remote_control_finish_driver);
      }
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "first_seat", "suc");
      break;
    case 17: 
      // Reached for a polled 1. It shows the same toast as status 2, then sets the left heat flag
      // to false before leftHeatedSeatOff reads carStatusData. It logs suc and drops heat_seat
      // from the command array.
      if (this.adjustPresenter.carStatusData.getUserData().isHasWheel()) {
        AppUtils.showToast(R.string.remote_control_finish_driver_wheel);
      } else {
        AppUtils.showToast(R.string.remote_control_finish_driver);
      }
      this.adjustPresenter.carStatusData.setLeftSeatHeat(false);
      this.adjustPresenter.iv.leftHeatedSeatOff(this.adjustPresenter.carStatusData);
      this.adjustPresenter.saveDataPoint("rc", "sys", "set_ac", "first_seat", "suc");
      this.adjustPresenter.carStatusData.getUserData().getCommandArray().remove("heat_seat");
    }
  }
  
  public void loopOutTime()
  {
    // Timeout reapplies leftHeatedSeatOn, as for a rejected request, then shows the no-response
    // hint.
    this.adjustPresenter.iv.leftHeatedSeatOn(this.adjustPresenter.carStatusData);
    this.adjustPresenter.iv.showHintDialog(this.adjustPresenter.getContext().getString(R.string.remote_control_no_response));
  }
}
