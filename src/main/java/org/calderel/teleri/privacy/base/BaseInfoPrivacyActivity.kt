/*
 * Makes the privacy screen a notice with one accept button that marks every key in mListPrivacy as
 * granted and closes.
 */
package org.calderel.teleri.privacy.base

import android.view.View
import org.calderel.teleri.core.utils.LogUtils

abstract class BaseInfoPrivacyActivity : BasePrivacyActivity() {
    override fun selectMode() {
        titleTv.text = "提示"
        btnSubmit.text = "同意"
        btnUnSubmit.visibility = View.GONE
    }

    override fun saveSpAndProcess() {
        PrivacyStatusHelper.saveProcess(mListPrivacy)
        finish()
    }

    /**
     * The revoke button is hidden in this mode, so this only logs a warning and leaves stored
     * flags and the screen as they are.
     */
    override fun resetSpAndFailed() {
        LogUtils.w("resetSpAndFailed should no be call:${javaClass.simpleName}")
    }

    override fun processFinishBefore() {
    }
}
