/*
 * A timer RefreshListener whose onTimerComplete body is native. The static block binds it, and the
 * listener carries the owning SecurityPresenter plus the int fre captured at construction.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

public class SecurityPresenter$14 implements RefreshListener {
    public final SecurityPresenter this$0;
    /**
     * The int fixed when the listener is built, kept so the native callback can use it.
     */
    public final int val$fre;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityPresenter$14.class);
    }

    public SecurityPresenter$14(SecurityPresenter presenter, int fre) {
        this.this$0 = presenter;
        this.val$fre = fre;
    }

    @Override
    public native void onTimerComplete(TimerRunnableHelper timerRunnableHelper);
}
