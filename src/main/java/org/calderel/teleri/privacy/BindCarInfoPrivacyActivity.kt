/*
 * Bind-car information privacy screen on top of the base info screen. It supplies text, icon and
 * the shared bind-car list, and closes the bind-car main page when the base finish sequence runs.
 */
package org.calderel.teleri.privacy

import android.app.Activity
import android.content.Intent

import org.calderel.teleri.R
import org.calderel.teleri.bindcar.BindCarMainActivity
import org.calderel.teleri.privacy.base.BaseInfoPrivacyActivity
import org.calderel.teleri.privacy.base.PrivacyActivityManager
import org.calderel.teleri.privacy.base.PrivacyConstants

/**
 * 绑车信息获取隐私声明
 */
class BindCarInfoPrivacyActivity : BaseInfoPrivacyActivity() {


    override fun getContentString(): String =
       this.getString(R.string.bindcar_privacy_info_content)

    companion object {
         // The screen is started from any activity with an explicit intent that carries no extras.
         fun startPrivacyActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BindCarInfoPrivacyActivity::class.java))
        }
    }

    override fun getListPrivacy(): List<String> {
        // This returns the shared list itself rather than a copy.
        return PrivacyConstants.BindCarList
    }

    override fun processFinishBefore() {
        super.processFinishBefore()
        //销毁绑车主页面
        PrivacyActivityManager.getActivity(BindCarMainActivity::class.java.name)?.finish()
    }

    override fun getContentIconResId(): Int = R.drawable.privacy_info

}
