// Stand-in for the car service's back end, PKI side: a CA key made at start signs the
// phone certificates the app applies for with a PKCS#10 request (its signature checked, the
// certificate for its subject and public key), renews a certificate it issued to that phone, hands a
// phone holding a valid certificate for the car its credit code, and asks a phone holding none for
// one when it sends a signed key call.
package standin.backend;

import static standin.backend.BackendServer.m;
import static standin.backend.BackendServer.list;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Fail;

import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class PkiApis {
    static final long VALID_MS = 365L * 24 * 3600_000L;

    /** An issued phone certificate: whose phone (user, device uuid) and which car it is for. */
    static final class Cert {
        long userId;
        String uuid, vin;
        X509CertificateHolder holder;
        boolean revoked;
    }

    private final X500Name caName = new X500Name("CN=Stand-in Mobile CA,O=Stand-in");
    private final KeyPair ca;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Cert> certs = new HashMap<>();

    PkiApis(Apis a) {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            ca = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // no site certificates are let through by the stand-in: the web pages' certificate whitelist is off
        a.on("zebra.carcloud.pkifilter.getInvalidCertWhiteList", c -> m("status", "disable", "list", list()));
        a.on("zebra.carcloud.pkifilter.applyMobileCertByCSR", c -> issue(a, c));
        a.on("zebra.carcloud.pkifilter.updateMobileCertByCSR", c -> {
            Cert old = certs.get(c.s("oldCertSN").toLowerCase());
            if (old == null || old.revoked || old.userId != a.me(c).id || !old.uuid.equals(c.s("uuid"))
                    || !old.vin.equals(c.s("vin")))
                throw new Fail(35610, "原证书不存在或已失效");
            return issue(a, c);
        });
        // the key calls the app signs with the phone's certificate (its list of signed apis): a phone
        // holding no valid certificate for the car is asked for one (14809), as the gateway does
        for (String api : new String[]{"disableBluetoothKey", "enableBluetoothKey", "removeBluetoothKey", "updateBluetoothKey"}) {
            java.util.function.Function<Call, Object> h = a.handlers.get(api);
            a.handlers.put(api, c -> {
                User u = a.me(c);
                String vin = c.s("vin").isEmpty() && !u.vins.isEmpty() ? u.vins.get(0) : c.s("vin");
                if (signer(u.id, a.sessions.get(c.token()).deviceId, vin) == null)
                    throw new Fail(14809, "本机没有该车的手机证书，请先申请");
                return h.apply(c);
            });
        }
        a.on("zebra.carcloud.pkiverification.gen.creditcode", c -> {
            User u = a.me(c);
            if (valid(u.id, c.s("uuid"), c.s("vin")) == null) throw new Fail(35620, "手机证书无效，请重新申请");
            return m("data", m("random", hex(16), "aesKey", hex(16), "authenToken", hex(24), "clientId", c.s("uuid"),
                    "expire", System.currentTimeMillis() + 24 * 3600_000L, "userId", String.valueOf(u.id)));
        });
    }

    /** The phone's certificate for the car that is not revoked and in its validity, or null. */
    private Cert valid(long userId, String uuid, String vin) {
        for (Cert x : certs.values())
            if (!x.revoked && x.userId == userId && x.uuid.equals(uuid) && x.vin.equals(vin) && x.holder.isValidOn(new Date()))
                return x;
        return null;
    }

    /** A valid certificate of the user's for the car on this phone (any of the user's phones when the token names none). */
    private Cert signer(long userId, String deviceId, String vin) {
        for (Cert x : certs.values())
            if (!x.revoked && x.userId == userId && x.vin.equals(vin) && (deviceId.isEmpty() || x.uuid.equals(deviceId))
                    && x.holder.isValidOn(new Date()))
                return x;
        return null;
    }

    private Object issue(Apis a, Call c) {
        User u = a.me(c);
        String vin = c.s("vin"), uuid = c.s("uuid");
        if (!u.vins.contains(vin)) throw new Fail(20001, "无权操作该车辆");
        PKCS10CertificationRequest csr;
        try {
            csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(c.s("csr")));
        } catch (Exception e) {
            throw new Fail(35601, "证书请求无法解析");
        }
        boolean signed;
        try {
            signed = csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getSubjectPublicKeyInfo()));
        } catch (Exception e) {
            signed = false;
        }
        if (!signed) throw new Fail(35602, "证书请求签名无效");
        RDN[] cn = csr.getSubject().getRDNs(BCStyle.CN);
        if (uuid.isEmpty() || cn.length == 0 || !uuid.equals(IETFUtils.valueToString(cn[0].getFirst().getValue())))
            throw new Fail(35603, "证书请求与本设备不符");
        long now = System.currentTimeMillis();
        BigInteger serial = new BigInteger(63, random).add(BigInteger.ONE);
        Cert cert = new Cert();
        try {
            X509v3CertificateBuilder b = new X509v3CertificateBuilder(caName, serial, new Date(now - 60_000),
                    new Date(now + VALID_MS), csr.getSubject(), csr.getSubjectPublicKeyInfo());
            b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
            b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature));
            cert.holder = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate()));
            StringWriter pem = new StringWriter();
            try (PemWriter w = new PemWriter(pem)) {
                w.writeObject(new PemObject("CERTIFICATE", cert.holder.getEncoded()));
            }
            // the phone holds one certificate per car: earlier ones are revoked
            for (Cert x : certs.values())
                if (x.userId == u.id && x.uuid.equals(uuid) && x.vin.equals(vin)) x.revoked = true;
            cert.userId = u.id;
            cert.uuid = uuid;
            cert.vin = vin;
            certs.put(serial.toString(16), cert);
            return m("data", m("status", 1, "certData", pem.toString(), "certSN", serial.toString(16)));
        } catch (Exception e) {
            throw new Fail(500, "证书签发失败: " + e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }
}
