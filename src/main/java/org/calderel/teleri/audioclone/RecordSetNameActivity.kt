/*
 * Lets the user name a recorded voice and then submits its training task. onInitViews loads the
 * TrainBean passed as JSON in the intent and wires the name field so that upload is only possible
 * with a non-blank name. upload chains two service calls: updateVoiceName first, then
 * submitTrainTask only if the rename returned true. Both request handles are stored in
 * requestIdList. A loading dialog covers the whole chain and is dismissed on every outcome.
 */
package org.calderel.teleri.audioclone

import android.widget.Button
import com.cyderen.sdk.audioclone.BMAudioClone
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.uikit.customlistener.SimpleTextWatcher
import com.cyderen.sdk.uikit.utils.EditTextUtil
import com.cyderen.sdk.uikit.widget.ClearEditText
import org.calderel.teleri.R
import org.calderel.teleri.audioclone.event.Event
import org.calderel.teleri.core.utils.LogUtils

/**
 * 声纹命名
 */
class RecordSetNameActivity : AudioCloneBaseActivity() {
    /**
     * Starts as an empty TrainBean and is replaced in onInitViews; upload reads its taskId, so the
     * intent data must be parsed before the button can be used.
     */
    var trainBean: TrainBean = TrainBean()
        private set

    /**
     * 初始化布局
     */
    override fun onInitViews() {
        LogUtils.i("")
        super.onInitViews()
        initView()
        // The extra is the JSON string that TipActivity puts under the "TrainBean" key when it
        // starts the recording flow.
        trainBean = Json.from(intent?.getStringExtra("TrainBean"), TrainBean::class.java)
        findViewById<Button>(R.id.bt_upload).setOnClickListener {
            upload()
        }
    }

    /**
     * 初始化布局
     */
    fun initView(){
        val etName =  findViewById<ClearEditText>(R.id.et_name)
        EditTextUtil.disableEditInputSpeChat(etName)
        findViewById<ClearEditText>(R.id.et_name).addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.i(s?.toString() ?: "")
                // Upload is enabled only while the field has text other than spaces.
                findViewById<Button>(R.id.bt_upload).isEnabled = !(s.isNullOrBlank())
            }
        })
    }

    /**
     * 提交任务
     */
    fun upload() {
        // Each success, false-result and failure branch below calls dismissLoadingDialog, so the
        // dialog never outlives the request chain.
        showLoadingDialog()
        // The name is trimmed before sending. Because the text watcher only enables upload for
        // non-blank text, the trimmed name is never empty when sent from the button.
        val updateVoiceName =
            BMAudioClone.service.updateVoiceName(
                trainBean.taskId,
                findViewById<ClearEditText>(R.id.et_name).text.toString().trim(),
                object : BMResultCallback<Boolean> {

                    override fun onSuccess(result: Boolean) {
                        // A false result is treated like a failure: no training task is submitted
                        // and the user is asked to retry.
                        if(result){
                            val submitTrainTask =
                                BMAudioClone.service.submitTrainTask(
                                    trainBean.taskId,
                                    object : BMResultCallback<Boolean> {
                                        override fun onSuccess(result: Boolean) {
                                            dismissLoadingDialog()
                                            if (result) {
                                                toast("提交训练任务成功")
                                                // Posts the refresh event before finishing so the
                                                // voice list shows the newly submitted voice.
                                                Event.RefreshVoiceList.onNext("")
                                                finish()

                                            } else {
                                                toast("提交失败，请重试")
                                            }
                                        }

                                        override fun onFail(apiException: ApiException) {
                                            dismissLoadingDialog()
                                            toast(apiException.message)
                                        }
                                    })
                            // This handle is added only once the rename succeeds, so requestIdList
                            // holds one handle after a failed rename and two after a successful
                            // one.
                            requestIdList.add(submitTrainTask)
                        }else{
                            dismissLoadingDialog()
                            toast("提交失败，请重试")
                        }
                    }

                    override fun onFail(apiException: ApiException) {
                        dismissLoadingDialog()
                        toast(apiException.message)
                    }
                })
        requestIdList.add(updateVoiceName)
    }

    override fun onDestroy() {
        // The refresh is posted on every destroy, including after a successful submit, so
        // listeners may receive it twice.
        Event.RefreshVoiceList.onNext("")
        super.onDestroy()
    }

    /**
     * 获取布局id
     */
    override fun getLayoutId(): Int =
        R.layout.activity_audioclone_set_name

    /**
     * 获取标题
     */
    override fun getTitleString(): String = "声音命名"
}
