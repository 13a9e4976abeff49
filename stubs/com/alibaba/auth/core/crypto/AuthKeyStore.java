// Stand-in for the fingerprint-auth SDK's key store handle (not in the tree, served by no
// registry): the keys themselves are kept by AuthCore.
package com.alibaba.auth.core.crypto;

public class AuthKeyStore {
}
