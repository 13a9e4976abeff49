/*
 * Refresh step that startTokenRefreshTask posts on the main looper: when checkTokenValid fails it
 * asks generateToken for new tokens, and it always schedules the next step. The callback ignores
 * the outcome because CarpoolTokenLoad$2 stores the tokens itself.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;
import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager;

public class CarpoolTokenLoad$1 implements Runnable {
    public final CarpoolTokenLoad this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarpoolTokenLoad$1.class);
    }

    public CarpoolTokenLoad$1(CarpoolTokenLoad load) {
        this.this$0 = load;
    }

    @Override
    public void run() {
        if (!CarpoolTokenLoad.access$200(this$0)) {
            this$0.generateToken(new CarpoolManager.OnTokenCallback() {
                @Override
                public void onGetToken(String token, String imToken, boolean regist) {
                }

                @Override
                public void onError(int errorcode, String reason) {
                }
            });
        }
        // Rescheduled even when no request is made: posted one minute before expiry, it finds the
        // token still valid and waits max(60000, 0) = 60000 ms, so the next run lands at expiry
        // and requests new tokens.
        this$0.startTokenRefreshTask();
    }
}
