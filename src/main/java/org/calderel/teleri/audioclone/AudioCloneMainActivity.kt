/*
 * Shows the user's cloned voices in a list and turns each row action (delete, rename, activate,
 * submit for training, audition, continue recording) into a presenter call, a direct BMAudioClone
 * service request or a new screen. On start it resolves the OEM and brand codes into OemHelper,
 * builds the adapter, subscribes to the refresh event and asks the presenter for the list. Row
 * actions store the row index and bean in mPosition and mVoiceBean before a dialog or request, and
 * the success callbacks read them back to update that row, so a newer action overwrites what an
 * older pending one will use. isAgainCreate makes a successful delete also reopen recording
 * selection.
 */
package org.calderel.teleri.audioclone

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.daimajia.swipe.util.Attributes
import com.cyderen.sdk.audioclone.BMAudioClone
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.audioclone.bean.VinTtsBean
import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.SPUtil
import com.cyderen.sdk.uikit.BMUIKit
import com.cyderen.sdk.uikit.utils.KeyBoardUtil
import com.cyderen.sdk.uikit.utils.ToastUtil
import com.cyderen.sdk.uikit.widget.CustomDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.ArrayList


import org.calderel.teleri.R
import org.calderel.teleri.audioclone.adapter.VoiceListAdapter
import org.calderel.teleri.audioclone.dialog.RenameVoiceDialog
import org.calderel.teleri.audioclone.dialog.VinSelectDialog
import org.calderel.teleri.audioclone.event.Event
import org.calderel.teleri.audioclone.presenter.MainContract
import org.calderel.teleri.audioclone.presenter.MainPresenter
import org.calderel.teleri.audioclone.utils.OemHelper
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.personalcenter.PCHelper

/**
 * 声音克隆首页
 */
