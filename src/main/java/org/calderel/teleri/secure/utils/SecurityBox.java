package org.calderel.teleri.secure.utils;

import android.content.Context;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.syroria.open.pki.PKIAgent;
import com.j2c.enhance.SoLoad295726598;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Map;

import org.json.JSONObject;
import org.calderel.teleri.core.security.ISecurityBox;

/**
 * 安全相关工具类
 */
public class SecurityBox implements ISecurityBox {

    public static final String TAG = "SecurityBox";

    /**
     * Shared by all SecurityBox instances, since it is static; it holds whatever KeyPair was last
     * assigned.
     */
    public static KeyPair key;

    /**
     * These are compile-time constants. javac copies static final String values into the classes
     * that use them, so after changing any of this text, recompile those classes too.
     */
    public static final String csr = "csr";
    public static final String certificate = "certificate";

    public static final String publickKey = "public_key";
    public static final String privateKey = "private_key";
    public static final String sn = "sn";

    public static final String asymKeyNo = "asymKeyNo";
    public static final String symKeyNo = "symKeyNo";
    public static final String certID = "cert_id";

    public static final String creditCode = "credit_code";
    public static final String randomValue = "random_value";
    public static final String securityTimeStamp = "sec_time_stamp";
    public static final String aesKeyField = "aes_key";
    public static final String authenTokenField = "authen_token";

    /**
     * These are standard JCA algorithm names for a digest, an RSA signature over SHA-256, and an
     * HMAC.
     */
    public static final String ENCODE_ALGORITHM = "SHA-256";
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    public static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * Starts as null.
     */
    public static SecurityGuardManager sgMgr = null;


    /**
     * A compile-time constant of true. Callers that branch on it have the false branch dropped at
     * compile time, so changing it needs a recompile of those callers.
     */
    public static final boolean mKpiSignSwitch = true;
    public static String userID;

    public static PKIAgent syroriaPkiAgent = null;

    /*
     * subMobileDN:证书中拼装request的公共部分
     */
    public static String subMobileDN = "C=CN,ST=Shanghai,L=Shanghai,O=Example Corp\\, Ltd," +
            "OU=YunOS Auto Mobile,CN=";

    public static native PKIAgent getSyroriaPkiAgent();

    @Override
    public native String getSecurityRandomValue();

    @Override
    public native String getSecurityTimeStamp();

    @Override
    public native void addCreditCodeFieldForPlatA(String aesCreditCode,
                                                  Map<String, String> paramsMap);

    /**
     * Declares a plain Exception, so callers must catch or rethrow the broad type.
     */
    public static native KeyPair genKeyPair(int keySize) throws Exception;

    @Override
    public native int checkCertificateStatus(int certSourceType);

    @Override
    public native void checkIntegrity(Context context);

    @Override
    public native String collectRiskInfo();

    public native String encoderByMd5(String txt);

    public native String getLocalIpAddress();

    private native String getMoblieIp();

    public static native String intToIp(int inetAddress);

    public static native Map<String, Object> jsonToMap(JSONObject jsonObject);

    public native String signedRequestWithMd5(Map<String, Object> paramsMap, String md5Key);

    @Override
    public native String signedRequestWithPrivateKeyPlatA(Map<String, Object> paramsMap);

    public native String signedRequestWithPrivateKeyPlatB(Map<String, Object> paramsMap);

    public native PublicKey loadPublicKey();

    public native PrivateKey loadPrivateKey();

    // 生成非对称密钥
    @Override
    public native String generateAsymmetricKeyPair(int keyBits);

    @Override
    public native String saveCertificate(int certSourceType,
                                         final byte[] certificateData, boolean fromCommand);

    static {
        // Each native method must be bound to the loaded library before it is called, or it fails
        // with UnsatisfiedLinkError. Loading the library in the static initializer binds it once,
        // when the class first initializes.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityBox.class);
    }

    @Override
    public native void initRiskDeviceSdk(final Context context);

    @Override
    public native String addSecurityModuleByApiName(String apiName);

    public static native String getSecurityData(String key);

    public static native boolean setSecurityData(String key, String value);

    public static native String staticDataStoreGetExtraData(Context context);

    @Override
    public native String saveCertificateSn(String mobileKeySn, boolean isForPlatA);

    @Override
    public native String getCertificateSn(boolean isForPlatA);

    public native String signedByPrivateKey(int certSourceType, String signDataSrc, boolean fromCommand);

    @Override
    public native String makeCreditCode();

    @Override
    public native void saveCreditCodeRelatedInfo(String creditCode, String aesKey, String authenTokens);

    @Override
    public native String getMobileUuid();

    public native String genHMAC(String value, String secretKey);

    public native byte[] sign(PrivateKey privateKey, final String content);

    public native String bytesToHexString(byte[] array);

    public native void saveKey(KeyPair kp, String rsaPassword);

    public static native byte[] toBytes(String chars);

    /**
     * The parameter csr hides the static constant csr inside this method.
     */
    public native static void saveCSRPem(byte[] csr, String pemPath) throws Exception;

    public native void saveFile(byte[] inData, String outPath);

    @Override
    public native String generateCSR();

}
