package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;

public class RemoteAdjustPresenter$5$1 extends IBaseInter<CommandStatusBean> {

    /**
     * Timer listener carrying the command, hash code, frequency, method name and RemoteInter for
     * this loop.
     */
    public final RemoteAdjustPresenter$5 listener;

    public RemoteAdjustPresenter$5$1(RemoteAdjustPresenter$5 l) {
        this.listener = l;
    }

    @Override public CommandStatusBean preResponse(final String response) {
        return Json.from(response, CommandStatusBean.class);
    }

    @Override public void onResponse(CommandStatusBean response, Exception e) {
        //已取消当前命令循环
        if (!listener.this$0.commandMap.containKey(listener.val$hascode)) return;

        if (checkResError(response, e)) {
            // Integer.parseInt is used here, so the status must be a plain decimal string such as
            // "2".
            int commandStatus = Integer.parseInt(response.getData().getCommand_status());

            // Recorded before the switch, so every parsed status is stored, including ones that
            // only lead to another poll.
            listener.this$0.commandMap.addCommandResult(listener.val$hascode, commandStatus);
            switch (commandStatus) {
                case 2:
                case 3:
                    // The listener is held through a SoftReference and may already be gone.
                    // Exceptions from its loopResponse are caught so the timer and map cleanup
                    // below still run.
                    SoftReference kObj =
                        (SoftReference) listener.this$0.commandMap.getKObj(listener.val$hascode);
                    if (kObj != null && kObj.get() != null) {
                        try {
                            ((RemoteInter) kObj.get())
                                .loopResponse(commandStatus, response.getData().getFailure_type(),
                                    listener.val$command, response.getData().getFailure_msg());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Destroying the timer helper ends the scheduled ticks for this entry.
                    SoftReference tObj =
                        (SoftReference) listener.this$0.commandMap.getTObj(listener.val$hascode);
                    if (tObj != null && tObj.get() != null) {
                        ((TimerRunnableHelper) tObj.get()).timerDetroy();
                    }
                    // drop every pending entry of this command
                    for (int hashcode : listener.this$0.commandMap.getCommandKey(
                        listener.val$command)) {
                        listener.this$0.commandMap.remove(hashcode);
                    }
                    break;
                case 1:
                    // Status 1 is checked against the live vehicle state before the loop ends. The
                    // token here comes from UserLogin's account rather than DomainUtil, as in the
                    // other vehicle-status requests.
                    Map<String, Object> vehicleStatusGetMap = new ArrayMap<>();
                    vehicleStatusGetMap.put("token", UserLogin.getAccountA().getToken());
                    vehicleStatusGetMap.put("vin", Framework.getAccountInject().getVin());
                    BaseRequestA vehicleStatusGetRequest = new BaseRequestA();
                    Build build = new Build();
                    build.apiName("zebra.carcloud.mobile.vehiclestatus.get");
                    build.params(vehicleStatusGetMap);
                    vehicleStatusGetRequest.build_2(build);
                    listener.this$0.httpRequest(vehicleStatusGetRequest,
                        new RemoteAdjustPresenter$5$1$1(this));
                    break;
                // Example: status 0 is recorded, then another poll is scheduled at val$fre.
                default:
                    listener.this$0.loopExeCommandSeat(listener.val$hascode, listener.val$fre,
                        listener.val$command, listener.val$methodName, listener.val$inter);
                    break;
            }
        } else {
            // A failed reply is not recorded and simply retries.
            listener.this$0.loopExeCommandSeat(listener.val$hascode, listener.val$fre,
                listener.val$command, listener.val$methodName, listener.val$inter);
        }
    }
}
