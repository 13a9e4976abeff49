/*
 * Holds a fixed one-element list of strings, the same type getListPrivacy returns.
 */
package org.calderel.teleri.privacy.base

class PrivacyConstants {
    companion object {
        val BindCarList = listOf("PrivacyConstants.TYPE_ID_CARD")
    }
}
