/*
 * Listens for one command's overall timeout. When a timer made by timerMainBegin completes,
 * onTimerComplete searches the presenter's commandMap for the entry whose soft reference holds
 * that exact timer. It removes that entry, clears the loading flag and calls the stored
 * RemoteInter's loopOutTime.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.executor.base.inter.RemoteInter;
import java.util.ArrayList;
import java.util.Map;
import java.lang.ref.SoftReference;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

/**
 * 命令工单轮训回调
 */
public class RemoteAdjustPresenter$2 implements RefreshListener {
    public final RemoteAdjustPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$2.class);
    }

    public RemoteAdjustPresenter$2(RemoteAdjustPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onTimerComplete(TimerRunnableHelper timerRunnableHelper) {
        // 整体超时：找到该定时器对应的命令，回调超时并移除
        // A copy of the keys (an ArrayMap's entry set cannot be copied into a list), as entries are removed
        Map<Integer, SoftReference<TimerRunnableHelper>> timers = this$0.commandMap.getTMap();
        for (Integer key : new ArrayList<>(timers.keySet())) {
            SoftReference<TimerRunnableHelper> timer = timers.get(key);
            // Match by identity; a cleared soft reference never matches, so that entry stays in
            // the map.
            if (timer != null && timer.get() == timerRunnableHelper) {
                SoftReference<RemoteInter> inter = this$0.commandMap.getKObj(key);
                // The entry is removed before loopOutTime runs, and loading is cleared so
                // startCommand accepts the next click.
                this$0.commandMap.remove(key);
                this$0.carStatusData.setLoading(false);
                if (inter != null && inter.get() != null) {
                    inter.get().loopOutTime();
                }
            }
        }
    }
}
