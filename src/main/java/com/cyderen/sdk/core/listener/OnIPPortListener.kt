/*
 * Callback that receives the local and remote address and port of a connection.
 */
package com.cyderen.sdk.core.listener

interface OnIPPortListener {
    fun onIpListener(localAddr: String, localPort: Int, remoteAddr: String, remotePort: Int)
}
