package org.calderel.teleri.homepage.cardetail.presenter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

public class RemoteAdjustPresenter$4 implements RefreshListener {

    public final RemoteAdjustPresenter this$0;

    // onTimerComplete is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$4.class);
    }

    public RemoteAdjustPresenter$4(RemoteAdjustPresenter p) {
        this.this$0 = p;
    }

    @Override public void onTimerComplete(TimerRunnableHelper helper) {
        // 后续通知：刷新车况，仍有功能开启则继续
        this$0.refreshInterface();
        // Re-arming after the refresh keeps the cycle going; without this call only a single
        // refresh would happen.
        this$0.beginFeedTimer();
    }
}
