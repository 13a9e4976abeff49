/*
 * Error handler for the order request: it closes the loading dialog first so it does not stay on
 * screen, then passes the Throwable to the shared OnErrorResponse instance.
 */
package org.calderel.teleri.bindcar;

import org.calderel.teleri.core.ex.OnErrorResponse;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class IDReady4UnBindUsedCarActivity$2 implements Consumer<Throwable> {
    public final IDReady4UnBindUsedCarActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IDReady4UnBindUsedCarActivity$2.class);
    }

    public IDReady4UnBindUsedCarActivity$2(IDReady4UnBindUsedCarActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this$0.closeLoadingDialog();
        OnErrorResponse.getInstance().accept(throwable);
    }
}
