/*
 * Bind-car authorization privacy screen. It gives the base screen its text, its icon and a new
 * mutable copy of the bind-car privacy list.
 */
package org.calderel.teleri.privacy

import org.calderel.teleri.R
import org.calderel.teleri.privacy.base.BaseAuthPrivacyActivity
import org.calderel.teleri.privacy.base.PrivacyConstants

/**
 * 绑车授权隐私声明
 */
class BindCarAuthPrivacyActivity : BaseAuthPrivacyActivity() {
    override fun getContentString(): String =
        this.getString(R.string.bindcar_privacy_auth_content)

    /**
     * toMutableList makes a new list, so edits do not reach PrivacyConstants.BindCarList.
     */
    override fun getListPrivacy(): MutableList<String> =
        PrivacyConstants.BindCarList.toMutableList()

    override fun getContentIconResId(): Int = R.drawable.privacy_auth
}
