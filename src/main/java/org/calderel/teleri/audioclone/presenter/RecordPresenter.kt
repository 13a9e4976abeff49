/*
 * Runs a recording session over the texts of a TrainBean. init parses each text into a
 * per-character PinyinCompat list; decibelCheck tests ambient noise; each take is recorded to a
 * .wav file under the app's files directory, and stopRecord submits that file for checking.
 * currentIndex selects the text being recorded and advances only when a check passes or fails with
 * code -5003. After a failed take, failList holds the characters of the returned hint text and
 * replaces what getBMPinyinText returns until it is cleared. A 60-tick Flowable timer started with
 * each take asks the view to stop; init must run first so that mTrainBean and recordTextList are
 * filled.
 */
package org.calderel.teleri.audioclone.presenter

import android.text.TextUtils

import com.cyderen.sdk.audioclone.BMAudioClone
import com.cyderen.sdk.audioclone.bean.RecordBean
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.audioclone.callback.BMDecibelCheckCallback
import com.cyderen.sdk.audiorecord.BMAudioRecord
import com.cyderen.sdk.audiorecord.callback.BMStartRecordCallback
import com.cyderen.sdk.audiorecord.view.PinyinCompat
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.uikit.base.BMBasePresenter

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.calderel.teleri.core.utils.LogUtils

class RecordPresenter : BMBasePresenter<RecordContract.View>(), RecordContract.Presenter {
    /**
     * averageDb must be below this value for decibelCheck to pass; for example, 49 passes and 50
     * fails.
     */
    val decibelPassNumber: Int = 50//声音强度合格数值
    private val timeInterval: Int = 3//检测时间
    /**
     * 6 * 10 = 60 one-second ticks numbered 0 to 59; the first tick fires at once, so the timer
     * completes about 59 seconds after the take starts.
     */
    private val recordTimeLimit: Long = 6 * 10//录音时间秒
    private var mTrainBean: TrainBean = TrainBean()
    private var recordTextList = ArrayList<List<PinyinCompat>>()
    /**
     * Indexes both recordTextList and mTrainBean.audioTextList; reaching the list size means every
     * text has been accepted.
     */
    var currentIndex: Int = 0
    private val TAG = "RecordPresenter"
    private var recordTimeDisposable: Disposable? = null
    private var saveRecordFileDir: String = BMFramework.getAppContext().filesDir.path + File.separator + "audiorecord"
    private var tempFile: File? = null
    /**
     * Non-empty only after a failed check that returned hint text; startRecord, a passing check
     * and a -5003 check all clear it.
     */
    var failList: MutableList<PinyinCompat> = mutableListOf()

    override fun init(trainBean: TrainBean) {
        this.mTrainBean = trainBean
        initData(mTrainBean)
    }


    /**
     * Fills recordTextList with one entry per audio text, in audioTextList order, so that
     * currentIndex addresses both lists.
     */
    fun initData(mTrainBean: TrainBean) {
        recordTextList.clear()

        mTrainBean.audioTextList.forEach { audioTextBean ->


            var list = getCompatList(audioTextBean.text)
            // Syllables are split on single spaces and assigned to characters by position. For
            // text "你好" with pinyin "ni hao", 你 gets ni and 好 gets hao. Characters beyond the last
            // syllable get a single space, and $ inside a syllable becomes a space.
            val pys: List<String> = audioTextBean.pinyin.split(" ")
            var index: Int = 0
            list.forEach {
                it.pinyin = if (index < pys.size) pys.get(index).replace("$", " ") else " "
                index = index + 1
            }
            recordTextList.add(list)
        }


    }


    override fun getBMPinyinText(isShowPinyin: Boolean): List<PinyinCompat> {
        // Once every text is done, an empty list is returned.
        if (currentIndex >= recordTextList.size) return ArrayList()

        val list = recordTextList.get(currentIndex)

        // After a failed take, the hint characters are returned instead, each taking the pinyin of
        // the character at the same position in the current text. The hint must not be longer than
        // the current text, or list.get throws.
        if (failList.isNotEmpty()) {
            var index: Int = 0
            failList.forEach { failBean ->
                failBean.pinyin = if (isShowPinyin) list.get(index).pinyin else ""
                failBean.text = failBean.text
                index = index + 1
            }
            return failList
        }

        val porducePinyinList = mutableListOf<PinyinCompat>()
        // When pinyin is shown, the stored list is returned as is; otherwise copies with empty
        // pinyin are built so the stored pinyin is kept.
        if (isShowPinyin) return list
        list.forEach {
            val porduce = PinyinCompat().apply {
                pinyin = ""
                text = it.text
            }
            porducePinyinList.add(porduce)
        }
        return porducePinyinList
    }

    /**
     * 检测环境噪声
     */
    override fun decibelCheck() {
        // timeInterval is passed to the service check, and only averageDb decides the outcome; a
        // service failure reaches the view with its exception, while a loud result reports a null
        // exception.
        BMAudioClone.service.decibelCheck(timeInterval, object : BMDecibelCheckCallback() {
            override fun onSuccess(minDb: Int, maxDb: Int, averageDb: Int) {
                if (averageDb < decibelPassNumber) {
                    getView()?.onDecibelCheckSuccess()
                } else {
                    getView()?.onDecibelCheckError(null)
                }
            }

            override fun onFail(apiException: ApiException) {
                getView()?.onDecibelCheckError(apiException)
            }

        })

    }

