package org.calderel.teleri.homepage.cardetail.presenter;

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
    public native void onTimerComplete(TimerRunnableHelper timerRunnableHelper);
}
