/*
 * Runs the voice-capture screen of the audio clone flow, where the user reads a series of texts
 * aloud. The activity drives a RecordPresenter and gets its results back through the
 * RecordContract.View callbacks. Audio recording permission and an ambient-noise check must come
 * first, and the record button stays disabled until that check reports back. After that, each tap
 * on the record button moves recordStatus between idle, recording and check failed. Once the
 * presenter reports completion, the same TrainBean JSON is forwarded to RecordSetNameActivity.
 */
package org.calderel.teleri.audioclone

import android.Manifest
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyderen.sdk.audioclone.bean.AudioTextType
import com.cyderen.sdk.audioclone.bean.RecordBean
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.audioclone.exception.BMRecoderInitException
import com.cyderen.sdk.audioclone.exception.BMRecoderStateException
import com.cyderen.sdk.audiorecord.view.PinyinCompat
import com.cyderen.sdk.core.kotlin.extend.rxRequestPermissions
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.DisplayUtil
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.SPUtil
import com.cyderen.sdk.uikit.widget.BMBaseDialog
import com.cyderen.sdk.uikit.widget.CustomDialog


import org.calderel.teleri.R
import org.calderel.teleri.audioclone.event.Event
import org.calderel.teleri.audioclone.presenter.RecordContract
import org.calderel.teleri.audioclone.presenter.RecordPresenter
import org.calderel.teleri.audioclone.view.BMPinyinTextView
import org.calderel.teleri.core.utils.LogUtils

