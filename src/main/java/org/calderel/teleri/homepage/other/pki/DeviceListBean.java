/*
 * Holds the parsed device-list response: a list of DataBean rows, one per device tied to the
 * account. Each row carries the device's identity, model and version fields, its last-login data,
 * and three flags. isCheck drives the adapter's radio button and isHost marks the host row.
 * isLocked decides whether the presenter calls lock or unlock, and resetLockStatus flips it once
 * the server confirms.
 */
package org.calderel.teleri.homepage.other.pki;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;
import java.util.List;

public class DeviceListBean implements Serializable {
    /**
     * May be null; DeviceListPresenter.dealData accepts null and leaves the shared row list empty.
     */
    public List<DataBean> data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceListBean.class);
    }

    public List<DataBean> getData() {

        return data;

    }

    public void setData(List<DataBean> data) {

        this.data = data;

    }

    /**
     * Serializable like the outer class, so whole rows can go through Java serialization.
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
        /**
         * Selection shown by the adapter's radio button; dealData sets it on the first row after
         * each load.
         */
        public boolean isCheck;


        /**
         * Starts at 0, and the adapter treats 0 like null as no known login, so a row built
         * without a time shows a blank date line.
         */
        public Long lastLoginTime = 0l;


        public int deviceType;
        public int systemType;
        /**
         * The adapter hides the radio button for a host row and labels it through the host_device
         * string.
         */
        public boolean isHost;

        /**
         * 是否被锁
         */
        public boolean isLocked;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DataBean.class);
        }

        public String getAccountId() {

            return accountId;

        }

        public void setAccountId(String accountId) {

            this.accountId = accountId;

        }

        public String getAccountDeviceId() {

            return accountDeviceId;

        }

        public void setAccountDeviceId(String accountDeviceId) {

            this.accountDeviceId = accountDeviceId;

        }

        public String getDeviceId() {

            return deviceId;

        }

        public void setDeviceId(String deviceId) {

            this.deviceId = deviceId;

        }

        public String getAppKey() {

            return appKey;

        }

        public void setAppKey(String appKey) {

            this.appKey = appKey;

        }

        public String getLastLoginDate() {

            return lastLoginDate;

        }

        public void setLastLoginDate(String lastLoginDate) {

            this.lastLoginDate = lastLoginDate;

        }

        public String getDeviceModel() {

            return deviceModel;

        }

        public void setDeviceModel(String deviceModel) {

            this.deviceModel = deviceModel;

        }

        public String getDeviceBrand() {

            return deviceBrand;

        }

        public void setDeviceBrand(String deviceBrand) {

            this.deviceBrand = deviceBrand;

        }

        public String getSystemVersion() {

            return systemVersion;

        }

        public void setSystemVersion(String systemVersion) {

            this.systemVersion = systemVersion;

        }

        public String getHardVersion() {

            return hardVersion;

        }

        public void setHardVersion(String hardVersion) {

            this.hardVersion = hardVersion;

        }

        public String getSoftVersion() {

            return softVersion;

        }

        public void setSoftVersion(String softVersion) {

            this.softVersion = softVersion;

        }

        public boolean isCheck() {

            return isCheck;

        }

        public void setCheck(boolean check) {

            this.isCheck = check;

        }

        public int getDeviceType() {

            return deviceType;

        }

        public void setDeviceType(int deviceType) {

            this.deviceType = deviceType;

        }

        public int getSystemType() {

            return systemType;

        }

        public void setSystemType(int systemType) {

            this.systemType = systemType;

        }

        public boolean isHost() {

            return isHost;

        }

        public void setHost(boolean host) {

            this.isHost = host;

        }

        /**
         * Can return null if set that way; the adapter checks for null before formatting.
         */
        public Long getLastLoginTime() {

            return lastLoginTime;

        }

        public void setLastLoginTime(Long lastLoginTime) {

            this.lastLoginTime = lastLoginTime;

        }


        public boolean isLocked() {


            return isLocked;


        }


        public void setLocked(boolean locked) {


            this.isLocked = locked;


        }

        public String getDeviceName() {

            return deviceName;

        }

        public void setDeviceName(String deviceName) {

            this.deviceName = deviceName;

        }

        /**
         * Flips the flag rather than setting a value, so it must run once per confirmed change;
         * DeviceListPresenter$2 calls it only when the server answers "true", so a locked row
         * becomes unlocked after a confirmed unlock.
         */
        public void resetLockStatus() {
            isLocked = !isLocked;
        }

    }
}
