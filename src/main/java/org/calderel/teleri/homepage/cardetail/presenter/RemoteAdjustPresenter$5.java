package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;
import java.util.Map;
import org.calderel.teleri.model.request.OemAPI;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.inter.RemoteInter;

public class RemoteAdjustPresenter$5 implements RefreshListener {

    public final RemoteAdjustPresenter this$0;

    /**
     * Command id sent as command_id and used to find every commandMap entry of this command.
     */
    public final int val$command;

    /**
     * Key of this loop's entry in commandMap.
     */
    public final int val$hascode;

    public final int val$fre;

    /**
     * Name of a no-argument boolean getter looked up by reflection on both carStatusData and
     * VehicleState when status 1 is checked.
     */
    public final String val$methodName;

    public final RemoteInter val$inter;

    // onTimerComplete is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$5.class);
    }

    public RemoteAdjustPresenter$5(RemoteAdjustPresenter p, int c, int hash, int fre, String m,
            RemoteInter i) {
        this.this$0 = p;
        this.val$command = c;
        this.val$hascode = hash;
        this.val$fre = fre;
        this.val$methodName = m;
        this.val$inter = i;
    }

    @Override public void onTimerComplete(TimerRunnableHelper helper) {
        // A missing key means the loop was cancelled or finished, so no request is sent and
        // nothing reschedules.
        if (!this$0.commandMap.containKey(val$hascode)) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("command_id", String.valueOf(val$command));
        this$0.httpRequest(RemoteAdjustPresenter.oemRequest(OemAPI.URL_COMMAND_STATUS, params), new RemoteAdjustPresenter$5$1(this));
    }
}