class RecordActivity : AudioCloneBaseMvpActivity<RecordContract.Presenter>(),
    RecordContract.View, View.OnClickListener {
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val rl_start_recording get() = findViewById<RelativeLayout>(R.id.rl_start_recording)
    private val tv_show_pinyin get() = findViewById<TextView>(R.id.tv_show_pinyin)
    private val tv_record_num get() = findViewById<TextView>(R.id.tv_record_num)
    private val tv_bm_pinyin get() = findViewById<BMPinyinTextView>(R.id.tv_bm_pinyin)
    private val tv_record_hint get() = findViewById<TextView>(R.id.tv_record_hint)
    private val iv_show_pinyin get() = findViewById<ImageView>(R.id.iv_show_pinyin)

    companion object

    /**
     * Decides whether the text is drawn with pinyin; it is seeded from preferences in
     * checkIsShowPingYin and flipped by the tv_show_pinyin toggle.
     */
    var isShowPinYin: Boolean = false
    // 0: idle, 1: recording, 2: check failed, record again
    var recordStatus: Int = 0
    /**
     * The raw JSON from the launching intent is kept so that onRecordCompleted can pass it on
     * unchanged instead of serializing trainBean again.
     */
    var trainBeanJson: String? = ""
    var trainBean: TrainBean = TrainBean()
    /**
     * The presenter gets its view reference before it is returned, so callbacks such as
     * onDecibelCheckSuccess can reach this activity.
     */
    override fun createPresenter(): RecordContract.Presenter {
        val presenter = RecordPresenter()
        presenter.setView(this)
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audioclone_record
    }

    override fun getTitleString(): String {
        return "声音采集"
    }

    /**
     * trainBean must be parsed before presenter init and initView, because initView reads
     * audioTextList.size for the counter; the noise check only starts once RECORD_AUDIO is
     * granted.
     */
    override fun onInitViews() {
        super.onInitViews()

        trainBeanJson = intent.getStringExtra("TrainBean")

        this.trainBean = Json.from(trainBeanJson, TrainBean::class.java)

        presenter?.init(trainBean)

        initView()

        rxRequestPermissions(Manifest.permission.RECORD_AUDIO) {
            startDecibelCheck()
        }

    }

    /**
     * The counter starts at "1/N", where N is the number of texts, and checkIsShowPingYin has to
     * run before the first pinyin list is requested so that the list matches the stored text type.
     */
    fun initView() {
        tv_show_pinyin.setOnClickListener(this)
        rl_start_recording.setOnClickListener(this)

        tv_record_num.text =
            getSpannableRecordNum("1", trainBean.audioTextList.size.toString())

        checkIsShowPingYin()

        tv_bm_pinyin.setPinyinCompatList(presenter?.getBMPinyinText(isShowPinYin))

        handlerIsShowPinyin()

    }

    /**
     * Pinyin starts on only when the stored AudioTextType equals Child; a missing preference falls
     * back to Adult and so starts with it off.
     */
    fun checkIsShowPingYin() {
        if (SPUtil.getString(
                "AudioTextType",
                AudioTextType.Adult.value
            ) == AudioTextType.Child.value
        ) {
            isShowPinYin = true
        } else {
            isShowPinYin = false
        }
    }

    /**
     * Splits "current/total" into two styled ranges; for example "3" and "20" give "3/20", with
     * audioclone_text_1 on [0,1) for "3" and audioclone_text_2 on [1,4) for "/20".
     */
    fun getSpannableRecordNum(currentNum: String, totalNum: String): SpannableString {
        val content = "$currentNum/$totalNum"
        val spannableStr = SpannableString(content)
        spannableStr.setSpan(
            TextAppearanceSpan(this, R.style.audioclone_text_1),
            0, currentNum.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStr.setSpan(
            TextAppearanceSpan(this, R.style.audioclone_text_2),
            currentNum.length, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStr
    }

    /**
     * The record button is disabled until the presenter reports success or an error from the noise
     * check.
     */
    fun startDecibelCheck() {
        toast(getString(R.string.bm_sound_env_testing))
        presenter?.decibelCheck()

        rl_start_recording.isEnabled = false
    }

    override fun onDecibelCheckSuccess() {
        toast(getString(R.string.bm_sound_env_testing_success))

        rl_start_recording.isEnabled = true
    }

    /**
     * For recorder init or state failures, recognised by comparing codes with fresh exception
     * instances, only a toast appears and the button stays disabled; any other error, null
     * included, shows the noise dialog and re-enables recording.
     */
    override fun onDecibelCheckError(apiException: ApiException?) {
        if (apiException != null && apiException.code == BMRecoderInitException().code) {
            toast(apiException.message)
        } else if (apiException != null && apiException.code == BMRecoderStateException().code) {
            toast(apiException.message)
        } else {
            showEnvDecibelCheckErrorDialog()
            rl_start_recording.isEnabled = true
        }

    }

    /**
     * The positive button dismisses the dialog and runs the check again, while the negative button
     * leaves the already re-enabled button in place so the user can record anyway.
     */
    fun showEnvDecibelCheckErrorDialog() {
        val envDecibelCheckErrorDialog = CustomDialog.showDialog(
            this, "环境噪音高",
            getString(R.string.bm_sound_env_testing_error_hint)
        )

        envDecibelCheckErrorDialog.setHintTextSize(14)
        envDecibelCheckErrorDialog.setNegativeButtonText("直接录制")
        envDecibelCheckErrorDialog.setPositiveButtonText("重新检测")
        envDecibelCheckErrorDialog.setPositiveButtonListener(View.OnClickListener {
            envDecibelCheckErrorDialog.dismiss()
            startDecibelCheck()
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> {
                showExitDialog()
            }
            R.id.rl_start_recording -> {
                // Status 2 is handled like idle, so after a failed check the same button starts a
                // new take.
                when (recordStatus) {
                    0, 2 ->
                        startRecord()
                    1 ->
                        stopRecord()
                }
            }
            R.id.tv_show_pinyin -> {
                isShowPinYin = !isShowPinYin
                handlerIsShowPinyin()
            }
        }

    }

    /**
     * The permission is requested again before each take; the status and icon change only inside
     * the grant callback.
     */
    fun startRecord() {
        rxRequestPermissions(Manifest.permission.RECORD_AUDIO) {
            presenter?.startRecord()
            recordStatus = 1
            updateRecordIcon()
        }
    }

    /**
     * This is called after every status change, and it also redraws the text through
     * handlerIsShowPinyin so the view shows the presenter's current list.
     */
    fun updateRecordIcon() {

        when (recordStatus) {
            0 -> {
                rl_start_recording.setBackgroundResource(R.drawable.ic_audioclone_record)
                tv_record_hint.text = "点击图标开始录音，念出上方文字"
            }
            1 -> {
                rl_start_recording.setBackgroundResource(R.drawable.ic_audioclone_recording)
                tv_record_hint.text = "念出上方文字，点击图标结束录音"
            }
            2 -> {
                rl_start_recording.setBackgroundResource(R.drawable.ic_audioclone_re_record)
                tv_record_hint.text = "红色的字读错了，请重录"
            }
        }

        handlerIsShowPinyin()
    }

    /**
     * This is also part of the View contract, so the presenter may call it as well; either way the
     * button returns to idle straight away.
     */
    override fun stopRecord() {
        presenter?.stopRecord()
        recordStatus = 0
        updateRecordIcon()
    }

    /**
     * index is zero-based for the text that was checked; a pass at index 2 with five texts sets
     * the counter to "3/5", while a failure sets status 2 and shows the error dialog.
     */
    override fun onAudioCheckResult(index: Int, checkResultBean: RecordBean) {
        LogUtils.i("index:$index")
        if (checkResultBean.isSuccess()) {
            recordStatus = 0
            toast("你一定是个播音员吧，太棒了！")
            tv_record_num.text =
                getSpannableRecordNum((index + 1).toString(), trainBean.audioTextList.size.toString())
        } else {
            recordStatus = 2
            showAudioCheckErrorDialog()
        }

        updateRecordIcon()
    }

    override fun onRecordCompleted() {
        val intent = Intent(this, RecordSetNameActivity::class.java)
        intent.putExtra("TrainBean", trainBeanJson)
        startActivity(intent)
        finish()
    }

    /**
     * This dialog is informational only: with the positive button hidden, the hint is aligned to
     * the start.
     */
    fun showAudioCheckErrorDialog() {
        val audioCheckErrorDialog: BMBaseDialog =
            CustomDialog.showDialog(this, "检测失败", getString(R.string.sound_testing_error_hint))
        audioCheckErrorDialog.setHintTextSize(14)
        audioCheckErrorDialog.setNegativeButtonText("知道了")
        audioCheckErrorDialog.setPositiveButtonGone()
        audioCheckErrorDialog.mHintView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * The list is fetched from the presenter again on each call, with the current flag passed in,
     * rather than being cached here.
     */
    fun handlerIsShowPinyin() {
        if (isShowPinYin) {
            showPinyin(presenter?.getBMPinyinText(isShowPinYin))
        } else {
            showText(presenter?.getBMPinyinText(isShowPinYin))
        }
    }

    /**
     * Only the pinyin mode sets a text size, so after switching to plain text the view keeps the
     * 16sp size set here.
     */
    fun showPinyin(bmPinyinTextList: List<PinyinCompat>?) {
        tv_bm_pinyin.setTextSize(DisplayUtil.sp2px(16f))
        tv_bm_pinyin.setPinyinCompatList(bmPinyinTextList)

        tv_show_pinyin.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.bm_audioclone_009688
            )
        )
        iv_show_pinyin.setImageResource(R.drawable.ic_audioclone_display_pinyin)
    }

    fun showText(bmPinyinTextList: List<PinyinCompat>?) {
        tv_bm_pinyin.setPinyinCompatList(bmPinyinTextList)

        tv_show_pinyin.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.bm_audioclone_333333
            )
        )
        iv_show_pinyin.setImageResource(R.drawable.ic_audioclone_no_pinyin)
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Confirming closes the screen and emits RefreshVoiceList with an empty payload, so
     * subscribers can reload their voice list.
     */
    fun showExitDialog() {
        val exitDialog = CustomDialog.showDialog(
            this,
            getString(R.string.record_exit_hint)
        )

        exitDialog.setHintTextSize(14)
        exitDialog.setNegativeButtonText("取消")
        exitDialog.setPositiveButtonText("确认")
        exitDialog.setPositiveButtonListener(View.OnClickListener {
            exitDialog.dismiss()
            finish()
            Event.RefreshVoiceList.onNext("")
        })
    }
}
