/*
 * Process-wide holder of user, order and mobile-number strings; the nested holder class builds its
 * one instance on the first getInstance call, and callers assign the public fields directly.
 */
package cn.syroria.avsp.iovshare.utilssupport.cache;

public class CacheManager {
    public String userId;
    public String orderId;
    public String mobileNumber;

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public static CacheManager getInstance() {
        return CacheManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final CacheManager INSTANCE = new CacheManager();
    }

    private CacheManager() {
    }
}
