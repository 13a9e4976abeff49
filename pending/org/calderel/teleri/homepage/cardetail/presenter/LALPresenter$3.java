package org.calderel.teleri.homepage.cardetail.presenter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

/**
 * Timer listener bound to one LALPresenter. onTimerComplete receives the finished
 * TimerRunnableHelper.
 */
public class LALPresenter$3 implements RefreshListener {
    public final LALPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LALPresenter$3.class);
    }

    public LALPresenter$3(LALPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override public native void onTimerComplete(TimerRunnableHelper timer);
}
