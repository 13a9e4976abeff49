/*
 * Shows a swipeable set of audition cards for one cloned voice and plays each card's sample audio.
 * The voice arrives as JSON in the intent extra "VoiceBean", and its audition texts fill
 * auditionTextList, which the inner adapter reads both as page data and as its page count. That
 * one adapter object is the pager adapter, the page-change listener and the playback controller,
 * and it holds at most one MediaPlayer plus weak references to each page's play button, keyed by
 * position. Button updates from playback always go to the selected page (currentPos), and pausing
 * the screen or switching pages stops and releases the player.
 */
package org.calderel.teleri.audioclone

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.core.utils.Json
import java.lang.ref.WeakReference
import java.util.HashMap
import org.calderel.teleri.R
import org.calderel.teleri.core.utils.LogUtils

/**
 * 录制试听
 */
class RecordAuditionActivity : AudioCloneBaseActivity() {
    private val vp get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)
    private val tv_voice_name get() = findViewById<android.widget.TextView>(R.id.tv_voice_name)

    companion object

    /**
     * Filled once in initView before the adapter is attached; the adapter indexes it by page
     * position.
     */
    val auditionTextList = mutableListOf<VoiceBean.AuditionTextBean>()

    override fun onInitViews() {
        super.onInitViews()
        initView()
    }

    fun initView() {
        // The voice name and the audition list both come from this single parsed object.
        val json = intent.getStringExtra("VoiceBean")
        val voiceBean = Json.from(json, VoiceBean::class.java)

        auditionTextList.addAll(voiceBean.auditionTextList)

        adapter = ViewPagerCardAdapter()

        vp.adapter = adapter
        // Keeps up to two pages on each side of the current one alive, so with three cards none is
        // destroyed while swiping; the limit is only raised when there are at least two cards.
        if (auditionTextList.size >= 2) {
            vp.offscreenPageLimit = 2
        }
        // Gap between neighbouring pages, in pixels.
        vp.pageMargin = 30
        tv_voice_name.text = voiceBean.voiceName

        // The adapter also listens for page changes, so that onPageSelected can stop playback and
        // reset the old card's button.
        vp.addOnPageChangeListener(vp.adapter as ViewPagerCardAdapter)
    }

    /**
     * Kept so onPause can stop playback; it is null until initView runs, which the safe call
     * allows for.
     */
    private var adapter: ViewPagerCardAdapter? = null

    override fun onPause() {
        super.onPause()
        // Releases the player when the screen leaves the foreground, and also dismisses any
        // loading dialog.
        adapter?.stopMediaPlay()
    }

    inner class ViewPagerCardAdapter : PagerAdapter(), MediaPlayer.OnCompletionListener,
        ViewPager.OnPageChangeListener, MediaPlayer.OnPreparedListener {
        //缓存已经加载过的View
        var hashMapView = HashMap<String, WeakReference<ImageView>>()
        /**
         * Null whenever nothing is loaded; startPlay clears it first, so each start builds a fresh
         * player.
         */
        var mediaPlayer: MediaPlayer? = null
        /**
         * Selected page index, starting at page 0; playback callbacks update only this page's
         * button.
         */
        var currentPos = 0
        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view == o
        }

        override fun getCount(): Int {
            return auditionTextList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val bean = auditionTextList[position]
            val mainView: View = LayoutInflater.from(this@RecordAuditionActivity).inflate(
                R.layout.item_audioclone_audition, null
            )
            val tv = mainView.findViewById<View>(R.id.tv_text) as TextView
            val ivPlay = mainView.findViewById<View>(R.id.iv_play) as ImageView

            tv.text = bean.text
            // Keyed by the position as a string. The weak reference lets the ImageView be
            // collected after destroyItem drops its page, and later lookups then yield null.
            hashMapView[position.toString()] = WeakReference(ivPlay)

            with(ivPlay) {
                setOnClickListener {
                    // Tapping while any audio plays stops it, even if another card's sample is
                    // playing, rather than switching to this card's sample.
                    if (isPlay()) {
                        stopPlay()
                    } else {
                        val downloadUrl: String = bean.url
                        startPlay(downloadUrl)
                    }
                }
            }
            // A recreated page shows the playing state whenever the player is currently playing.
            updatePlayButton(ivPlay, isPlay())
            container.addView(mainView)
            return mainView
        }

        /**
         * Only removes the view; the hashMapView entry stays until a later instantiateItem for the
         * same position overwrites it.
         */
        override fun destroyItem(containers: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            containers.removeView(view)
        }


        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            LogUtils.i("position:$position")
            // Only a real page change stops playback. The reset is applied to the previously
            // selected card's button before switching.
            if (currentPos != position) {
                stopMediaPlay()
                updateCurrentPlayButton(false)
                currentPos = position
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onCompletion(mp: MediaPlayer?) {
            LogUtils.i("")
            updateCurrentPlayButton(false)
        }

        override fun onPrepared(mp: MediaPlayer?) {
            LogUtils.i("")
            updateCurrentPlayButton(true)
        }

        fun updateCurrentPlayButton(isPlaying: Boolean) {
            val size = auditionTextList.size
            val playPos = currentPos
            // Example: with 3 cards, a currentPos of 3 returns here; a missing or collected button
            // reference also makes the call do nothing.
            if (playPos < 0 || size <= playPos) {
                return
            }
            hashMapView[playPos.toString()]?.get()?.let {
                updatePlayButton(it, isPlaying)
            }
        }

        fun updatePlayButton(imageView: ImageView, isPlaying: Boolean) {
            if (isPlaying) {
                imageView.setBackgroundResource(R.drawable.ic_audioclone_play)
            } else {
                imageView.setBackgroundResource(R.drawable.ic_audioclone_pause)
            }
        }

        fun isPlay(): Boolean {
            // False when no player exists, so callers need no null check.
            return mediaPlayer?.isPlaying ?: false
        }

        fun stopMediaPlay() {
            LogUtils.i("")
            // stop() runs only while playing, but the player is always released and cleared.
            if (isPlay()){
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = null
            // Also dismisses the loading dialog in case preparation was still pending.
            dismissLoadingDialog()
        }

        fun startMediaPlay(url: String) {
            LogUtils.i(url)
            showLoadingDialog()
            // 如果已经创建了一个MediaPlayer对象直接添加数据源
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer?.setDataSource(url)
            //prepare()也是同步阻塞的
            mediaPlayer?.prepareAsync()
            // When ready, hides the loader, switches the current card's button to playing, then
            // starts playback.
            mediaPlayer?.setOnPreparedListener {
                LogUtils.i("onPrepared")
                dismissLoadingDialog()
                onPrepared(mediaPlayer)
                it?.start()
            }
            // At the end of playback the button is reset and the player is released and cleared,
            // so isPlay() becomes false.
            mediaPlayer?.setOnCompletionListener {
                LogUtils.i("onCompletion")
                onCompletion(mediaPlayer)
                mediaPlayer?.release()
                mediaPlayer = null
            }
            //监听 报错方法
            mediaPlayer?.setOnErrorListener { _, _, _ ->
                dismissLoadingDialog()
                toast("播放错误啦")
                // Returning false makes MediaPlayer call the completion listener, which resets the
                // button and releases the player.
                return@setOnErrorListener false
            }
        }

        fun stopPlay() {
            LogUtils.i("")
            stopMediaPlay()
            updateCurrentPlayButton(false)
        }

        fun startPlay(url: String) {
            LogUtils.i("")
            // Stopping first clears mediaPlayer, so startMediaPlay always creates a new player for
            // the new URL.
            stopMediaPlay()
            startMediaPlay(url)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audioclone_record_audition
    }

    override fun getTitleString(): String {
        return "声音试听"
    }
}
