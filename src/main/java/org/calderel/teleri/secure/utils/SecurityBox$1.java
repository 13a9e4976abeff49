/*
 * Orders parameter map entries by key with String.compareTo, which is case-sensitive, so in ASCII
 * uppercase sorts before lowercase. SecurityBox.signedRequestWithPrivateKeyPlatA sorts with it
 * before signing.
 */
package org.calderel.teleri.secure.utils;

import com.j2c.enhance.SoLoad295726598;

import java.util.Comparator;
import java.util.Map;

public class SecurityBox$1 implements Comparator<Map.Entry<String, Object>> {
    public final SecurityBox this$0;

    @Override
    public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }

    public SecurityBox$1(SecurityBox box) {
        this$0 = box;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SecurityBox$1.class);
    }
}
