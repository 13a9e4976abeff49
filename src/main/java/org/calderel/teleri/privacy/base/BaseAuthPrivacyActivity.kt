/*
 * Turns the shared privacy screen into a grant/revoke form: submit marks every key in mListPrivacy
 * as granted, revoke clears them, and both close the screen.
 */
package org.calderel.teleri.privacy.base

import android.view.View

abstract class BaseAuthPrivacyActivity : BasePrivacyActivity() {
    override fun selectMode() {
        titleTv.text = "授权"
        btnSubmit.text = "同意授权"
        btnUnSubmit.visibility = View.VISIBLE
        // Only one button is enabled at a time: once all keys are granted, only revoking is
        // offered.
        if (PrivacyStatusHelper.checkProcess(mListPrivacy)) {
            btnSubmit.isEnabled = false
            btnUnSubmit.isEnabled = true
        } else {
            btnSubmit.isEnabled = true
            btnUnSubmit.isEnabled = false
        }
    }

    override fun saveSpAndProcess() {
        PrivacyStatusHelper.saveProcess(mListPrivacy)
        finish()
    }

    override fun resetSpAndFailed() {
        PrivacyStatusHelper.failProcess(mListPrivacy)
        finish()
    }

    override fun processFinishBefore() {
    }
}
