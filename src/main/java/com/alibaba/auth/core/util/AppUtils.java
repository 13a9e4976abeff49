/*
 * Derives an identifier for the running app from its signing certificate and reports whether
 * fingerprint authentication can be used on the device. getFacetID hashes the first signing
 * certificate into a prefixed Base64 string. supportsFingerprintAuth checks the platform level,
 * then asks the fingerprint service for hardware and enrolled fingerprints.
 */
package com.alibaba.auth.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Base64;

import com.alibaba.auth.core.AppGlobal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class AppUtils {

    public static String getFacetID(Context context) {
        try {

            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = null;

            packageInfo = pm.getPackageInfo(packageName, flags);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is used; if the app has several signers, the rest are
            // ignored.
            byte[] cert = signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;

            cf = CertificateFactory.getInstance("X509");

            Certificate c = cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, not just its key, and SHA-1 always
            // yields 20 bytes.
            byte[] publicKey = md.digest(c.getEncoded());
            // 20 bytes encode to 28 Base64 characters ending in one '='; NO_PADDING drops it, so
            // the suffix is 27 characters, and NO_WRAP keeps it on one line.
            String facetID = "android-auth-facetId:" + Base64.encodeToString(publicKey, Base64.NO_PADDING | Base64.NO_WRAP);
            LogUtils.d("facetID=" + facetID);
            return facetID;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when a step above throws, so callers must handle a null result.
        return null;
    }
    public static boolean supportsFingerprintAuth() {
        // Check whether the Android version is lower than Android 6.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            // Get the fingerprint manager
            FingerprintManager fingerprintManager =
                    AppGlobal.getContext().getSystemService(FingerprintManager.class);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            }
        }
        return false;
    }
}
