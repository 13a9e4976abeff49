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
    /**
     * Listener for polling timers. Its only method is native, so the class loads its own code when
     * it initializes.
     */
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
        for (Map.Entry<Integer, SoftReference<TimerRunnableHelper>> entry : new ArrayList<>(this$0.commandMap.getTMap().entrySet())) {
            if (entry.getValue() != null && entry.getValue().get() == timerRunnableHelper) {
                SoftReference<RemoteInter> inter = this$0.commandMap.getKObj(entry.getKey());
                this$0.commandMap.remove(entry.getKey());
                this$0.carStatusData.setLoading(false);
                if (inter != null && inter.get() != null) {
                    inter.get().loopOutTime();
                }
            }
        }
    }
}
