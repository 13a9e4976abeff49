/*
 * Account for the logged-out state. Every identity getter returns 0 or an empty string instead of
 * null, isLogin is false and saveToSP stores nothing, so callers can use it without null checks.
 */
package org.calderel.teleri.core.model;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;

/**
 * name NullAccount
 * describe 空账户信息
 */
public class NullAccount implements Account {
    public String platform = "";
    public ArrayList<BmRelated_accounts> related = new ArrayList<>();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NullAccount.class);
    }

    public NullAccount(String platform) {
        // Switching on a null platform throws NullPointerException. Only A and B are kept; any
        // other value, for example C, becomes A.
        switch (platform) {
            case "A":
            case "B":
                this.platform = platform;
                break;
            default:
                this.platform = "A";
        }
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public String getPhotoUrl() {
        return "";
    }

    @Override
    public String getMobile() {
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public void saveToSP() {

    }
}
