/*
 * Wraps Security Guard components behind a lazily created singleton. init obtains the package
 * validity check component once, using the application context, and checkEnv delegates to it;
 * getToken reads from umidComponent when it is set. Each SecException from the library is rethrown
 * as a SAFAException carrying its code and message.
 */
package com.syroria.protect;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.pkgvaliditycheck.IPkgValidityCheckComponent;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;
import com.syroria.SAFAException;

public class RiskDetector {
    public boolean initialized = false;

    public IPkgValidityCheckComponent validityComponent;

    public IUMIDComponent umidComponent;

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * JVM class initialization makes it one-time.
     */
    private static class InstanceHolder {
        public static final RiskDetector INSTANCE = new RiskDetector();

        public static RiskDetector get() {
            return INSTANCE;
        }
    }

    private RiskDetector() {
    }

    public static RiskDetector getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @throws SAFAException
     */
    public void init(Context context) throws SAFAException {
        // After a successful run, later calls do nothing; if the library throws, initialized stays
        // false so init can be retried.
        if (!initialized) {
            try {
                // Contexts that are not an Application are replaced with their application
                // context.
                if (context instanceof Application) {
                    validityComponent = SecurityGuardManager.getInstance(context)
                            .getPackageValidityCheckComp();
                } else {
                    validityComponent = SecurityGuardManager.getInstance(context.getApplicationContext())
                            .getPackageValidityCheckComp();
                }
            } catch (SecException e) {
                throw new SAFAException(e.getErrorCode(), e.getMessage());
            }
            initialized = true;
        }
    }

    /**
     * 获取设备标示
     */
    public String getToken() throws SAFAException {
        String token = "";
        try {
            // Returns the empty string when umidComponent is null.
            if (umidComponent != null) {
                token = umidComponent.getSecurityToken(0);
            }
        } catch (SecException e) {
            throw new SAFAException(e.getErrorCode(), e.getMessage());
        }
        return token;
    }

    /**
     * Always throws, with code -1.
     */
    public String getUnsupportedToken() throws SAFAException {
        throw new SAFAException(-1, "does not support this method now");
    }

    /**
     * 安全检测
     */
    public int checkEnv(String... signature) throws SAFAException {
        // Returns -1 when init has not set the component.
        if (validityComponent == null) {
            Log.e("riskydetect", "is miscaar included in this project");
            return -1;
        } else {
            try {
                return validityComponent.checkEnvAndFiles(signature);
            } catch (SecException e) {
                throw new SAFAException(e.getErrorCode(), e.getMessage());
            }
        }
    }

    /**
     * Always returns the empty string.
     */
    public String getLegacyToken() throws SAFAException {
        return "";
    }
}
