/*
 * Listens for the overall timeout timer of a tracked command. When the timer completes, it finds
 * each key whose stored timer is this same object, removes that entry and calls the callback's
 * loopOutTime.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import java.util.ArrayList;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

public class LALPresenter$3 implements RefreshListener {
    public final LALPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LALPresenter$3.class);
    }

    public LALPresenter$3(LALPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override public void onTimerComplete(TimerRunnableHelper timer) {
        // 整体超时：回调超时并移除该命令
        for (Integer num : new ArrayList<>(this$0.commandMap.timerMap.keySet())) {
            if (this$0.commandMap.getTimer(num) == timer) {
                RemoteInter inter = this$0.commandMap.getCallback(num);
                this$0.commandMap.remove(num);
                // The callback is held through a soft reference and can be null; the entry is
                // dropped anyway.
                if (inter != null) {
                    inter.loopOutTime();
                }
            }
        }
    }
}
