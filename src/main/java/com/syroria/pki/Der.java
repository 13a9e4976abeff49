/*
 * Encodes a PKCS#10 certificate request in DER by hand. tlv wraps bytes in a tag and length, oid
 * encodes identifiers and rdn appends one subject attribute. csr signs the request info and wraps
 * it with the algorithm identifier and the signature.
 */
package com.syroria.pki;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * 证书请求（PKCS#10）的 DER 编码
 */
public class Der {

    public static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.write(p, 0, p.length);
        int len = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        // Short form is used under 128. Above that comes 0x81 plus one byte up to 255, then 0x82
        // plus two bytes, so 300 bytes gives 82 01 2C.
        if (len < 0x80) {
            out.write(len);
        } else if (len < 0x100) {
            out.write(0x81);
            out.write(len);
        } else {
            out.write(0x82);
            out.write(len >> 8);
            out.write(len & 0xff);
        }
        byte[] b = body.toByteArray();
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    public static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two arcs share one byte, 40 times the first plus the second: 2.5 gives 85.
        out.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int v = arcs[i];
            byte[] tmp = new byte[5];
            int n = 0;
            // Each later arc goes out as 7-bit groups, most significant first, with the high bit
            // on all but the last: 840 becomes 86 48.
            do {
                tmp[n++] = (byte) (v & 0x7f);
                v >>>= 7;
            } while (v != 0);
            for (int j = n - 1; j >= 0; j--) out.write(tmp[j] | (j > 0 ? 0x80 : 0));
        }
        return tlv(0x06, out.toByteArray());
    }

    /** 主题中的一项，值为空时不写 */
    public static void rdn(ByteArrayOutputStream name, int last, String value, boolean printable) {
        if (value == null || value.isEmpty()) return;
        // printable picks PrintableString (0x13), otherwise UTF8String (0x0c). Each attribute sits
        // in its own SET.
        byte[] atv = tlv(0x30, oid(2, 5, 4, last), tlv(printable ? 0x13 : 0x0c, value.getBytes(StandardCharsets.UTF_8)));
        byte[] set = tlv(0x31, atv);
        name.write(set, 0, set.length);
    }

    public static byte[] csr(CsrRequestInfo info, PrivateKey key, byte[] publicKeyInfo) throws Exception {
        ByteArrayOutputStream name = new ByteArrayOutputStream();
        rdn(name, 6, info.getmCountryName(), true);
        rdn(name, 8, info.getmStateName(), false);
        rdn(name, 7, info.getmLocalityName(), false);
        rdn(name, 10, info.getmOrganizationName(), false);
        rdn(name, 11, info.getmOrganizationUnitName(), false);
        rdn(name, 3, info.getmCommonName(), false);
        // Version 0, the subject, the caller's encoded public key info and an empty [0] attributes
        // field; these bytes are what gets signed.
        byte[] requestInfo = tlv(0x30, tlv(0x02, new byte[]{0}), tlv(0x30, name.toByteArray()), publicKeyInfo,
                new byte[]{(byte) 0xa0, 0});
        boolean ec = "EC".equals(key.getAlgorithm());
        Signature signature = Signature.getInstance(ec ? "SHA256withECDSA" : "SHA256withRSA");
        signature.initSign(key);
        signature.update(requestInfo);
        byte[] sig = signature.sign();
        // The identifier matches the signer. ECDSA with SHA-256 has no parameters, while RSA with
        // SHA-256 carries NULL (05 00).
        byte[] algorithm = ec ? tlv(0x30, oid(1, 2, 840, 10045, 4, 3, 2))
                : tlv(0x30, oid(1, 2, 840, 113549, 1, 1, 11), new byte[]{0x05, 0});
        // The leading zero byte says no bits are unused.
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        return tlv(0x30, requestInfo, algorithm, tlv(0x03, bits));
    }
}
