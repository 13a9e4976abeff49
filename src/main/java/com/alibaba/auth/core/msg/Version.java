package com.alibaba.auth.core.msg;

/**
 * The auth protocol's version, as the header's upv carries it.
 */
public class Version {
    public int major;
    public int minor;

    public Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
