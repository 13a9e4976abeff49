/*
 * Maps test numbers 1 to 8 to fixed uid strings and holds the current test token. setTestMode
 * stores the mapped string for a known number, or else the number as text. isTestMode is true only
 * when the stored token is one of the mapped strings: setTestMode(3) turns test mode on, while
 * setTestMode(9) stores "9" and leaves it off. The token starts empty, so test mode starts off.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import java.util.HashMap;
import java.util.Map;

public class TestUtil {
    public static final String TAG = "TestUtil";

    // 测试uid
    public static Map<Integer, String> testBizUid = new HashMap<Integer, String>();

    static {
        testBizUid.put(1, "2088802946344001");
        testBizUid.put(2, "2088802946344002");
        testBizUid.put(3, "2088802946344003");
        testBizUid.put(4, "2088802946344004");
        testBizUid.put(5, "2088802946344005");
        testBizUid.put(6, "2088802946344006");
        testBizUid.put(7, "2088802946344007");
        testBizUid.put(8, "2088802946344008");
    }

    public static String sTestToken = "";

    public static void setTestMode(int testToken) {
        LogUtil.d(TAG, "setTestMode:" + testToken);
        if (testBizUid.containsKey(testToken)) {
            sTestToken = testBizUid.get(testToken);
        } else {
            sTestToken = "" + testToken;
        }
    }

    public static boolean isTestMode() {
        return testBizUid.values().contains(sTestToken);
    }

    public static String getTestToken() {
        return sTestToken;
    }
}