    override fun startRecord() {
        // A new take starts without hint text, so getBMPinyinText goes back to the full current
        // text.
        failList.clear()
        // The file name has minute resolution, so two takes started in the same minute get the
        // same path.
        tempFile = getTemFileSaveRecordFile()
        // Only one timer runs at a time; dispose() nulls the field so the next startRecord can
        // create a new one.
        if (recordTimeDisposable == null) {
            recordTimeDisposable = Flowable.intervalRange(0, recordTimeLimit, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { LogUtils.e(TAG, "秒:$it") }
                .doOnComplete {
                    LogUtils.e(TAG, "秒:完成")
                    // Runs on the main thread after the last tick, asking the view to stop the
                    // take.
                    getView()?.stopRecord()
                }
                .subscribe()
        }
        // Recorder errors go to the view; any code other than -1 also cancels the timer, while -1
        // leaves it running.
        BMAudioRecord.startRecord(tempFile!!, BMStartRecordCallback {
            LogUtils.d(TAG, it.displayMessage)
            getView()?.onApiException(it)
            if (it.code != -1) {
                dispose()
            }
        })
    }

    fun getTemFileSaveRecordFile(): File {
        var file = File(saveRecordFileDir)
        if (!file.exists()) {
            file.mkdir()
        }
        // The name is the current local time to the minute, in yyyyMMddHHmm form, with the .wav
        // extension added below.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)

        val date = Date()

        return File(saveRecordFileDir + File.separator + dateFormat.format(date) + ".wav")
    }

    fun audioCheck() {
        // currentIndex must still be within audioTextList, since both the log line and the call
        // index it directly.
        LogUtils.d(TAG, "audioCheck  taskId=${mTrainBean.taskId}--recordIndex=${currentIndex}--audioText=${mTrainBean.audioTextList.get(currentIndex).text}--id=${mTrainBean.audioTextList.get(currentIndex).id}")
        BMAudioClone.service
            .checkAudioFile(
                mTrainBean.taskId, mTrainBean.audioTextList.get(currentIndex).id, tempFile!!, object : BMResultCallback<RecordBean> {
                    override fun onSuccess(result: RecordBean) {
                        getView()?.dismissLoading()
                        var isRecordCompleted = false
                        // On a pass, the index advances and failList is dropped. With 3 texts, the
                        // third pass sets currentIndex to 3, so onRecordCompleted is called
                        // instead of onAudioCheckResult.
                        if (result.isSuccess) {
                            failList.clear()
                            currentIndex++
                            isRecordCompleted = currentIndex >= mTrainBean.audioTextList.size
                        } else {
                            // On a failure, currentIndex stays, so the same text is recorded
                            // again; an absent or empty hint leaves failList as it was.
                            if (result.audioTextHint != null) {
                                val errorHintText = result.audioTextHint.text
                                if (!TextUtils.isEmpty(errorHintText)) {
                                    val list = getCompatList(errorHintText)
                                    failList = list.toMutableList()
                                }
                            }
                        }

                        if (isRecordCompleted) {
                            getView()?.onRecordCompleted()
                        } else {
                            getView()?.onAudioCheckResult(currentIndex, result)
                        }
                    }

                    override fun onFail(apiException: ApiException) {
                        getView()?.dismissLoading()
                        // Code -5003 is handled like a pass: the index advances, and the view gets
                        // either completion or a RecordBean marked successful.
                        if (apiException.code == -5003) {
                            failList.clear()
                            currentIndex++
                            if (currentIndex >= mTrainBean.audioTextList.size) {
                                getView()?.onRecordCompleted()
                            } else {
                                getView()?.onAudioCheckResult(currentIndex, RecordBean().apply {
                                    isSuccess = true
                                })
                            }
                        } else {
                            getView()?.onApiException(apiException)
                        }
                    }
                }
            )
    }

    fun getCompatList(text: String): List<PinyinCompat> {
        val list = mutableListOf<PinyinCompat>()
        // <mark> and </mark> become braces so that one pass can flag the characters between them.
        // "a<mark>bc</mark>d" gives a, b, c, d with isError false, true, true, false. Literal
        // braces in the text are also treated as marks and dropped.
        var temp = text.replace("<mark>", "{").replace("</mark>", "}")
        var isStart = false
        temp.forEach { char ->
            var bean = PinyinCompat()

            if (char.toString() == "{") {
                isStart = true
            } else if (char.toString() == "}") {

                isStart = false
            } else {
                bean.text = char.toString()
                bean.isError = isStart
                list.add(bean)
            }
        }

        return list
    }

    /**
     * Recording stops before the file is checked, and the timer is disposed so it cannot call the
     * view's stopRecord again for this take.
     */
    override fun stopRecord() {
        BMAudioRecord.stopRecord()
        getView()?.showLoading("音质检测中...")
        audioCheck()
        dispose()
    }

    /**
     * Stops recording and the timer and detaches the view, so callbacks that arrive later find no
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        BMAudioRecord.stopRecord()
        setView(null)
        dispose()
    }

    /**
     * Can run more than once; when the field is already null, the call does nothing.
     */
    fun dispose() {
        recordTimeDisposable?.dispose()
        recordTimeDisposable = null
    }
}
