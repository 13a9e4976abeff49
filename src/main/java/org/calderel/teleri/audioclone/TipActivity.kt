/*
 * Tip screen shown before a voice-clone training task is created. The create button stays disabled
 * until the agreement checkbox is ticked, and each checkbox change is reported to the presenter
 * through disclaimerEdit. start reads the stored gender and text type and asks the presenter to
 * create a task. onCreateTrainTaskSuccess then opens RecordActivity with the result and closes
 * this screen. The agreement URL is fetched through the presenter on first use and cached for
 * later taps.
 */
package org.calderel.teleri.audioclone

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cyderen.sdk.audioclone.bean.AudioTextType
import com.cyderen.sdk.audioclone.bean.Gender
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.SPUtil
import org.calderel.teleri.R
import org.calderel.teleri.audioclone.presenter.TipContract
import org.calderel.teleri.audioclone.presenter.TipPresenter

/**
 * 创建时的提示界面
 */

class TipActivity : AudioCloneBaseMvpActivity<TipContract.Presenter>(), TipContract.View {
    /**
     * Empty means the URL has not been fetched yet. It is filled by onDisclaimerQuerySuccess.
     */
    private var disclaimerUrl = ""

    override fun createPresenter(): TipContract.Presenter =
        TipPresenter().apply {
            // Registers this activity as the view, so the presenter's success callbacks arrive
            // here.
            setView(this@TipActivity)
        }

    override fun onInitViews() {
        super.onInitViews()
        findViewById<TextView>(R.id.tv_create).isEnabled = false
        //同意协议后 创建按钮可用
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
            findViewById<TextView>(R.id.tv_create).isEnabled = isChecked
            presenter?.disclaimerEdit(isChecked)
        }
        findViewById<TextView>(R.id.tv_disclaimer).text =
            Html.fromHtml("同意<font color=\"#009688\">《用户协议》</font>")
        // Forces the unchecked state at startup. If the layout starts the box checked, this change
        // also fires the listener, which reports disclaimerEdit(false).
        onDisclaimerStatusSuccess(false)
    }

    /**
     * 控制复选框 和创建按钮的可用性
     */
    fun onDisclaimerStatusSuccess(isAgree:Boolean) {
        findViewById<TextView>(R.id.tv_create).isEnabled = isAgree
        findViewById<CheckBox>(R.id.checkbox).isChecked = isAgree
    }

    /**
     * 下一步
     */
    fun start(view: View) {

        val genderStr: String? =
            SPUtil.getString("gender", Gender.Male.value)

        val audioTextTypeStr: String? =
            SPUtil.getString("AudioTextType", AudioTextType.Adult.value)

        // Defaults are used when nothing is stored: Male gender and Adult text type.
        presenter?.createTrainTask(genderStr!!, audioTextTypeStr!!,"")
    }

    override fun onCreateTrainTaskSuccess(result: TrainBean) {
        startActivity(Intent(this, RecordActivity::class.java).apply {
            // The bean is passed as JSON under the same "TrainBean" key that RecordSetNameActivity
            // reads.
            putExtra("TrainBean", Json.to(result))
        })
        // Closing here means Back from the recording screen does not return to the tips.
        finish()
    }

    /**
     * 声纹克隆相关协议
     */
    fun disclaimerClick(view: View) {
        // On the first tap the URL is queried and the page opens from the callback; later taps
        // reuse the cached URL.
        if (TextUtils.isEmpty(disclaimerUrl)) {
            presenter?.disclaimerQuery()
        } else {
            startDisclaimerActivity(disclaimerUrl)
        }
    }

    override fun onDisclaimerQuerySuccess(url: String) {
        disclaimerUrl = url
        startDisclaimerActivity(disclaimerUrl)
    }

    fun startDisclaimerActivity(disclaimerUrl: String) {
        startActivity(Intent(this@TipActivity, DisclaimerActivity::class.java).apply {
            // DisclaimerActivity receives the URL under this key.
            putExtra("disclaimerUrlKey", disclaimerUrl)
        })
    }

    /**
     * 获取布局id
     */
    override fun getLayoutId(): Int =
        R.layout.activity_audioclone_tip

    /**
     * 获取标题
     */
    override fun getTitleString(): String = "小贴士"

}
