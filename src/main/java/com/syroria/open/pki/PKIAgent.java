/*
 * Public facade over PKINative: each method forwards its arguments unchanged and returns the
 * result or lets SAFAException through. The constants name the integer codes that callers pass for
 * key type, hash type and certificate check. PKINative reads keyType and hashType. For the check
 * condition it separates only 0 from every other value. signScheme is forwarded but does not pick
 * the algorithm.
 */
package com.syroria.open.pki;

import com.syroria.SAFAException;
import com.syroria.pki.CsrRequestInfo;
import com.syroria.pki.PKINative;

public class PKIAgent {
    public static final String TAG = "PKIAgent";
    /**
     * Static, so every new PKIAgent replaces the instance shared by all agents. Calls go through
     * whichever instance was created last.
     */
    public static PKINative mPKINative;

    public static final int RSA_KEYTYPE_1024 = 0;
    public static final int RSA_KEYTYPE_2048 = 1;

    /**
     * PKINative generates RSA for 0 and 1 and EC secp256r1 for 3. Type 2 yields a key-generation
     * error.
     */
    public static final int ECC_KEYTYPE_SECP192K1 = 2;
    public static final int ECC_KEYTYPE_SECP256R1 = 3;

    public static final int SIGN_SCHEME_NONE = 0;
    public static final int SIGN_SCHEME_RSA_PKCS1_V1_5 = 1;
    public static final int SIGN_SCHEME_RSA_PSS = 3;

    /**
     * PKINative maps 1 to SHA-1 and every other value to SHA-256.
     */
    public static final int SHA_1_TYPE = 1;
    public static final int SHA_256_TYPE = 2;

    /**
     * Only 0 is a pure existence check. 1 and 2 both parse the stored certificate and test its
     * validity period against the current time.
     */
    public static final int CERT_EXIST_CHECK = 0;
    public static final int CERT_EXPIRE_CHECK = 1;
    public static final int CERT_VALID_CHECK = 2;


    public PKIAgent() throws SAFAException {
        mPKINative = new PKINative();
    }


    public String generateAsymmetricKeyPair(int keyType) throws SAFAException {
        return mPKINative.generateAsymmetricKeyPair(keyType);
    }


    public byte[] getPubKey(String keyID) throws SAFAException {
        return mPKINative.getPubKey(keyID);
    }


    public byte[] generateCSR(String keyID, CsrRequestInfo info) throws SAFAException {
        return mPKINative.generateCSR(keyID, info);
    }


    /**
     * The returned ID is the certificate's serial number in lowercase hex, not a key ID.
     * getCertificateByID, deleteCertificate and checkCertificateStatus take that ID in their keyID
     * parameter.
     */
    public String saveCertificate(int certType, byte[] cert, boolean subCert) throws SAFAException {
        return mPKINative.saveCertificate(certType, cert, subCert);
    }


    public boolean deleteCertificate(String keyID) throws SAFAException {
        return mPKINative.deleteCertificate(keyID);
    }


    public byte[] getCertificateByID(String keyID) throws SAFAException {
        return mPKINative.getCertificateByID(keyID);
    }


    public int checkCertificateStatus(String keyID, int condition) throws SAFAException {
        return mPKINative.checkCertificateStatus(keyID, condition);
    }


    public byte[] signWithPrivateKey(String keyID, byte[] plainText, int signScheme, int hashType) throws SAFAException {
        return mPKINative.signWithPrivateKey(keyID, plainText, signScheme, hashType);
    }


    public int verifySignatureWithPubKey(String keyID, byte[] plainText, byte[] signature, int signScheme, int hashType) throws SAFAException {
        return mPKINative.verifySignatureWithPubKey(keyID, plainText, signature, signScheme, hashType);
    }

    public byte[] getRandom(int len) throws SAFAException {
        return mPKINative.getRandom(len);
    }

    public byte[] getDeviceSignature(final byte[] data) throws SAFAException {
        return mPKINative.getDeviceSignature(data);
    }

}
