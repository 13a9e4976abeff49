package org.calderel.teleri.homepage.cardetail.presenter;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;

import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.VehicleState;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.inter.RemoteInter;

public class RemoteAdjustPresenter$5$1$1 extends IBaseInter<CarStatus> {

    public final RemoteAdjustPresenter$5$1 callback;

    public RemoteAdjustPresenter$5$1$1(RemoteAdjustPresenter$5$1 c) {
        this.callback = c;
    }

    @Override public CarStatus preResponse(final String response) {
        return Json.from(response, CarStatus.class);
    }

    @Override public void onResponse(CarStatus response, Exception e) {
        if (checkResError(response, e)) {
            try {
                VehicleState vehicleState = response.getVehicleState();

                // Despite the variable name, this is the class of carStatusData itself. The named
                // method must be declared directly on it, take no arguments and return a boolean,
                // or the catch below keeps polling.
                Class<?> userDataClass = callback.listener.this$0.carStatusData.getClass();
                //defaultStatus
                Method isControlMethodL =
                    userDataClass.getDeclaredMethod(callback.listener.val$methodName);
                boolean defaultcontrolStatus =
                    (boolean) isControlMethodL.invoke(callback.listener.this$0.carStatusData);

                //currentStatus
                Class<VehicleState> vehicleStateClass =
                    (Class<VehicleState>) vehicleState.getClass();
                // getDeclaredMethod ignores inherited methods, so the getter must be declared on
                // VehicleState's runtime class. A null vehicle state makes getClass throw into the
                // same catch.
                Method isControlMethodR =
                    vehicleStateClass.getDeclaredMethod(callback.listener.val$methodName);
                boolean currentcontrolStatus =
                    (boolean) isControlMethodR.invoke(response.getVehicleState());

                // Example: carStatusData reports false and the vehicle now reports true, so the
                // values differ and the command counts as done. If both are false, the loop is
                // scheduled again.
                if (defaultcontrolStatus != currentcontrolStatus) {
                    // The listener sits behind a SoftReference and may have been cleared; then no
                    // callback is made, but cleanup still runs.
                    SoftReference kObj = (SoftReference) callback.listener.this$0.commandMap
                        .getKObj(callback.listener.val$hascode);
                    if (kObj != null && kObj.get() != null) {
                        ((RemoteInter) kObj.get())
                            .loopResponse(17, null, callback.listener.val$command);
                    }
                    SoftReference tObj = (SoftReference) callback.listener.this$0.commandMap
                        .getTObj(callback.listener.val$hascode);
                    if (tObj != null && tObj.get() != null) {
                        ((TimerRunnableHelper) tObj.get()).timerDetroy();
                    }

                    // Every hash code registered for this command is removed, not just
                    // val$hascode. Parallel loops of the same command therefore also stop at their
                    // next containKey check.
                    for (int hashcode : callback.listener.this$0.commandMap
                        .getCommandKey(callback.listener.val$command)) {
                        callback.listener.this$0.commandMap.remove(hashcode);
                    }
                } else {
                    callback.listener.this$0.loopExeCommandSeat(callback.listener.val$hascode,
                        callback.listener.val$fre, callback.listener.val$command,
                        callback.listener.val$methodName, callback.listener.val$inter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                //currentStatus未取到，不终止当前状态码轮询
                callback.listener.this$0.loopExeCommandSeat(callback.listener.val$hascode,
                    callback.listener.val$fre, callback.listener.val$command,
                    callback.listener.val$methodName, callback.listener.val$inter);
            }
        } else {
            callback.listener.this$0.loopExeCommandSeat(callback.listener.val$hascode,
                callback.listener.val$fre, callback.listener.val$command,
                callback.listener.val$methodName, callback.listener.val$inter);
        }
    }
}
