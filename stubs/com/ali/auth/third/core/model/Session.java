// Stand-in for Taobao auth SDK com.ali.auth.third (not served by any registry): login session; all fields stay null while nobody is signed in.
package com.ali.auth.third.core.model;

public class Session {
    public String openId;
    public String openSid;
}
