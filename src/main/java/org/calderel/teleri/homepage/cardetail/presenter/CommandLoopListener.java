/*
 * Timer listener that polls the status of one remote command. When its timer fires, it first
 * checks that the command's hash is still registered in the presenter's commandMap. It then sends
 * a status request for the command id. The reply goes to a CommandStatusLoopCallback built around
 * this listener, which reads these fields to decide whether to stop or poll again.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;
import java.util.Map;
import org.calderel.teleri.model.request.OemAPI;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.inter.RemoteInter;

public class CommandLoopListener implements RefreshListener {

    public final RemoteAdjustPresenter presenter;
    public final int command;
    public final int commandHash;
    /**
     * Status values that end the polling. The loop callback compares each reply's status against
     * every entry.
     */
    public final int[] args;
    /**
     * Handed back unchanged to loopExeCommandStatus each time another poll is scheduled.
     */
    public final int frequency;
    public final RemoteInter inter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommandLoopListener.class);
    }

    public CommandLoopListener(RemoteAdjustPresenter presenter, int command, int commandHash, int[] args, int frequency, RemoteInter inter) {
        this.presenter = presenter;
        this.command = command;
        this.commandHash = commandHash;
        this.args = args;
        this.frequency = frequency;
        this.inter = inter;
    }

    @Override
    public void onTimerComplete(TimerRunnableHelper h) {
        // 命令已结束或已取消时不再查询
        if (!presenter.commandMap.containKey(commandHash)) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        // The id is sent as its decimal string, so command 12 becomes "12".
        params.put("command_id", String.valueOf(command));
        // The callback gets this listener rather than copies of its fields, so a re-poll reuses
        // the same hash, command, args, frequency and inter.
        presenter.httpRequest(RemoteAdjustPresenter.oemRequest(OemAPI.URL_COMMAND_STATUS, params), new CommandStatusLoopCallback(this));
    }
}
