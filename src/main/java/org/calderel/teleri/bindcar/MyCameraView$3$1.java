/*
 * A Runnable that holds the MyCameraView$3 task that made it and a file path in final fields, for
 * its native run method to use.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

public class MyCameraView$3$1 implements Runnable{
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCameraView$3$1.class);
    }

    public final MyCameraView$3 parent;

    public final String filePath;

    public MyCameraView$3$1(MyCameraView$3 parent, String filePath) {
        this.parent = parent;
        this.filePath = filePath;
    }

    @Override
    public native void run() ;
}
