/*
 * Error handler for the set-PIN request: it closes the loader, resets the PIN input so the user
 * starts again from the first entry, and passes the error to the shared OnErrorResponse handler.
 */
package org.calderel.teleri.bindcar;

import org.calderel.teleri.core.ex.OnErrorResponse;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarSetPINFragment$3 implements Consumer<Throwable> {
    public final BindCarSetPINFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment$3.class);
    }

    public BindCarSetPINFragment$3(BindCarSetPINFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this$0.closeLoadingDialog();
        this$0.clearData();
        OnErrorResponse.getInstance().accept(throwable);
    }
}
