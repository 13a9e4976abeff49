// Stand-in for AlibabaSDK plugin framework (not served by any registry): hands out one activity request code per name.
package com.alibaba.sdk.android.util;

import java.util.HashMap;
import java.util.Map;

public class CodeAllocator {
    private static final Map<String, Integer> CODES = new HashMap<>();

    public static synchronized int allocateRequestCode(String name) {
        Integer code = CODES.get(name);
        if (code == null) {
            code = 9000 + CODES.size();
            CODES.put(name, code);
        }
        return code;
    }
}
