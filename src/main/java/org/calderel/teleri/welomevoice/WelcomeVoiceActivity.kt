/*
 * Screen for recording a vehicle welcome voice and managing the uploaded ones through
 * BMGreetingManager. onCreate initialises the manager with the record directory, the file name and
 * the account's vin, wires the record, play and upload buttons, and loads the cloud list.
 * Recording state lives in recording and recordSeconds, which are updated both by the buttons and
 * by the manager's timer callbacks. Upload, rename, set/unset and delete each call the manager and
 * reload the list on success, and the list then rebuilds every row from voices. Every manager call
 * passes a Callback, whose failure branch shows the error as a toast.
 */
package org.calderel.teleri.welomevoice

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.greeting.BMGreetingManager
import com.cyderen.sdk.greeting.response.GreetingData
import org.calderel.teleri.R
import org.calderel.teleri.core.Framework
import java.io.File

/**
 * 迎宾语音：录一段不超过5秒的欢迎音、试听、命名上传，云端列表中可改名、删除、设为车辆欢迎音。
 */
class WelcomeVoiceActivity : Activity(), BMGreetingManager.IVoiceRecorderCallback {
    private val manager = BMGreetingManager.getInstance()
    /**
     * The manager is given this path and recordFile's name at init, and showUploadDialog checks
     * that recordFile exists before it uploads.
     */
    private val recordDir = File(Environment.getExternalStorageDirectory(), RECORD_PATH)
    val recordFile = File(recordDir, "welcome.wav")
    private lateinit var statusText: TextView
    private lateinit var timeText: TextView
    private lateinit var listView: LinearLayout
    /**
     * Holds the last second reported while recording. It is reset to 0 when a take starts, sent as
     * the upload duration, and put back on the time label after playback.
     */
    var recordSeconds = 0
        private set
    /**
     * True from startRecord until stopRecord or the five-second tick. The record button toggles on
     * it, and play taps are ignored while it is set.
     */
    private var recording = false
    /**
     * Cached cloud list, replaced whole on each successful load; showVoices builds the rows from
     * it.
     */
    val voices = ArrayList<GreetingData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_voice)
        statusText = findViewById(R.id.tv_voice_status)
        timeText = findViewById(R.id.tv_voice_time)
        listView = findViewById(R.id.ll_recorder_containers)
        // The vin falls back to an empty string when no account is injected.
        manager.init(this, getSystemService(AUDIO_SERVICE) as AudioManager, recordDir.path, recordFile.name,
            Framework.getAccountInject()?.vin ?: "")
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<View>(R.id.bt_voice_record).setOnClickListener { if (recording) stopRecord() else startRecord() }
        findViewById<View>(R.id.bt_voice_play).setOnClickListener { if (!recording) manager.playAudio() }
        findViewById<View>(R.id.bt_voice_upload).setOnClickListener { showUploadDialog() }
        loadVoices()
    }

    private fun startRecord() {
        // Without microphone permission this only asks for it and returns. This class handles no
        // permission result, so the user has to tap record again.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            return
        }
        // Stops any playback and resets the counter, so a new take starts from zero seconds.
        manager.stopPlay()
        recordSeconds = 0
        recording = true
        manager.startRecord()
        statusText.setText(R.string.welcome_voice_recording)
    }

    private fun stopRecord() {
        manager.stopRecord()
        recording = false
        statusText.setText(R.string.welcome_voice_recorded)
    }

    /**
     * At the limit only the local flag and the status text are brought in line; stopRecord is not
     * called a second time.
     */
    override fun onRecordTimerTick(currentRecordSecond: Int) {
        recordSeconds = currentRecordSecond
        timeText.text = getString(R.string.welcome_voice_seconds, currentRecordSecond)
        // 满5秒录音器自动停止
        if (currentRecordSecond >= 5 && recording) {
            recording = false
            statusText.setText(R.string.welcome_voice_recorded)
        }
    }

    override fun onPlayTimerTick(currentPlaySecond: Int) {
        timeText.text = getString(R.string.welcome_voice_seconds, currentPlaySecond)
    }

    override fun onPlayCompletion() {
        // After playback the label returns to the recorded length instead of the last played
        // second.
        timeText.text = getString(R.string.welcome_voice_seconds, recordSeconds)
    }

    private fun showUploadDialog() {
        // Refuses while recording, when no file exists, or when the take is shorter than one tick,
        // e.g. recording stopped before the first tick leaves recordSeconds at 0.
        if (recording || !recordFile.exists() || recordSeconds < 1) {
            toast(getString(R.string.welcome_voice_record_first))
            return
        }
        val dialog = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_rename_voice, null)
        val name = view.findViewById<EditText>(R.id.et_voice_name)
        view.findViewById<View>(R.id.imv_clean_name).setOnClickListener { name.setText("") }
        view.findViewById<View>(R.id.bt_delete).setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.bt_upload).setOnClickListener {
            val title = name.text.toString().trim()
            // A blank or whitespace-only name keeps the dialog open and shows an error toast.
            if (title.isEmpty()) {
                toast(getString(R.string.rename_error))
                return@setOnClickListener
            }
            dialog.dismiss()
            upload(title)
        }
        dialog.setContentView(view)
        dialog.show()
    }

    fun upload(title: String) {
        // An IllegalArgumentException thrown synchronously by the upload call is shown as a toast
        // instead of crashing.
        try {
            manager.uploadGreetingData(recordFile, title, recordSeconds, object : Callback<GreetingData>() {
                override fun onSuccess(result: GreetingData) {
                    toast(getString(R.string.welcome_voice_uploaded))
                    loadVoices()
                }
            })
        } catch (e: IllegalArgumentException) {
            toast(e.message)
        }
    }

    fun loadVoices() {
        manager.getGreetingList(object : Callback<List<GreetingData>>() {
            override fun onSuccess(result: List<GreetingData>) {
                // Clearing before adding keeps the list an exact copy of the server result, so
                // deleted voices disappear.
                voices.clear()
                voices.addAll(result)
                showVoices()
            }
        })
    }

    private fun showVoices() {
        // Every row is rebuilt on each load, so the listeners below capture the GreetingData from
        // the latest list.
        listView.removeAllViews()
        for (voice in voices) {
            val item = LayoutInflater.from(this).inflate(R.layout.item_recorder, listView, false)
            val name = item.findViewById<EditText>(R.id.et_rename)
            name.setText(voice.title)
            item.findViewById<TextView>(R.id.tv_file_length).text = voice.fileDuration
            item.findViewById<TextView>(R.id.tv_file_time).text = voice.createTime
            // Status 1 marks the voice set for the vehicle: it shows the corner badge and turns
            // the button into cancel. Tapping the button sends the opposite status with the title
            // unchanged.
            item.findViewById<View>(R.id.iv_corner).visibility = if (voice.status == 1L) View.VISIBLE else View.GONE
            val set = item.findViewById<Button>(R.id.bt_cancle_set)
            set.setText(if (voice.status == 1L) R.string.welcome_voice_cancel_set else R.string.welcome_voice_set)
            set.setOnClickListener { update(voice, voice.title, if (voice.status == 1L) 0 else 1) }
            name.setOnEditorActionListener { _, actionId, _ ->
                val title = name.text.toString().trim()
                // Renames only on the IME done action, and only with a non-blank title that
                // differs from the current one. Returning false lets the TextView's default done
                // handling still run.
                if (actionId == EditorInfo.IME_ACTION_DONE && title.isNotEmpty() && title != voice.title) {
                    update(voice, title, voice.status.toInt())
                }
                false
            }
            item.findViewById<View>(R.id.bt_recorder_delete).setOnClickListener {
                // Deletes without asking for confirmation; on success the list is reloaded.
                manager.deleteGreeting(voice.id, object : Callback<String>() {
                    override fun onSuccess(result: String) = loadVoices()
                })
            }
            listView.addView(item)
        }
    }

    /** 改名或设置/取消车辆欢迎音 */
    fun update(voice: GreetingData, title: String, status: Int) {
        manager.setGreeting(voice.id, title, status, object : Callback<GreetingData>() {
            override fun onSuccess(result: GreetingData) {
                // The toast shows whenever the sent status is 1, which includes renaming the voice
                // that is already set. Unsetting, and renaming a voice that is not set, reload
                // silently.
                if (status == 1) toast(getString(R.string.welcome_voice_set_done))
                loadVoices()
            }
        })
    }

    override fun onDestroy() {
        // Releases the manager set up in onCreate before the activity goes away.
        manager.release()
        super.onDestroy()
    }

    private fun toast(msg: String?) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * Inner class, so failure toasts use this activity; each use supplies only onSuccess.
     */
    private abstract inner class Callback<T> : BMResultCallback<T> {
        override fun onFail(apiException: ApiException) = toast(apiException.getErrorMsg(null))
    }

    companion object {
        const val RECORD_PATH = "zxq0/welcome records"
    }
}
