/*
 * Listens for a single status-poll timer. When the timer completes, it posts a command-status
 * request for its command id and passes the reply to LALPresenter$4$1. The fields carry what
 * LALPresenter$4$1 needs to schedule the next poll.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;
import java.util.Map;
import org.calderel.teleri.model.request.OemAPI;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.inter.RemoteInter;

public class LALPresenter$4 implements RefreshListener {
    public final int val$command;
    public final int val$fre;
    public final int val$hascode;
    public final RemoteInter val$inter;
    public final LALPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LALPresenter$4.class);
    }

    /**
     * Parameter order differs from field order: loopExeCommandStatus passes the command id, then
     * hascode, then fre.
     */
    public LALPresenter$4(LALPresenter this$0, int i, int i2, int i3, RemoteInter remoteInter) {
        this.this$0 = this$0;
        this.val$command = i;
        this.val$hascode = i2;
        this.val$fre = i3;
        this.val$inter = remoteInter;
    }

    @Override public void onTimerComplete(TimerRunnableHelper timer) {
        // A missing key means the command has already ended, by timeout, broadcast, final status
        // or releaseMemory, so no request is sent.
        if (!this$0.commandMap.containsKey(val$hascode)) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        // The command id is sent as a decimal string, so 57 becomes "57".
        params.put("command_id", String.valueOf(val$command));
        this$0.httpRequest(RemoteAdjustPresenter.oemRequest(OemAPI.URL_COMMAND_STATUS, params), new LALPresenter$4$1(this));
    }
}
