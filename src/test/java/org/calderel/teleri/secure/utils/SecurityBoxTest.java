/*
 * Checks request signing in SecurityBox. With no certificate yet, a key pair and a CSR are
 * generated, a parameter map is signed, and the Base64 signature is verified by the PKI agent
 * against the key id using RSA PKCS#1 v1.5 with SHA-256. The signed text is expected to be the
 * parameters sorted by name and joined as key=value with &, so "api" comes before "vin" even
 * though the HashMap has no order.
 */
package org.calderel.teleri.secure.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.util.Base64;

import com.syroria.open.pki.PKIAgent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityBoxTest {

    @Test
    public void requestIsSignedOverSortedParamsWithTheMobileKey() throws Exception {
        SecurityBox box = new SecurityBox();
        assertEquals("no certificate yet", 1, box.checkCertificateStatus(0));
        String keyId = box.generateAsymmetricKeyPair(1);
        assertFalse(keyId.isEmpty());
        assertFalse(box.generateCSR().isEmpty());

        Map<String, Object> params = new HashMap<>();
        params.put("vin", "LSV1");
        params.put("api", "x");
        byte[] sig = Base64.decode(box.signedRequestWithPrivateKeyPlatA(params), Base64.NO_WRAP);
        assertEquals(1, SecurityBox.getSyroriaPkiAgent().verifySignatureWithPubKey(keyId,
                "api=x&vin=LSV1".getBytes("UTF-8"), sig, PKIAgent.SIGN_SCHEME_RSA_PKCS1_V1_5, PKIAgent.SHA_256_TYPE));
    }
}
