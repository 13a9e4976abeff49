/*
 * Provides the key, certificate, signing and random functions behind PKIAgent. Each public method
 * checks its arguments and calls a private native-prefixed helper that returns a SAFAResult. Error
 * code 0 becomes the value. Any other code becomes a SAFAException from ExceptionInfo.errorCodeOf,
 * or one with a generic message when that lookup gives null. Key pairs live in the NS_KEY
 * namespace of SSUtils as algorithm|private|public Base64 text under a random UUID. Certificates
 * live in NS_CERT as Base64 DER under their hex serial number. Binary values pass from helper to
 * public method as Base64 strings and are decoded on the way out.
 */
package com.syroria.pki;

import android.text.TextUtils;
import android.util.Base64;

import com.syroria.ExceptionInfo;
import com.syroria.SAFAException;
import com.syroria.SAFAResult;
import com.syroria.Utils.SSUtils;

public class PKINative {

    private SAFAResult nativeInitPKI() {
        // Always reports success, so with this helper the constructor's error path never runs.
        return new SAFAResult(0);
    }

    public PKINative() throws SAFAException {
        SAFAResult safaResult = nativeInitPKI();
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode != 0) {
                // An unmapped code still throws, carrying the raw number and a fixed message.
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "initPKI unknown error");
                }
            }
        }
    }

    //////////////////////////////////////RSA-ECC///////////////////////////////////////////////////////

    private SAFAResult nativeGenerateAsymmetricKeyPair(int keyType) {
        // 密钥存在安全存储里：keyID -> 算法|私钥|公钥（Base64）
        try {
            java.security.KeyPairGenerator generator;
            // Type 0 gives RSA-1024, 1 gives RSA-2048 and 3 gives EC on secp256r1. Any other
            // value, 2 included, returns the EC key-generation error code without touching
            // storage.
            if (keyType == 0 || keyType == 1) {
                generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(keyType == 0 ? 1024 : 2048);
            } else if (keyType == 3) {
                generator = java.security.KeyPairGenerator.getInstance("EC");
                generator.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
            } else {
                return new SAFAResult(ExceptionInfo.error_ecp_gen_key_faile.errorCode);
            }
            java.security.KeyPair pair = generator.generateKeyPair();
            // A fresh random UUID, so generating twice yields two separate stored entries.
            String keyID = java.util.UUID.randomUUID().toString();
            // Stored as algorithm|PKCS#8 private|X.509 public. getAlgorithm gives RSA or EC, which
            // KeyFactory and algorithm() read back later. NO_WRAP Base64 contains neither '|' nor
            // line breaks, so loadKey's split finds exactly three parts.
            String value = pair.getPrivate().getAlgorithm() + "|"
                    + Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP) + "|"
                    + Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            // A failed write reports error_save_failed, so no ID is handed out for a key that was
            // not stored.
            if (!SSUtils.putString(NS_KEY, keyID, value)) return new SAFAResult(ExceptionInfo.error_save_failed.errorCode);
            return new SAFAResult(0, keyID);
        } catch (Exception e) {
            // Any provider or storage exception, for RSA and EC alike, reports the RSA
            // key-generation error.
            return new SAFAResult(ExceptionInfo.error_rsa_gen_key_faild.errorCode);
        }
    }


    public String generateAsymmetricKeyPair(int keyType) throws SAFAException {
        SAFAResult safaResult = nativeGenerateAsymmetricKeyPair(keyType);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                return (String) safaResult.getValue();
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "generateAsymmetricKeyPair unknown error");
                }
            }
        }
        return null;
    }

    private SAFAResult nativeGetPubKey(String keyID) {
        String[] key = loadKey(keyID);
        // key[2] is the X.509 public key in Base64. A missing or malformed entry reports
        // error_get_failed.
        return key == null ? new SAFAResult(ExceptionInfo.error_get_failed.errorCode) : new SAFAResult(0, key[2]);
    }


    public byte[] getPubKey(String keyID) throws SAFAException {
        // Null or empty IDs are rejected before any storage read.
        if (TextUtils.isEmpty(keyID)) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeGetPubKey(keyID);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                // Decodes the stored Base64 back to the DER-encoded public key bytes.
                return Base64.decode((String) safaResult.getValue(), Base64.DEFAULT);
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "getPubKey unknown error");
                }
            }
        }
        return null;
    }

    private SAFAResult nativeGenerateCSR(String keyID, CsrRequestInfo csrRequestInfo) {
        String[] key = loadKey(keyID);
        if (key == null) return new SAFAResult(ExceptionInfo.error_get_failed.errorCode);
        try {
            // Der.csr receives the rebuilt private key and the raw public key bytes. A failure in
            // either step reports error_write_csr_der_failed.
            byte[] csr = Der.csr(csrRequestInfo, privateKey(key), Base64.decode(key[2], Base64.NO_WRAP));
            return new SAFAResult(0, Base64.encodeToString(csr, Base64.NO_WRAP));
        } catch (Exception e) {
            return new SAFAResult(ExceptionInfo.error_write_csr_der_failed.errorCode);
        }
    }


    public byte[] generateCSR(String keyID, CsrRequestInfo info) throws SAFAException {
        // A null info object is rejected here, but null fields inside it still reach Der.csr.
        if (TextUtils.isEmpty(keyID) || info == null) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeGenerateCSR(keyID, info);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                // Decodes the helper's Base64 text, so callers receive raw CSR bytes.
                return Base64.decode((String) safaResult.getValue(), Base64.DEFAULT);
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "generateCSR unknown error");
                }
            }
        }
        return null;
    }

    private SAFAResult nativeSaveCertificate(int certType, byte[] cert, boolean subCert) {
        // 证书以序列号（十六进制）为 ID 保存
        try {
            // cert arrives Base64-encoded from saveCertificate and is decoded back here. Anything
            // CertificateFactory cannot parse reports error_crt_parse_failed.
            byte[] der = Base64.decode(cert, Base64.DEFAULT);
            java.security.cert.X509Certificate x509 = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
                    .getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(der));
            // The ID is the serial number in lowercase hex without leading zeros, e.g. serial 4096
            // gives 1000. A second certificate with the same serial overwrites the first. certType
            // and subCert are not consulted.
            String certID = x509.getSerialNumber().toString(16);
            if (!SSUtils.putString(NS_CERT, certID, Base64.encodeToString(der, Base64.NO_WRAP))) {
                return new SAFAResult(ExceptionInfo.error_save_failed.errorCode);
            }
            return new SAFAResult(0, certID);
        } catch (Exception e) {
            return new SAFAResult(ExceptionInfo.error_crt_parse_failed.errorCode);
        }
    }


    public String saveCertificate(int certType, byte[] cert, boolean subCert) throws SAFAException {
        if (cert == null || cert.length == 0) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        // Raw bytes are Base64-encoded only to hand them to the helper, which decodes them again.
        // Null or empty input throws before that.
        SAFAResult safaResult = nativeSaveCertificate(certType, Base64.encode(cert, Base64.DEFAULT), subCert);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                return (String) safaResult.getValue();
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "saveCertificate unknown error");
                }
            }
        }
        return null;
    }

    private SAFAResult nativeDeleteCertificate(String certID) {
        // Checks presence first, so deleting an unknown ID reports error_delete_failed instead of
        // succeeding.
        if (SSUtils.getString(NS_CERT, certID, null) == null) return new SAFAResult(ExceptionInfo.error_delete_failed.errorCode);
        return SSUtils.remove(NS_CERT, certID) ? new SAFAResult(0) : new SAFAResult(ExceptionInfo.error_delete_failed.errorCode);
    }


    public boolean deleteCertificate(String certID) throws SAFAException {
        if (TextUtils.isEmpty(certID)) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeDeleteCertificate(certID);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                return true;
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "deleteCertificate unknown error");
                }
            }
        }
        return false;
    }

    private SAFAResult nativeGetCertificateByID(String certID) {
        String cert = SSUtils.getString(NS_CERT, certID, null);
        // Returns the stored Base64 text unchanged. The public method decodes it to DER.
        return cert == null ? new SAFAResult(ExceptionInfo.error_get_failed.errorCode) : new SAFAResult(0, cert);
    }


    public byte[] getCertificateByID(String certID) throws SAFAException {
        if (TextUtils.isEmpty(certID)) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeGetCertificateByID(certID);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                return Base64.decode((String) safaResult.getValue(), Base64.DEFAULT);
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "getCertificateByID unknown error");
                }
            }
        }
        return null;
    }

    private SAFAResult nativeCheckCertificateStatus(String certID, int condition) {
        // condition：0 是否存在，1 是否过期，2 存在且在有效期内
        String cert = SSUtils.getString(NS_CERT, certID, null);
        // A missing certificate reports error_get_failed for every condition.
        if (cert == null) return new SAFAResult(ExceptionInfo.error_get_failed.errorCode);
        // Condition 0 stops after the lookup. Every other value, not only 1 and 2, runs the parse
        // and validity check below.
        if (condition == 0) return new SAFAResult(0);
        try {
            ((java.security.cert.X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                    .generateCertificate(new java.io.ByteArrayInputStream(Base64.decode(cert, Base64.NO_WRAP)))).checkValidity();
            // checkValidity compares against the current device time. Outside notBefore..notAfter
            // it reports error_mbedtls_x509_time, while stored text that fails to parse reports
            // error_crt_parse_failed.
            return new SAFAResult(0);
        } catch (java.security.cert.CertificateExpiredException | java.security.cert.CertificateNotYetValidException e) {
            return new SAFAResult(ExceptionInfo.error_mbedtls_x509_time.errorCode);
        } catch (Exception e) {
            return new SAFAResult(ExceptionInfo.error_crt_parse_failed.errorCode);
        }
    }


    public int checkCertificateStatus(String certID, int condition) throws SAFAException {
        if (TextUtils.isEmpty(certID)) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeCheckCertificateStatus(certID, condition);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                // Success is 0. Any failed check throws instead of returning a status.
                return 0;
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "checkCertificateStatus unknown error");
                }
            }
        }
        return 1;
    }

    private SAFAResult nativeSignWithPrivateKey(String keyID, byte[] plainText, int signScheme, int hashType) {
        String[] key = loadKey(keyID);
        if (key == null) return new SAFAResult(ExceptionInfo.error_get_failed.errorCode);
        try {
            // The algorithm comes only from the stored key type and hashType, and signScheme is
            // not consulted. For example, an RSA key with hashType 2 signs with SHA256withRSA.
            java.security.Signature signature = java.security.Signature.getInstance(algorithm(key[0], hashType));
            signature.initSign(privateKey(key));
            signature.update(plainText);
            // The signature travels as Base64, and signWithPrivateKey decodes it to return raw
            // signature bytes.
            return new SAFAResult(0, Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            return new SAFAResult(ExceptionInfo.error_sign_failed.errorCode);
        }
    }


    public byte[] signWithPrivateKey(String keyID, byte[] plainText, int signScheme, int hashType) throws SAFAException {
        // Empty data is rejected here, so the helper never signs a zero-length message.
        if (TextUtils.isEmpty(keyID) || plainText == null || plainText.length == 0) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeSignWithPrivateKey(keyID, plainText, signScheme, hashType);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                return Base64.decode((String) safaResult.getValue(), Base64.DEFAULT);
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "signWithPrivateKey unknown error");
                }
            }
        }
        return null;
    }

    private SAFAResult nativeVerifySignatureWithPubKey(String keyID, byte[] plainText, byte[] signature, int signScheme, int hashType) {
        String[] key = loadKey(keyID);
        if (key == null) return new SAFAResult(ExceptionInfo.error_get_failed.errorCode);
        try {
            // Rebuilds the public key from the stored X.509 bytes, using the algorithm name the
            // key was generated with.
            java.security.PublicKey publicKey = java.security.KeyFactory.getInstance(key[0])
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(Base64.decode(key[2], Base64.NO_WRAP)));
            java.security.Signature verifier = java.security.Signature.getInstance(algorithm(key[0], hashType));
            verifier.initVerify(publicKey);
            verifier.update(plainText);
            // signature was Base64-encoded by the public method and is decoded here. A mismatch
            // and any exception, such as a malformed signature, both report
            // error_pkcs1_v15_verify_failed, for EC keys too.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT))
                    ? new SAFAResult(0) : new SAFAResult(ExceptionInfo.error_pkcs1_v15_verify_failed.errorCode);
        } catch (Exception e) {
            return new SAFAResult(ExceptionInfo.error_pkcs1_v15_verify_failed.errorCode);
        }
    }


    public int verifySignatureWithPubKey(String keyID, byte[] plainText, byte[] signature, int signScheme, int hashType) throws SAFAException {
        if (TextUtils.isEmpty(keyID) || plainText == null || plainText.length == 0 || signature == null || signature.length == 0) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeVerifySignatureWithPubKey(keyID, plainText, Base64.encode(signature, Base64.DEFAULT), signScheme, hashType);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                // Returns 1 for a valid signature. An invalid one throws rather than returning 0.
                return 1;
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "verifySignatureWithPubKey unknown error");
                }
            }
        }
        return 0;
    }

    private SAFAResult nativeGetRandom(int length) {
        // Zero or negative lengths report error_params.
        if (length <= 0) return new SAFAResult(ExceptionInfo.error_params.errorCode);
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        // SecureRandom draws each position uniformly from the 62 letters and digits, so length 16
        // yields 16 alphanumeric characters, not arbitrary bytes.
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return new SAFAResult(0, sb.toString());
    }


    public byte[] getRandom(int len) throws SAFAException {
        SAFAResult safaResult = nativeGetRandom(len);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                // All characters are ASCII, so the array has exactly len entries, each one of the
                // 62 character codes.
                return ((String) safaResult.getValue()).getBytes();
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "getRandom unknown error");
                }
            }
        }
        return null;
    }

    private SAFAResult nativeGetDeviceSignature(final byte[] data) {
        // 以本机的设备密钥做 HMAC-SHA256，十六进制
        try {
            // The HMAC key is created on the first call as a 32-character random string and stored
            // under device_key in NS_KEY, and later calls reuse it. The value contains no '|', so
            // loadKey never treats it as a key pair.
            String deviceKey = SSUtils.getString(NS_KEY, "device_key", null);
            if (deviceKey == null) {
                deviceKey = (String) nativeGetRandom(32).getValue();
                SSUtils.putString(NS_KEY, "device_key", deviceKey);
            }
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(deviceKey.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            // HMAC-SHA256 gives 32 bytes, written as 64 lowercase hex characters.
            for (byte b : mac.doFinal(data)) hex.append(String.format("%02x", b));
            return new SAFAResult(0, hex.toString());
        } catch (Exception e) {
            return new SAFAResult(ExceptionInfo.error_sign_failed.errorCode);
        }
    }

    public byte[] getDeviceSignature(final byte[] data) throws SAFAException {
        // Null or empty data is rejected before the device key is read or created.
        if (data == null || data.length == 0) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeGetDeviceSignature(data);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                // Returns the 64 ASCII bytes of the hex string, not the 32 raw MAC bytes.
                return ((String) safaResult.getValue()).getBytes();
            } else {
                ExceptionInfo exceptionInfo = ExceptionInfo.errorCodeOf(errorCode);
                if (exceptionInfo != null) {
                    throw new SAFAException(exceptionInfo);
                } else {
                    throw new SAFAException(errorCode, "getDeviceSignature unknown error");
                }
            }
        }
        return null;
    }
    /**
     * These are namespace names in SSUtils. Renaming them leaves keys and certificates stored
     * under the old names unreachable.
     */
    public static final String NS_KEY = "pki_key";
    public static final String NS_CERT = "pki_cert";

    /** [算法, 私钥, 公钥]，不存在时为 null */
    public static String[] loadKey(String keyID) {
        // Reads the underlying store directly. A value that does not split into exactly three
        // parts is treated as a missing key.
        String value = com.syroria.Utils.SSUtils.getString(NS_KEY, keyID, null);
        if (value == null) return null;
        String[] parts = value.split("\\|");
        return parts.length == 3 ? parts : null;
    }

    public static java.security.PrivateKey privateKey(String[] key) throws java.security.GeneralSecurityException {
        // Uses key[0] as the KeyFactory algorithm and key[1] as PKCS#8 Base64, matching the layout
        // written at key generation.
        return java.security.KeyFactory.getInstance(key[0])
                .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(Base64.decode(key[1], Base64.NO_WRAP)));
    }

    /** hashType：1 SHA-1，其余 SHA-256 */
    public static String algorithm(String keyAlgorithm, int hashType) {
        String hash = hashType == 1 ? "SHA1" : "SHA256";
        // Any key algorithm other than EC maps to RSA. For example, EC with hashType 1 gives
        // SHA1withECDSA, and RSA with hashType 5 gives SHA256withRSA.
        return hash + ("EC".equals(keyAlgorithm) ? "withECDSA" : "withRSA");
    }
}
