/*
 * Contract for account identity and session token; NullAccount implements it for the logged-out
 * state.
 */
package org.calderel.teleri.core.model;

/**
 * name Account
 * describe 账户信息
 */
public interface Account {

    long getId();

    String getName();

    boolean isLogin();

    String getPhotoUrl();

    String getMobile();

    String getToken();

    String getPlatform();

    void saveToSP();
}
