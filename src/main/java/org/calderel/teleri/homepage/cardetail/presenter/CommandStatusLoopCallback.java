/*
 * Handles each reply of the polling loop that CommandLoopListener starts. A reply for a command no
 * longer in commandMap is ignored. A failed check, a status not found in args, or an exception
 * while reading the reply schedules another poll through loopExeCommandStatus. A status found in
 * args is final: it is passed to the registered RemoteInter's loopResponse, then the timer is
 * destroyed and the entries for the command id are removed, which stops later polls.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import java.lang.ref.SoftReference;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.inter.RemoteInter;

public class CommandStatusLoopCallback extends IBaseInter<CommandStatusBean> {

    public final CommandLoopListener refreshListener;

    public CommandStatusLoopCallback(CommandLoopListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public CommandStatusBean preResponse(String response) {
        return Json.from(response, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean res, Exception e) {
        // Replies that arrive after the command was finished or cancelled elsewhere end here, so
        // they cannot restart the loop.
        if (!refreshListener.presenter.commandMap.containKey(refreshListener.commandHash)) {
            return;
        }
        // A failed reply is not final; it simply polls again with the same parameters.
        if (!checkResError(res, e)) {
            refreshListener.presenter.loopExeCommandStatus(refreshListener.commandHash, refreshListener.frequency, refreshListener.command, refreshListener.inter, refreshListener.args);
            return;
        }
        try {
            // Non-numeric text makes Integer.parseInt throw, and missing data throws on getData().
            // Both reach the outer catch, which polls again.
            int status = Integer.parseInt(res.getData().getCommand_status());
            // Every parsed status is recorded before it is matched against args, so interim
            // statuses are stored as well.
            refreshListener.presenter.commandMap.addCommandResult(refreshListener.commandHash, status);
            boolean commandFinish = false;
            // Example: with args {2, 3}, a status of 1 leaves commandFinish false and polls again,
            // while a status of 3 stops at the first match.
            for (int value : refreshListener.args) {
                if (value == status) {
                    commandFinish = true;
                    SoftReference<RemoteInter> sfInter = refreshListener.presenter.commandMap.getKObj(refreshListener.commandHash);
                    // The inter is held softly and may already be cleared. Its callback is then
                    // skipped, but the timer and map cleanup below still run.
                    if (sfInter != null && sfInter.get() != null) {
                        try {
                            refreshListener.presenter.commandMap.getKObj(refreshListener.commandHash).get().loopResponse(status,
                                    res.getData().getFailure_type(),
                                    refreshListener.command,
                                    res.getData().getFailure_msg());
                        } catch (Exception e2) {
                            // An exception thrown by loopResponse is printed and swallowed, so
                            // cleanup still happens.
                            e2.printStackTrace();
                        }
                    }
                    SoftReference<TimerRunnableHelper> sfTimer = refreshListener.presenter.commandMap.getTObj(refreshListener.commandHash);
                    if (sfTimer != null && sfTimer.get() != null) {
                        sfTimer.get().timerDetroy();
                    }
                    // Removes the entry for every key that getCommandKey returns for this command
                    // id, not only this listener's hash.
                    for (int key : refreshListener.presenter.commandMap.getCommandKey(refreshListener.command)) {
                        refreshListener.presenter.commandMap.remove(key);
                    }
                    break;
                }
            }

            if (!commandFinish) {
                refreshListener.presenter.loopExeCommandStatus(refreshListener.commandHash, refreshListener.frequency, refreshListener.command, refreshListener.inter, refreshListener.args);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            refreshListener.presenter.loopExeCommandStatus(refreshListener.commandHash, refreshListener.frequency, refreshListener.command, refreshListener.inter, refreshListener.args);
        }
    }
}
