// Stand-in for Alibaba real-person verification SDK (not served by any registry): a device-side sign-in check, not rebuilt;
// start() passes a check started with an order's token (AUDIT_PASS) and answers AUDIT_NOT without one. The back end
// (its stand-in) keeps the rules for the name and ID number and reports the order's result.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    /** Error code passed with AUDIT_NOT: the verification service is not available. */
    public static final String CODE_SERVICE_UNAVAILABLE = "-10";

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public static void initialize(Context context) {
    }

    public static void start(String token, Context context, final RPCompletedListener listener) {
        if (listener != null) {
            boolean started = token != null && !token.isEmpty();
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(started ? AUDIT.AUDIT_PASS : AUDIT.AUDIT_NOT,
                    started ? token : CODE_SERVICE_UNAVAILABLE));
        }
    }
}
