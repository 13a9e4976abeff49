package org.calderel.teleri.homepage.other.pki;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper parsed from JSON; data holds one entry per device.
 */
public class DeviceListBean implements Serializable {
    public List<DataBean> data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceListBean.class);
    }

    public native List<DataBean> getData();

    public native void setData(List<DataBean> data);

    /**
     * One device entry. isCheck drives the row's radio button and isHost hides that button.
     */
    public static class DataBean implements Serializable {
        public String accountId;
        public String accountDeviceId;
        public String deviceId;
        public String appKey;
        public String lastLoginDate;
        public String deviceModel;
        public String deviceBrand;
        public String systemVersion;
        public String hardVersion;
        public String softVersion;
        public String deviceName;
        public boolean isCheck;


        /**
         * Defaults to 0, which the adapter shows as no known login. Being a Long, it can still be
         * set to null.
         */
        public Long lastLoginTime = 0l;


        public int deviceType;
        public int systemType;
        public boolean isHost;

        /**
         * 是否被锁
         */
        public boolean isLocked;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DataBean.class);
        }

        public native String getAccountId();

        public native void setAccountId(String accountId);

        public native String getAccountDeviceId();

        public native void setAccountDeviceId(String accountDeviceId);

        public native String getDeviceId();

        public native void setDeviceId(String deviceId);

        public native String getAppKey();

        public native void setAppKey(String appKey);

        public native String getLastLoginDate();

        public native void setLastLoginDate(String lastLoginDate);

        public native String getDeviceModel();

        public native void setDeviceModel(String deviceModel);

        public native String getDeviceBrand();

        public native void setDeviceBrand(String deviceBrand);

        public native String getSystemVersion();

        public native void setSystemVersion(String systemVersion);

        public native String getHardVersion();

        public native void setHardVersion(String hardVersion);

        public native String getSoftVersion();

        public native void setSoftVersion(String softVersion);

        public native boolean isCheck();

        public native void setCheck(boolean check);

        public native int getDeviceType();

        public native void setDeviceType(int deviceType);

        public native int getSystemType();

        public native void setSystemType(int systemType);

        public native boolean isHost();

        public native void setHost(boolean host);

        public native Long getLastLoginTime();

        public native void setLastLoginTime(Long lastLoginTime);


        public native boolean isLocked();


        public native void setLocked(boolean locked);

        public native String getDeviceName();

        public native void setDeviceName(String deviceName);

        /**
         * Called only after a delete request comes back with data "true".
         */
        public native void resetLockStatus();

    }
}
