package com.alibaba.auth.client.asm;

public class Mode {
    /*local mode not supported,just for extension*/
    public final static int MODE_REMOTE = 0;
    /**
     * If stored through setProtoMode, every client operation stops, because they run only in
     * MODE_REMOTE.
     */
    public final static int MODE_LOCAL = 1;
}
