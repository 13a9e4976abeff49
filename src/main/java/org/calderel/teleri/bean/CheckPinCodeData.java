/*
 * Holds the result of a PIN code check: an error code, whether the code was right, a lock time and
 * the verification code. The accessors only read or assign the public fields, so isRight stays
 * false and lockTime stays 0 until they are set.
 */
package org.calderel.teleri.bean;

/**
 * 存储指令返回的PinCode结果实体<br>
 *
 */
public class CheckPinCodeData {
    /**
     * 错误码
     */
    public String errorCode;
    /**
     * 校验码是否正确
     */
    public boolean isRight;


    /**
     * 锁定时间
     */
    public long lockTime;
    /**
     * 校验码
     */
    public String pvCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public String getPvCode() {
        return pvCode;
    }

    public void setPvCode(String pvCode) {
        this.pvCode = pvCode;
    }

    public long getLockTime() {
        return lockTime;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

}