@Route(path = "/main/audioclone")
class AudioCloneMainActivity : AudioCloneBaseMvpActivity<MainContract.Presenter>(),
    MainContract.View,
    OnVoiceListAdapterListener {
    /**
     * Each access calls findViewById again and keeps no reference, so these work only once the
     * layout has been inflated.
     */
    private val rv_record get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_record)
    private val iv_hint get() = findViewById<android.widget.ImageView>(R.id.iv_hint)
    private val iv_text_version get() = findViewById<android.widget.ImageView>(R.id.iv_text_version)
    private val tv_create_voice get() = findViewById<android.widget.TextView>(R.id.tv_create_voice)

    /**
     * The adapter is given mVoices itself, so rows change by editing that list and then notifying
     * the adapter.
     */
    var mAdapter: VoiceListAdapter? = null
        private set
    /**
     * True only while a delete started from againCreate is pending; onDeleteVoice resets it to
     * false.
     */
    private var isAgainCreate: Boolean = false
    /**
     * Index of the row targeted by the latest row action, -1 before any; read by the delete,
     * rename and submit callbacks.
     */
    var mPosition = -1
    var mVoiceBean: VoiceBean? = null
    /**
     * The same list object is shared with the adapter, so it is refilled in place and never
     * reassigned.
     */
    val mVoices: MutableList<VoiceBean> = mutableListOf()

    override fun createPresenter(): MainContract.Presenter {
        return MainPresenter().apply {
            setView(this@AudioCloneMainActivity)
        }
    }

    @SuppressLint("CheckResult")
    override fun onInitViews() {
        super.onInitViews()

        BMUIKit.init(applicationContext)

        // 获取OEM码 VIN码
        try {
            // An IllegalStateException from either lookup gives a toast and finishes; any other
            // exception only logs and finishes.
            val oemCode = BMFramework.getOemCode()
            OemHelper.oemCode = oemCode

            val brandCodeByVin = PCHelper.getCurrentBrandCode(BMFramework.getVin())
            OemHelper.brandCode = brandCodeByVin
        } catch (e: IllegalStateException) {
            toast("车辆信息错误")
            LogUtils.e("oemCode:${BMFramework.getOemCode()},vin:${BMFramework.getVin()}")
            // finish() does not leave this method, so initData, initEvent and the list request
            // below still run after a failure.
            finish()
        } catch (e: Exception) {
            LogUtils.e("oemCode:${BMFramework.getOemCode()},vin:${BMFramework.getVin()},e:${e.message}")
            finish()
        }

        // The adapter must exist before the list is requested, because onGetVoiceListSuccess fills
        // the adapter's list.
        initData()
        initEvent()
        presenter?.getVoiceList()
    }

    fun initData() {
        mAdapter = VoiceListAdapter(this, mVoices)
        // Single mode lets the swipe library keep at most one row open at a time.
        mAdapter?.mode = Attributes.Mode.Single
        mAdapter?.setVoiceListAdapterListener(this)
        rv_record.adapter = mAdapter
        rv_record.layoutManager = LinearLayoutManager(this)

        // 创建声音点击事件
        tv_create_voice.setOnClickListener {
            createMyVoice()
        }
    }

    @SuppressLint("CheckResult")
    fun initEvent() {
        // Every emission of RefreshVoiceList reloads the list on the main thread; the subscription
        // is handed to the presenter to be disposed with it.
        val dispose = Event.RefreshVoiceList
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                presenter?.getVoiceList()
            })

        presenter?.addDispose(dispose)
    }

    override fun onGetVoiceListSuccess(voices: List<VoiceBean>) {
        // An empty result only switches to the intro images and returns, so mVoices keeps whatever
        // it held before.
        if (voices.isEmpty()) {
            showIntroduceView()
            return
        }

        hideIntroduceView()

        mVoices.clear()
        mVoices.addAll(voices)
        mAdapter?.notifyDataSetChanged()
    }

    fun showIntroduceView() {
        rv_record.visibility = View.GONE
        iv_hint.visibility = View.VISIBLE
        iv_text_version.visibility = View.VISIBLE
    }

    fun hideIntroduceView() {
        rv_record.visibility = View.VISIBLE
        iv_hint.visibility = View.GONE
        iv_text_version.visibility = View.GONE
    }

    override fun onDeleteVoice(position: Int, bean: VoiceBean) {
        mPosition = position
        mVoiceBean = bean
        isAgainCreate = false

        showDeleteVoiceDialog(bean)
    }

    override fun onReNameVoice(position: Int, bean: VoiceBean) {
        mPosition = position
        mVoiceBean = bean

        showRenameVoiceDialog(bean)
    }

    /**
     * isSuccess is not checked; the row at mPosition is removed, and an empty list triggers a
     * reload so the intro view appears.
     */
    override fun onDeleteVoiceSuccess(isSuccess: Boolean) {
        toast("声音删除成功")
        mAdapter?.removeData(mPosition)

        if (mVoices.size == 0) {
            presenter?.getVoiceList()
        }

        // For a recreate, the list is reloaded and the user is sent straight back to recording
        // selection.
        if (isAgainCreate) {
            presenter?.getVoiceList()
            startRecordSelect()
        }
    }

    override fun onUpdateVoiceNameSuccess(isSuccess: Boolean) {
        toast("命名已修改")

        // mVoiceBean含有新的声音名
        mVoices[mPosition].voiceName = mVoiceBean?.voiceName
        // The list size is passed as the change payload for the adapter's partial rebind.
        mAdapter?.notifyItemChanged(mPosition, mVoices.size)
    }

    override fun onActivateVoice(position: Int, bean: VoiceBean) {
        val accountInject = Framework.getAccountInject()
        LogUtils.i(accountInject.vin)

        // FIRST_USING defaults to true and is set false before the dialog shows, so the hint
        // appears only once while the preference is kept; both branches end in
        // showVinSelectDialog.
        var firstUsing = SPUtil.getBoolean("FIRST_USING", true)
        if (firstUsing) {
            SPUtil.putBoolean("FIRST_USING", false)

            // 提示弹窗关闭后再选择车辆
            showActivateVoiceSuccessDialog(position, bean)
        } else {
            showVinSelectDialog(position, bean)
        }
    }

    @SuppressLint("CheckResult")
    fun showVinSelectDialog(position: Int, bean: VoiceBean) {
        try {
            // Fetches the vehicle TTS list; mPosition and mVoiceBean are set only when the user
            // confirms VINs, which are sent with the task id to activateVoice.
            val requestId = BMAudioClone.service
                .getVinTtsList(object : BMResultCallback<List<VinTtsBean>> {
                    override fun onSuccess(result: List<VinTtsBean>) {
                        VinSelectDialog(this@AudioCloneMainActivity, result,
                            object : VinSelectDialog.OnClickListener {
                                override fun onClick(list: ArrayList<String>) {
                                    mPosition = position
                                    mVoiceBean = bean
                                    presenter?.activateVoice(bean.taskId, list)
                                }
                            }).show()
                    }

                    override fun onFail(apiException: ApiException) {
                        toast(apiException.displayMessage)
                        LogUtils.w(apiException.displayMessage)
                    }
                })

            // The returned id is added to requestIdList, which is inherited from the base
            // activity.
            requestIdList.add(requestId)

        } catch (e: Exception) {
            // Only exceptions thrown while starting the request reach here; request failures
            // arrive in onFail.
            LogUtils.w(e.message)
        }
    }

    override fun onActivateVoiceSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            presenter?.getVoiceList()
        } else {
            toast("启用失败")
        }
    }

    @SuppressLint("CheckResult")
    override fun onSubmitTrainTask(position: Int, bean: VoiceBean) {
        mPosition = position
        mVoiceBean = bean

        showLoadingDialog()

        val requestId = BMAudioClone.service
            .submitTrainTask(bean.taskId, object : BMResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    dismissLoadingDialog()

                    if (result) {
                        toast("上传成功")

                        // On a true result the row is marked CREATING with progress "0" locally,
                        // without reloading the list.
                        mVoices[mPosition].voiceStatus = "CREATING"
                        mVoices[mPosition].trainingProgress = "0"
                        mAdapter?.notifyItemChanged(mPosition, mVoices.size)
                    } else {
                        toast("上传失败，请重试")
                    }
                }

                override fun onFail(apiException: ApiException) {
                    dismissLoadingDialog()

                    toast(apiException.message)

                    // onFail uses the captured position rather than mPosition and puts the row
                    // back to ACTIVE.
                    mVoices[position].voiceStatus = "ACTIVE"
                    mAdapter?.notifyItemChanged(position, mVoices.size)
                }
            })

        requestIdList.add(requestId)
    }

    override fun onVoiceAudition(position: Int, bean: VoiceBean) {
        val intent = Intent(this, RecordAuditionActivity::class.java)

        // The bean is passed as a JSON string under the key "VoiceBean".
        intent.putExtra("VoiceBean", Json.to(bean))
        startActivity(intent)
    }

    override fun onVoiceContinue(position: Int, bean: VoiceBean) {
        LogUtils.d("")
        continueCreate(bean)
    }

    fun showActivateVoiceSuccessDialog(position: Int, bean: VoiceBean) {
        // Only the negative button is visible; pressing it closes the hint and continues to VIN
        // selection.
        val customDialog = CustomDialog.showDialog(this, "已选用",
            "需在爱车“系统设置-声音”中打开自定义声音，声音才会生效哦。下载语音包依赖网络环境，请耐心等待。")

        customDialog.setHintTextSize(14)
        customDialog.setNegativeButtonText("知道了")
        customDialog.setPositiveButtonGone()
        customDialog.show()
        customDialog.setNegativeButtonListener {
            customDialog.dismiss()
            showVinSelectDialog(position, bean)
        }
    }

    /**
     * 创建我的声音
     */
    fun createMyVoice() {
        LogUtils.i("createMyVoice")

        // At most 5 voices: with 5 the toast shows and nothing opens, with 4 recording selection
        // starts.
        if (mVoices.size >= 5) {
            toast("数量达到上限，如要创建新声音，请删除已创建声音后再试。")
            return
        }

        startRecordSelect()
    }

    /**
     * 进入录音文本选择器界面
     */
    fun startRecordSelect() {
        LogUtils.i("startRecordSelect")
        startActivity(Intent(this, RecordSelectActivity::class.java))
    }

    @SuppressLint("SetTextI18n")
    fun againCreate(view: View) {
        // The flag is set before the search and is not cleared when no row has status "CREATING".
        isAgainCreate = true
        val index = mVoices.indexOfFirst {
            "CREATING" == it.voiceStatus
        }

        if (index != -1) {
            mPosition = index
            mVoiceBean = mVoices[index]
            // The first "CREATING" row is targeted; confirming deletes it and onDeleteVoiceSuccess
            // then reopens recording selection.
            showAgainVoiceDialog(mVoiceBean!!)
        }
    }

    /**
     * 继续创建
     */
    fun continueCreate(bean: VoiceBean) {
        LogUtils.d("")
        // Only the task id and recorded text list are carried over, as JSON under "TrainBean", so
        // RecordActivity resumes that task.
        val trainBean = TrainBean()
        trainBean.taskId = bean.taskId
        trainBean.audioTextList = bean.audioTextList

        val intent = Intent(this, RecordActivity::class.java)

        intent.putExtra("TrainBean", Json.to(trainBean))
        startActivity(intent)
    }

    /**
     * 重新创建
     */
    fun showAgainVoiceDialog(bean: VoiceBean) {
        val customDialog = CustomDialog.showDialog(this, "重新创建将放弃之前已经录制的片段，是否确认？")
        customDialog.setHintTextSize(14)
        customDialog.setNegativeButtonText("取消")
        customDialog.setPositiveButtonText("确认")
        customDialog.setPositiveButtonListener {
            customDialog.dismiss()

            // Uses the same delete call as a normal delete; only isAgainCreate distinguishes the
            // follow-up.
            presenter?.deleteVoice(bean.taskId)
        }
        customDialog.show()
    }

    override fun getTitleString(): String {
        return "声音克隆"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audioclone_main
    }

    /**
     * 删除声音
     */
    fun showDeleteVoiceDialog(bean: VoiceBean) {
        val customDialog = CustomDialog.showDialog(this, "确认删除这个克隆声音吗？")
        customDialog.setHintTextSize(14)
        customDialog.setNegativeButtonText("取消")
        customDialog.setPositiveButtonText("确认")
        customDialog.setPositiveButtonListener {
            customDialog.dismiss()

            presenter?.deleteVoice(bean.taskId)
        }
        customDialog.show()
    }

    /**
     * 显示重命名声音弹窗
     */
    fun showRenameVoiceDialog(bean: VoiceBean) {
        val renameVoiceDialog = RenameVoiceDialog(this)
        renameVoiceDialog.show()
        renameVoiceDialog.editText.setText(bean.voiceName)
        // The cursor goes to the end of the current name, e.g. index 3 for a three-character name.
        renameVoiceDialog.editText.setSelection(bean.voiceName.length)
        renameVoiceDialog.setOnDismissListener {
            // Closing the keyboard on any dismissal covers cancel as well as confirm.
            KeyBoardUtil.closeKeyboard(this)
        }
        renameVoiceDialog.setPositiveButtonListener {
            // 确定，检查命名合法性
            val name = renameVoiceDialog.editText.text.toString().trim()
            // A name that is empty after trimming keeps the dialog open with a toast.
            if (name.isEmpty()) {
                ToastUtil.show("不能为空")
            } else {
                renameVoiceDialog.dismiss()
                // The bean is renamed before the request, so onUpdateVoiceNameSuccess can copy the
                // name from mVoiceBean; the bean stays renamed if the update fails.
                bean.voiceName = name
                presenter?.updateVoiceName(bean.taskId, name)
            }
        }
    }
}
