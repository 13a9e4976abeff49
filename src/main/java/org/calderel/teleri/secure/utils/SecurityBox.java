/*
 * Implements ISecurityBox for request security. Keys, certificate data, credit codes and tokens
 * are kept as strings in the "security_box" store through getSecurityData and setSecurityData. Key
 * generation, CSR creation, certificate saving and private-key signing all go through one lazily
 * created PKIAgent. To sign a request, sortedParams first flattens the parameter map into
 * key-sorted k=v pairs joined by &, and that text is then either signed with the stored asymmetric
 * key or hashed with a secret through MD5. Signing returns an empty string until
 * generateAsymmetricKeyPair or generateCSR has stored a key number under asymKeyNo. Risk data and
 * API tokens come from the SecurityGuardManager that initRiskDeviceSdk caches in sgMgr.
 */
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
     * Holds the last pair made by genKeyPair. Because the field is static, each call replaces it
     * for every instance.
     */
    public static KeyPair key;

    /**
     * Entry names in the "security_box" store. sn is only a prefix, which saveCertificateSn and
     * getCertificateSn complete with _A or _B.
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

    public static final String ENCODE_ALGORITHM = "SHA-256";
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    public static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * Null until initRiskDeviceSdk succeeds. While it is null, collectRiskInfo leaves out the umid
     * and addSecurityModuleByApiName returns an empty string.
     */
    public static SecurityGuardManager sgMgr = null;


    public static final boolean mKpiSignSwitch = true;
    public static String userID;

    public static PKIAgent syroriaPkiAgent = null;

    /*
     * subMobileDN:证书中拼装request的公共部分
     */
    public static String subMobileDN = "C=CN,ST=Shanghai,L=Shanghai,O=Example Corp\\, Ltd," +
            "OU=YunOS Auto Mobile,CN=";

    /**
     * Creates the shared agent once under the class lock. If the constructor throws SAFAException,
     * the field stays null, null is returned, and the next call tries again; every PKI method here
     * checks for that null.
     */
    public static PKIAgent getSyroriaPkiAgent() {
        synchronized (SecurityBox.class) {
            if (syroriaPkiAgent == null) {
                try {
                    syroriaPkiAgent = new PKIAgent();
                } catch (com.syroria.SAFAException e) {
                    android.util.Log.e(TAG, "PKIAgent init failed", e);
                }
            }
            return syroriaPkiAgent;
        }
    }

    @Override
    public String getSecurityRandomValue() {
        // Takes the 32 hex digits of a random UUID without dashes and keeps the first 16. The
        // value is also stored under random_value so it can be read back later.
        String value = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        setSecurityData(randomValue, value);
        return value;
    }

    @Override
    public String getSecurityTimeStamp() {
        // Milliseconds since the epoch as decimal text, also stored under sec_time_stamp.
        String value = String.valueOf(System.currentTimeMillis());
        setSecurityData(securityTimeStamp, value);
        return value;
    }

    @Override
    public void addCreditCodeFieldForPlatA(String aesCreditCode, Map<String, String> paramsMap) {
        // 请求带上信用码和认证令牌
        if (paramsMap == null) return;
        // A null code is sent as an empty string. The token read from authen_token, which
        // saveCreditCodeRelatedInfo writes, is added only when it is non-empty.
        paramsMap.put(creditCode, aesCreditCode == null ? "" : aesCreditCode);
        String token = getSecurityData(authenTokenField);
        if (token != null && !token.isEmpty()) paramsMap.put(authenTokenField, token);
    }

    /**
     * Makes a plain JCA RSA pair of the given size, kept only in memory and in key. It does not
     * touch the PKIAgent key that signedByPrivateKey uses.
     */
    public static KeyPair genKeyPair(int keySize) throws Exception {
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(keySize);
        key = generator.generateKeyPair();
        return key;
    }

    @Override
    public int checkCertificateStatus(int certSourceType) {
        // 0 证书有效；1 没有证书或证书已失效，需要重新申请
        String id = getSecurityData(certID);
        PKIAgent agent = getSyroriaPkiAgent();
        // The result is 0 only when a certificate id is stored, the agent exists and its validity
        // check returns 0. Any other outcome, including a SAFAException, gives 1.
        if (id == null || id.isEmpty() || agent == null) return 1;
        try {
            return agent.checkCertificateStatus(id, PKIAgent.CERT_VALID_CHECK) == 0 ? 0 : 1;
        } catch (com.syroria.SAFAException e) {
            return 1;
        }
    }

    @Override
    public void checkIntegrity(Context context) {
        // 安装包校验由安全 SDK 完成，这里只记录结果
        try {
            // The component is only fetched here. If it cannot be obtained, a warning is logged
            // and nothing is thrown.
            SecurityGuardManager.getInstance(context).getPackageValidityCheckComp();
        } catch (Exception e) {
            android.util.Log.w(TAG, "integrity check unavailable: " + e);
        }
    }

    @Override
    public String collectRiskInfo() {
        // 风控信息：设备标识与安全令牌
        try {
            // Any exception while building the object yields an empty string rather than partial
            // JSON. umid is present only after initRiskDeviceSdk has set sgMgr.
            JSONObject info = new JSONObject();
            info.put("uuid", getMobileUuid());
            info.put("model", android.os.Build.MODEL);
            info.put("ip", getLocalIpAddress());
            if (sgMgr != null) info.put("umid", sgMgr.getUMIDComp().getSecurityToken());
            return info.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String encoderByMd5(String txt) {
        try {
            // Returns the lowercase hex MD5 of the UTF-8 bytes, 32 characters long. A null input,
            // or any other failure, gives "".
            return bytesToHexString(java.security.MessageDigest.getInstance("MD5").digest(txt.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public String getLocalIpAddress() {
        Context context = org.calderel.teleri.core.utils.ContextPool.getApplication();
        android.net.wifi.WifiManager wm = context == null ? null
                : (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi address is used only when Wi-Fi is on and reports a non-zero address.
        // Otherwise, or when there is no application context, the address is taken from the
        // network interfaces instead.
        if (wm != null && wm.isWifiEnabled() && wm.getConnectionInfo() != null && wm.getConnectionInfo().getIpAddress() != 0) {
            return intToIp(wm.getConnectionInfo().getIpAddress());
        }
        return getMoblieIp();
    }

    private String getMoblieIp() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order. If none
            // exists or enumeration fails, it returns "".
            for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.w(TAG, e.toString());
        }
        return "";
    }

    public static String intToIp(int inetAddress) {
        // The int holds the lowest address byte first, so 0x0101A8C0 gives 192.168.1.1. Masking
        // each part with 0xFF drops the sign bits that the arithmetic shift brings in.
        return (inetAddress & 0xFF) + "." + ((inetAddress >> 8) & 0xFF) + "." + ((inetAddress >> 16) & 0xFF) + "."
                + ((inetAddress >> 24) & 0xFF);
    }

    public static Map<String, Object> jsonToMap(JSONObject jsonObject) {
        Map<String, Object> map = new java.util.HashMap<>();
        java.util.Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // opt keeps each value as parsed, such as a nested JSONObject, JSONArray or number.
            // The HashMap order has no relation to the JSON order.
            map.put(k, jsonObject.opt(k));
        }
        return map;
    }

    /**
     * For {b=2, a=1} and key k, the hashed text is a=1&b=2k. A null value appears as the text
     * null, and an empty map hashes the key alone.
     */
    public String signedRequestWithMd5(Map<String, Object> paramsMap, String md5Key) {
        // 参数按 key 排序拼成 k=v&...，末尾接密钥，取 MD5
        return encoderByMd5(sortedParams(paramsMap, new SecurityBox$3(this)) + md5Key);
    }

    @Override
    public String signedRequestWithPrivateKeyPlatA(Map<String, Object> paramsMap) {
        // Signs the key-sorted k=v&... text with the stored asymmetric key. An empty map gives an
        // empty source text and therefore an empty result.
        return signedByPrivateKey(0, sortedParams(paramsMap, new SecurityBox$1(this)), false);
    }

    public String signedRequestWithPrivateKeyPlatB(Map<String, Object> paramsMap) {
        return signedByPrivateKey(1, sortedParams(paramsMap, new SecurityBox$2(this)), false);
    }

    public PublicKey loadPublicKey() {
        try {
            // Decodes the Base64 X.509 public key that saveKey wrote. Any decode or parse failure
            // returns null.
            byte[] encoded = android.util.Base64.decode(getSecurityData(publickKey), android.util.Base64.NO_WRAP);
            return java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            return null;
        }
    }

    public PrivateKey loadPrivateKey() {
        try {
            // Decodes the Base64 PKCS#8 private key that saveKey wrote. Any decode or parse
            // failure returns null.
            byte[] encoded = android.util.Base64.decode(getSecurityData(privateKey), android.util.Base64.NO_WRAP);
            return java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(encoded));
        } catch (Exception e) {
            return null;
        }
    }

    // 生成非对称密钥
    @Override
    public String generateAsymmetricKeyPair(int keyBits) {
        // keyBits：0 为 RSA1024，其余 RSA2048；返回密钥编号，失败为空串
        PKIAgent agent = getSyroriaPkiAgent();
        if (agent == null) return "";
        try {
            // keyBits only chooses between zero and non-zero, so both 1 and 2048 give RSA 2048.
            // The id is stored before the null check, and setSecurityData turns a null id into an
            // empty entry.
            String keyId = agent.generateAsymmetricKeyPair(keyBits == 0 ? PKIAgent.RSA_KEYTYPE_1024 : PKIAgent.RSA_KEYTYPE_2048);
            setSecurityData(asymKeyNo, keyId);
            return keyId == null ? "" : keyId;
        } catch (com.syroria.SAFAException e) {
            return "";
        }
    }

    @Override
    public String saveCertificate(int certSourceType, final byte[] certificateData, boolean fromCommand) {
        // 保存服务端签发的证书，返回证书编号，失败为空串
        PKIAgent agent = getSyroriaPkiAgent();
        if (agent == null) return "";
        try {
            // The agent's id goes under cert_id, which checkCertificateStatus reads back, and the
            // raw certificate bytes are kept Base64-encoded under certificate.
            String id = agent.saveCertificate(certSourceType, certificateData, false);
            setSecurityData(certID, id);
            setSecurityData(certificate, android.util.Base64.encodeToString(certificateData, android.util.Base64.NO_WRAP));
            return id == null ? "" : id;
        } catch (com.syroria.SAFAException e) {
            return "";
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityBox.class);
    }

    @Override
    public void initRiskDeviceSdk(final Context context) {
        try {
            // Caches the manager in the static sgMgr for later token and risk calls. On failure
            // the field keeps its previous value and the error is logged.
            sgMgr = SecurityGuardManager.getInstance(context);
        } catch (Exception e) {
            android.util.Log.e(TAG, "security sdk init failed", e);
        }
    }

    @Override
    public String addSecurityModuleByApiName(String apiName) {
        // 需要守卫的接口返回安全令牌，其余返回空串
        boolean guarded = java.util.Arrays.asList(SecurityFilterAPIList.tokenApiList_A).contains(apiName)
                || java.util.Arrays.asList(SecurityFilterAPIList.tokenApiList_B).contains(apiName);
        // Names are matched exactly against both lists. A null name, an unlisted name or a missing
        // sgMgr all yield "".
        if (!guarded || sgMgr == null) return "";
        try {
            return sgMgr.getUMIDComp().getSecurityToken();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSecurityData(String key) {
        // All entries share the single "security_box" namespace, and "" is passed as the default.
        return com.syroria.Utils.SSUtils.getString("security_box", key, "");
    }

    public static boolean setSecurityData(String key, String value) {
        // Null values are written as empty strings, so a value written here never reads back as
        // null.
        return com.syroria.Utils.SSUtils.putString("security_box", key, value == null ? "" : value);
    }

    public static String staticDataStoreGetExtraData(Context context) {
        try {
            return SecurityGuardManager.getInstance(context).getStaticDataStoreComp().getExtraData("extra_data", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String saveCertificateSn(String mobileKeySn, boolean isForPlatA) {
        // Stores mobileKeySn under sn_A or sn_B and returns it unchanged.
        setSecurityData(sn + (isForPlatA ? "_A" : "_B"), mobileKeySn);
        return mobileKeySn;
    }

    @Override
    public String getCertificateSn(boolean isForPlatA) {
        return getSecurityData(sn + (isForPlatA ? "_A" : "_B"));
    }

    public String signedByPrivateKey(int certSourceType, String signDataSrc, boolean fromCommand) {
        // 用手机证书的私钥签名（SHA256withRSA），Base64；没有密钥时为空串
        PKIAgent agent = getSyroriaPkiAgent();
        String keyId = getSecurityData(asymKeyNo);
        // Needs the agent, a stored asymmetric key number and non-empty data. If any of them is
        // missing, or signing throws, the result is "".
        if (agent == null || keyId.isEmpty() || signDataSrc == null || signDataSrc.isEmpty()) return "";
        try {
            // Signs the UTF-8 bytes with RSA PKCS#1 v1.5 over SHA-256, then encodes the result as
            // Base64 without line breaks.
            byte[] sig = agent.signWithPrivateKey(keyId, signDataSrc.getBytes("UTF-8"), PKIAgent.SIGN_SCHEME_RSA_PKCS1_V1_5, PKIAgent.SHA_256_TYPE);
            return android.util.Base64.encodeToString(sig, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String makeCreditCode() {
        // 设备标识、时间戳、随机数用私钥签名
        String content = getMobileUuid() + getSecurityTimeStamp() + getSecurityRandomValue();
        // The three parts are evaluated left to right. Because the timestamp and random value are
        // also stored, sec_time_stamp and random_value hold exactly what was signed.
        return signedByPrivateKey(0, content, false);
    }

    @Override
    public void saveCreditCodeRelatedInfo(String creditCode, String aesKey, String authenTokens) {
        // Overwrites all three entries, and a null argument clears its entry to "".
        setSecurityData(SecurityBox.creditCode, creditCode);
        setSecurityData(aesKeyField, aesKey);
        setSecurityData(authenTokenField, authenTokens);
    }

    @Override
    public String getMobileUuid() {
        return org.calderel.teleri.core.utils.Device.getId();
    }

    public String genHMAC(String value, String secretKey) {
        try {
            // Computes HMAC-SHA1 with the UTF-8 secret and returns it as Base64 without wrapping.
            // Null arguments or any failure give "".
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(new javax.crypto.spec.SecretKeySpec(secretKey.getBytes("UTF-8"), HMAC_SHA1_ALGORITHM));
            return android.util.Base64.encodeToString(mac.doFinal(value.getBytes("UTF-8")), android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public byte[] sign(PrivateKey privateKey, final String content) {
        try {
            // Signs with SHA256withRSA using a JCA private key, such as one from loadPrivateKey.
            // Any failure returns null.
            java.security.Signature signature = java.security.Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            return signature.sign();
        } catch (Exception e) {
            return null;
        }
    }

    public String bytesToHexString(byte[] array) {
        StringBuilder sb = new StringBuilder();
        // Formatter treats a negative byte as unsigned for %x, so -1 becomes ff and every byte
        // yields exactly two lowercase digits.
        for (byte b : array) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public void saveKey(KeyPair kp, String rsaPassword) {
        // Stores the X.509 and PKCS#8 encodings as Base64 without wrapping, which are the forms
        // loadPublicKey and loadPrivateKey decode.
        setSecurityData(publickKey, android.util.Base64.encodeToString(kp.getPublic().getEncoded(), android.util.Base64.NO_WRAP));
        setSecurityData(privateKey, android.util.Base64.encodeToString(kp.getPrivate().getEncoded(), android.util.Base64.NO_WRAP));
    }

    public static byte[] toBytes(String chars) {
        // 十六进制字符串转字节
        byte[] out = new byte[chars.length() / 2];
        // Reads two hex digits per byte, so "0aff" gives {10, -1}. An odd trailing digit is
        // ignored, and a non-hex pair throws NumberFormatException.
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(chars.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    public static void saveCSRPem(byte[] csr, String pemPath) throws Exception {
        // DEFAULT Base64 breaks the body into lines and ends it with a newline, so the END marker
        // starts its own line. I/O errors propagate to the caller.
        String pem = "-----BEGIN CERTIFICATE REQUEST-----\n" + android.util.Base64.encodeToString(csr, android.util.Base64.DEFAULT)
                + "-----END CERTIFICATE REQUEST-----\n";
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pemPath)) {
            out.write(pem.getBytes("UTF-8"));
        }
    }

    public void saveFile(byte[] inData, String outPath) {
        // Unlike saveCSRPem, this method logs write errors and does not rethrow them.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(outPath)) {
            out.write(inData);
        } catch (java.io.IOException e) {
            android.util.Log.e(TAG, "save failed: " + outPath, e);
        }
    }

    @Override
    public String generateCSR() {
        // 用手机密钥生成证书请求（主题为 subMobileDN + 设备标识），Base64
        PKIAgent agent = getSyroriaPkiAgent();
        String keyId = getSecurityData(asymKeyNo);
        // With no stored key number, an RSA 2048 key is made first, since the argument 1 is
        // non-zero. That call also stores asymKeyNo.
        if (keyId.isEmpty()) keyId = generateAsymmetricKeyPair(1);
        if (agent == null || keyId.isEmpty()) return "";
        try {
            // The subject fields mirror subMobileDN, with the device id as the common name.
            com.syroria.pki.CsrRequestInfo info = new com.syroria.pki.CsrRequestInfo("CN", "Shanghai", "Shanghai",
                    "Example Corp, Ltd", "YunOS Auto Mobile", getMobileUuid());
            // Returns the CSR bytes as Base64 and also stores them under csr. A SAFAException
            // gives "".
            String value = android.util.Base64.encodeToString(agent.generateCSR(keyId, info), android.util.Base64.NO_WRAP);
            setSecurityData(csr, value);
            return value;
        } catch (com.syroria.SAFAException e) {
            return "";
        }
    }

    /** 参数按 comparator 排序后拼成 k1=v1&k2=v2 */
    public static String sortedParams(Map<String, Object> paramsMap, java.util.Comparator<Map.Entry<String, Object>> comparator) {
        // Sorting a copy leaves the caller's map untouched. For example, {b=2, a=1} gives a=1&b=2
        // and an empty map gives "", while a null key would throw inside the comparator.
        java.util.List<Map.Entry<String, Object>> entries = new java.util.ArrayList<>(paramsMap.entrySet());
        java.util.Collections.sort(entries, comparator);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : entries) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
