/*
 * Carries the outcome of a registration step: a registered flag, several token strings and an
 * expire value. Each is a public field with a getter and setter, and none is checked.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.user;

public class RegisterInfo {
    public boolean registered;
    public String token;
    public String registerToken;
    public String alipayAuthInfo;
    public String imToken;
    /**
     * A long with no unit fixed here; nothing in this class compares it with the clock or clears
     * the tokens when it passes.
     */
    public long expire;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public void setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }

    public String getAlipayAuthInfo() {
        return alipayAuthInfo;
    }

    public void setAlipayAuthInfo(String alipayAuthInfo) {
        this.alipayAuthInfo = alipayAuthInfo;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
