/*
 * Handles one command-status reply and decides whether polling continues. If the key has left
 * commandMap, nothing happens, and the chain ends. A final status of 2 or 3 goes to the stored
 * callback, after which the overall timer is destroyed and the entry removed. An error reply or
 * any other status schedules the next poll with the same key, interval, command id and callback.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;

public class LALPresenter$4$1 extends IBaseInter<CommandStatusBean> {
    public final LALPresenter$4 this$1;

    public LALPresenter$4$1(LALPresenter$4 this$1) {
        this.this$1 = this$1;
    }

    @Override public CommandStatusBean preResponse(String response) {
        return Json.from(response, CommandStatusBean.class);
    }

    @Override public void onResponse(CommandStatusBean bean, Exception e) {
        if (this.this$1.this$0.commandMap.containsKey(this.this$1.val$hascode)) {
            if (checkResError(bean, e)) {
                int commandStatus = Integer.parseInt(bean.getData().getCommand_status());
                // 2 and 3 are final states; anything else keeps polling
                if (commandStatus == 2 || commandStatus == 3) {
                    if (this.this$1.this$0.commandMap.getCallback(this.this$1.val$hascode) != null) {
                        // The try keeps an exception thrown inside the callback from skipping the
                        // timer shutdown and the removal below.
                        try {
                            this.this$1.this$0.commandMap.getCallback(this.this$1.val$hascode).loopResponse(commandStatus, bean.getData().getFailure_type(), bean.getData().getFailure_msg());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (this.this$1.this$0.commandMap.getTimer(this.this$1.val$hascode) != null) {
                        this.this$1.this$0.commandMap.getTimer(this.this$1.val$hascode).timerDetroy();
                    }
                    this.this$1.this$0.commandMap.remove(this.this$1.val$hascode);
                    return;
                }
            }
            // This call restarts the cycle through a new LALPresenter$4 timer, so polling
            // continues until a final status arrives or the key is removed.
            this.this$1.this$0.loopExeCommandStatus(this.this$1.val$hascode, this.this$1.val$fre, this.this$1.val$command, this.this$1.val$inter);
        }
    }
}
