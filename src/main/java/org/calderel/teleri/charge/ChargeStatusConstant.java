/*
 * Holds one static check that matches charge status codes 7, 9 or 13.
 */
package org.calderel.teleri.charge;

public class ChargeStatusConstant {
    // 是否为已连接、充电中且可解锁的状态码
    public static boolean isConnectingChargingUnlock(int status){
        return status==7||status==9||status==13;
    }
}
