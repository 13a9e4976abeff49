/*
 * Supplied by callers of Auth.auth to turn a parsed AuthRequest into the response.
 */
package com.alibaba.auth.core.process;

import com.alibaba.auth.core.msg.AuthRequest;
import com.alibaba.auth.core.msg.AuthResponse;

public interface AuthRequestProcess {
    public AuthResponse processRequest(AuthRequest request);
}
