package com.syroria.pki;

import android.text.TextUtils;
import android.util.Base64;

import com.syroria.ExceptionInfo;
import com.syroria.SAFAException;
import com.syroria.SAFAResult;

/**
 * Java side of the native PKI calls. Each public method checks its arguments, then maps the
 * SAFAResult. Code 0 yields the value. A code known to ExceptionInfo throws that SAFAException.
 * Any other code throws with the code and the method name. A null result yields null, false, or
 * the method's fallback number.
 */
public class PKINative {

    private native SAFAResult nativeInitPKI();

    /**
     * Runs native PKI init once per instance. A null result counts as success.
     */
    public PKINative() throws SAFAException {
        SAFAResult safaResult = nativeInitPKI();
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode != 0) {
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

    private native SAFAResult nativeGenerateAsymmetricKeyPair(int keyType);


    /**
     * keyType is not range-checked here. See the key type codes in PKIAgent.
     */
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

    private native SAFAResult nativeGetPubKey(String keyID);


    /**
     * Native code returns Base64 text, decoded here with DEFAULT, which also accepts line breaks.
     * For example, "AQID" becomes the bytes 1, 2, 3.
     */
    public byte[] getPubKey(String keyID) throws SAFAException {
        if (TextUtils.isEmpty(keyID)) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeGetPubKey(keyID);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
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

    private native SAFAResult nativeGenerateCSR(String keyID, CsrRequestInfo csrRequestInfo);


    public byte[] generateCSR(String keyID, CsrRequestInfo info) throws SAFAException {
        if (TextUtils.isEmpty(keyID) || info == null) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeGenerateCSR(keyID, info);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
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

    private native SAFAResult nativeSaveCertificate(int certType, byte[] cert, boolean subCert);


    /**
     * certType is passed unchecked. Only cert is required to be non-empty.
     */
    public String saveCertificate(int certType, byte[] cert, boolean subCert) throws SAFAException {
        if (cert == null || cert.length == 0) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        // The certificate crosses to native code as Base64 bytes. DEFAULT wraps lines at 76
        // characters and appends a newline, so bytes 1, 2, 3 become "AQID\n".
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

    private native SAFAResult nativeDeleteCertificate(String certID);


    /**
     * Returns true only on code 0. False means native code returned no result, not that the
     * certificate was missing.
     */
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

    private native SAFAResult nativeGetCertificateByID(String certID);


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

    private native SAFAResult nativeCheckCertificateStatus(String certID, int condition);


    /**
     * Returns 0 on success and 1 only when native code returns null. Any failing condition throws.
     */
    public int checkCertificateStatus(String certID, int condition) throws SAFAException {
        if (TextUtils.isEmpty(certID)) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeCheckCertificateStatus(certID, condition);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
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

    private native SAFAResult nativeSignWithPrivateKey(String keyID, byte[] plainText, int signScheme, int hashType);


    /**
     * Rejects an empty keyID or empty plainText before native code is reached.
     */
    public byte[] signWithPrivateKey(String keyID, byte[] plainText, int signScheme, int hashType) throws SAFAException {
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

    private native SAFAResult nativeVerifySignatureWithPubKey(String keyID, byte[] plainText, byte[] signature, int signScheme, int hashType);


    /**
     * Returns 1 when the signature checks out and 0 only for a null native result.
     */
    public int verifySignatureWithPubKey(String keyID, byte[] plainText, byte[] signature, int signScheme, int hashType) throws SAFAException {
        if (TextUtils.isEmpty(keyID) || plainText == null || plainText.length == 0 || signature == null || signature.length == 0) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        // The signature goes out Base64-encoded, while plainText goes raw. signWithPrivateKey
        // already returns decoded bytes, so its output can be passed here as it is.
        SAFAResult safaResult = nativeVerifySignatureWithPubKey(keyID, plainText, Base64.encode(signature, Base64.DEFAULT), signScheme, hashType);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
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

    private native SAFAResult nativeGetRandom(int length);


    /**
     * len is passed unchecked, so zero or negative values reach native code.
     */
    public byte[] getRandom(int len) throws SAFAException {
        SAFAResult safaResult = nativeGetRandom(len);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
                // The string is turned into bytes with the platform default charset, not
                // Base64-decoded as in getPubKey.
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

    private native SAFAResult nativeGetDeviceSignature(final byte[] data);

    /**
     * As in getRandom, the result is the returned string's bytes, not decoded Base64.
     */
    public byte[] getDeviceSignature(final byte[] data) throws SAFAException {
        if (data == null || data.length == 0) {
            throw new SAFAException(ExceptionInfo.error_params);
        }
        SAFAResult safaResult = nativeGetDeviceSignature(data);
        if (safaResult != null) {
            int errorCode = safaResult.getErrorCode();
            if (errorCode == 0) {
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
}
