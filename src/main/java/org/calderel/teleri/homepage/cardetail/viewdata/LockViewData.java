/*
 * Mutable holder for the lock panel's state. It keeps separate loading flags, the current view and
 * control types, Bluetooth readiness, auth, switch and attempt flags, and per-button ints for
 * lock, unlock and trunk. Accessors only read or write the fields. enable and btnAble start true,
 * and blueStatus and the button ints start at 0.
 */
package org.calderel.teleri.homepage.cardetail.viewdata;

import org.calderel.teleri.homepage.cardetail.ViewType;

public class LockViewData {
    /**
     * isLoading and isBluetoothLoading are separate flags, so setting one never changes the other.
     */
    public boolean isLoading;

    public boolean isBluetoothLoading;

    public int getCurViewType() {
        return curViewType;
    }

    public void setCurViewType(int curViewType) {
        this.curViewType = curViewType;
    }

    public ViewType getCurBlueToothType() {
        return curBlueToothType;
    }

    public void setCurBlueToothType(ViewType curBlueToothType) {
        this.curBlueToothType = curBlueToothType;
    }

    public ViewType getCurType() {
        return curType;
    }

    public void setCurType(ViewType curType) {
        this.curType = curType;
    }

    /**
     * A plain int, while curType and curBlueToothType hold ViewType values; no range is checked.
     */
    public int curViewType;

    public ViewType curBlueToothType;
    public ViewType curType;

    public boolean isLookCar() {
        return lookCar;
    }

    public void setLookCar(boolean lookCar) {
        this.lookCar = lookCar;
    }

    public boolean lookCar;

    public boolean isLockBtn() {
        return lockBtn;
    }

    public void setLockBtn(boolean lockBtn) {
        this.lockBtn = lockBtn;
    }

    public boolean lockBtn;

    public boolean isBluethReady() {
        return isBluethReady;
    }

    public void setBluethReady(boolean bluethReady) {
        isBluethReady = bluethReady;
    }

    /**
     * isBluethReady and isBluethHavTry both start false and change only through their setters or
     * the fields.
     */
    public boolean isBluethReady = false;
    public boolean isBluethHavTry = false;

    public boolean isBluethAuth() {
        return bluethAuth;
    }

    public void setBluethAuth(boolean bluethAuth) {
        this.bluethAuth = bluethAuth;
    }

    public boolean isBlueWirSwitch() {
        return blueWirSwitch;
    }

    public void setBlueWirSwitch(boolean blueWirSwitch) {
        this.blueWirSwitch = blueWirSwitch;
    }

    public boolean blueWirSwitch;
    public boolean bluethAuth;
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Starts true, so the panel counts as enabled until setEnable(false) is called.
     */
    public boolean enable = true;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean hasBlueth() {
        return hasBlueth;
    }

    public boolean isShowBlueStatus() {
        return showBlueStatus;
    }

    public void setShowBlueStatus(boolean showBlueStatus) {
        this.showBlueStatus = showBlueStatus;
    }

    /**
     * Starts false, so the Bluetooth status stays hidden until setShowBlueStatus(true) is called.
     */
    public boolean showBlueStatus = false;

    public boolean isBluethHavTry() {
        return isBluethHavTry;
    }

    public void setBluethHavTry(boolean bluethHavTry) {
        isBluethHavTry = bluethHavTry;
    }

    public boolean isBluetoothLoading() {
        return isBluetoothLoading;
    }

    public void setBluetoothLoading(boolean bluetoothLoading) {
        isBluetoothLoading = bluetoothLoading;
    }

    /**
     * Has no accessor, so it is read and written through the public field; it starts false.
     */
    public boolean isRunShadeHasShow = false;

    private boolean hasBlueth;

    /**
     * Starts true, unlike most flags here, so buttons count as usable until setBtnAble(false) is
     * called.
     */
    public boolean btnAble = true;

    /**
     * btnLock, btnUnlock and btnTrunk start at 0 and are stored as given; nothing here interprets
     * their values.
     */
    public int btnLock;

    public int btnUnlock;
    public int btnTrunk;

    public boolean isBtnAble() {
        return btnAble;
    }

    public void setBtnAble(boolean btnAble) {
        this.btnAble = btnAble;
    }

    public int getBtnLock() {
        return btnLock;
    }

    public void setBtnLock(int btnLock) {
        this.btnLock = btnLock;
    }

    public int getBtnUnlock() {
        return btnUnlock;
    }

    public void setBtnUnlock(int btnUnlock) {
        this.btnUnlock = btnUnlock;
    }

    public int getBtnTrunk() {
        return btnTrunk;
    }

    public void setBtnTrunk(int btnTrunk) {
        this.btnTrunk = btnTrunk;
    }

    public int getBlueStatus() {
        return blueStatus;
    }

    public void setBlueStatus(int blueStatus) {
        this.blueStatus = blueStatus;
    }

    /**
     * Starts at 0 and is stored as given; no values are checked.
     */
    public int blueStatus = 0;
}
