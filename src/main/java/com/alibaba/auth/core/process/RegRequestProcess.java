/*
 * Callback for Reg.register; a null result makes register return null.
 */
package com.alibaba.auth.core.process;

import com.alibaba.auth.core.msg.RegRequest;
import com.alibaba.auth.core.msg.RegResponse;

public interface RegRequestProcess {
	public RegResponse processRequest(RegRequest regRequest);
}
