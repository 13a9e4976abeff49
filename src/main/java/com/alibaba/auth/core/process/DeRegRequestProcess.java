/*
 * Callback that DeReg.dereg calls to produce a DeRegResponse; returning null makes dereg return
 * null.
 */
package com.alibaba.auth.core.process;

import com.alibaba.auth.core.msg.DeRegRequest;
import com.alibaba.auth.core.msg.DeRegResponse;

public interface DeRegRequestProcess {
    public DeRegResponse processRequest(DeRegRequest request);
}
