// Stand-in for Alibaba real-person verification SDK (not served by any registry): no verification service, so start() answers AUDIT_NOT.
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
            new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(AUDIT.AUDIT_NOT, CODE_SERVICE_UNAVAILABLE));
        }
    }
}
