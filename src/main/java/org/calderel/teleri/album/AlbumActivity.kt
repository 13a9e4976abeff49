/*
 * Drives an album sync screen. onCreate builds the title bar, a pager of seven status layouts and
 * the sync button, then binds the shared AlbumPresenter and asks for storage write access. The
 * presenter reports back through the AlbumContract.View callbacks, and connectState turns each
 * integer state into a page index, a button label and a tips visibility. Both click handlers read
 * the button's current label to decide which analytics event to record, so the labels that
 * updateSyncButton sets also act as the screen's state.
 */
package org.calderel.teleri.album

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import org.calderel.teleri.R
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.ui.adapter.ViewPagerAdapter
import org.calderel.teleri.ui.base.SimpleBaseActivity
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil
import org.calderel.teleri.ui.permission.PermissionBackListener
import org.calderel.teleri.ui.styleable.BanmaButton
import org.calderel.teleri.ui.utils.AppUtils
import org.calderel.teleri.ui.utils.ToastUtil
import org.calderel.teleri.ui.utils.UIUtils
import org.calderel.teleri.viewpager.NoScrollViewPager

class AlbumActivity : SimpleBaseActivity(), AlbumContract.View {
    /**
     * Set in onCreate before onStart reads it, and replaceable later through setPresenter.
     */
    private lateinit var albumPresenter: AlbumContract.Presenter
    /**
     * Pages in fixed order, and connectState depends on these indexes: 0 wifi closed, 1 wifi
     * change, 2 prepared, 3 syncing, 4 complete, 5 sync failed, 6 server connect failed.
     */
    private val viewList = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        initTitleBar()
        // Must run before the presenter is started, because any state callback during start
        // indexes into viewList and looks up the button.
        initView()
        albumPresenter = AlbumPresenter.instance
        albumPresenter.init(this)
        albumPresenter.start()
        // 在进入的时候开启文件读写权限
        requestSdCardPermission()
    }


    /**
     * On API 23 and above, the single write permission goes through CommonDialogPermissionUtil,
     * and each of the three failure callbacks closes the screen. Below 23, permissions are granted
     * at install time, so it goes straight to the success path.
     */
    fun requestSdCardPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            val needPermissions = ArrayList<String>()
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            LogUtils.i("requestPermission")
            CommonDialogPermissionUtil.checkMultPermission(this, needPermissions, object : PermissionBackListener {
                override fun actionAllSus() {
                    onPermissionsRequested()
                }

                override fun actionAllHasFailCancle() {
                    onPermissionsFailed()
                }

                override fun actionAllHasFailOnce(activity: Activity, listener: PermissionBackListener.BackListener) {
                    onPermissionsFailed()
                }

                override fun actionAllHasFailNever(activity: Activity) {
                    onPermissionsFailed()
                }
            })
        } else {
            onPermissionsRequested()
        }
    }

    /**
     * Only logs. The presenter was already started in onCreate, so the sync flow does not wait for
     * this.
     */
    fun onPermissionsRequested() {
        LogUtils.i("onPermissionsRequested")
    }

    /**
     * Any denial ends the activity after the toast.
     */
    fun onPermissionsFailed() {
        ToastUtil.show(this, "相册同步必须开启存储权限")
        finish()
    }


    override fun onStart() {
        super.onStart()
        // While syncing (state 4), the syncing page is redrawn locally without asking the
        // presenter. Every other state asks the presenter to check again.
        if (albumPresenter.getCurrentStatus() != 4) {
            albumPresenter.checkStatus()
        } else {
            connectState(4, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // The same page name is recorded on every resume and pause, whichever pager page is
        // showing.
        Framework.getDataRecord().enterPage("photosync_syncsucceed")
    }

    override fun onPause() {
        Framework.getDataRecord().leavePage("photosync_syncsucceed")
        super.onPause()
    }

    /**
     * The back handler picks its analytics event by comparing the button label with string
     * resources. A label set from a literal, such as the one in state -2, or the start and prepare
     * labels, matches no branch and records nothing.
     */
    fun initTitleBar() {
        title = getString(R.string.album_title)
        findViewById<View>(R.id.my_title).findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
            val button = findViewById<BanmaButton<*>>(R.id.btnStartSync)
            if (button.text == getString(R.string.album_sync_again)) {//同步成功
                ctrlClicked("photosync_syncsucceed", "photosync_syncsucceed_back")
            } else if (button.text == getString(R.string.album_sync_retry)) {//同步失败
                ctrlClicked("photosync_syncfail", "photosync_syncfail_back")
            } else if (button.text == getString(R.string.album_sync_cancel)) {//同步中
                toast("取消成功")
                ctrlClicked("photosync_syncing", "photosync_syncing_back")
            } else if (button.text == getString(R.string.album_wifi_account_btn)) {//更换手机热点
                ctrlClicked("photosync_switchguide", "photosync_switchguide_back")
            } else if (button.text == getString(R.string.album_wifi_closed_btn)) {//打开手机热点
                ctrlClicked("photosync_wifiguide", "photosync_wifiguide_back")
            }
        }
    }

    fun initView() {
        // An event is recorded only for a recognised label, but clickedSync runs on every click.
        // The presenter therefore decides what a click means in each state.
        findViewById<BanmaButton<*>>(R.id.btnStartSync).setOnClickListener {
            val button = findViewById<BanmaButton<*>>(R.id.btnStartSync)
            if (button.text == getString(R.string.album_sync_again)) {//同步成功
                ctrlClicked("photosync_syncsucceed", "photosync_syncsucceed_again")
            } else if (button.text == getString(R.string.album_sync_retry)) {//同步失败
                ctrlClicked("photosync_syncfail", "photosync_syncfail_retry")
            } else if (button.text == getString(R.string.album_sync_cancel)) {//同步中
                toast("取消成功")
                ctrlClicked("photosync_syncing", "photosync_syncing_cancel")
            } else if (button.text == getString(R.string.album_sync_start)) {
                ctrlClicked("photosync_main", "photosync_main_sync", "startsync")
            } else if (button.text == getString(R.string.album_wifi_account_btn)) {//更换热点名称密码
                ctrlClicked("photosync_switchguide", "photosync_switchguide_set")
            } else if (button.text == getString(R.string.album_wifi_closed_btn)) {//打开手机热点
                ctrlClicked("photosync_wifiguide", "photosync_wifiguide_set")
            }
            albumPresenter.clickedSync()
        }

        val inflater = LayoutInflater.from(this)
        // The add order fixes the page indexes used in connectState. Reordering these lines shifts
        // every setCurrentItem target.
        viewList.add(inflater.inflate(R.layout.layout_album_wificlosed, null))
        viewList.add(inflater.inflate(R.layout.layout_album_wifichange, null))
        viewList.add(inflater.inflate(R.layout.layout_album_prepared, null))
        viewList.add(inflater.inflate(R.layout.layout_album_sync, null))
        viewList.add(inflater.inflate(R.layout.layout_album_complete, null))
        viewList.add(inflater.inflate(R.layout.layout_album_sync_failed, null))
        viewList.add(inflater.inflate(R.layout.layout_album_server_connect_failed, null))
        val viewPager = findViewById<NoScrollViewPager>(R.id.albumViewPager)
        // The limit equals the page count (7), so the pager keeps every page alive. That matters
        // because tvTotal, tvSyncedFiles and tvNotSyncedFiles are found through the activity,
        // which only sees attached pages.
        viewPager.offscreenPageLimit = viewList.size
        viewPager.adapter = ViewPagerAdapter(viewList)
    }

    override fun connectState(state: Int, ssId: String?) {
        LogUtils.i("connectState state=" + state)
        // Any loading dialog is closed first, and state 7 opens it again. Every other state,
        // including unknown ones, leaves no dialog showing.
        closeLoadingDialog()
        when (state) {
            -2 -> {//WIFI连接失败
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(0, false)
                // A missing or non-TextView status view is ignored, and the page, button and tips
                // are still updated.
                try {
                    (viewList[0].findViewById<View>(R.id.tv_wifi_status) as TextView).text = "与车机通信失败，请断开并重新连接车内WIFI"
                } catch (e: Exception) {
                }
                // This label is a literal rather than a resource, so neither click handler records
                // an event for it.
                updateSyncButton("断开并重新连接车内WIFI")
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.INVISIBLE
                commitEvent("", "photosync_wifiguide")
            }
            0 -> {//无权限
                // Once inflated, a ViewStub is replaced in the hierarchy and the lookup returns
                // null. The safe call makes a repeated state 0 a no-op.
                findViewById<ViewStub>(R.id.viewNoPermission)?.inflate()
                commitEvent("", "photosync_neterror")
            }
            1 -> {//WIFI处于关闭状态
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(0, false)
                updateSyncButton(getString(R.string.album_wifi_closed_btn))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.INVISIBLE
                commitEvent("", "photosync_wifiguide")
            }
            2 -> {//WIFI处于非手机绑定状态
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(1, false)
                val tvAccount = viewList[1].findViewById<View>(R.id.album_wifi_account) as TextView
                // ssId is nullable and is passed to the format unchanged.
                tvAccount.text = String.format(getString(R.string.album_wifi_account), ssId)
                updateSyncButton(getString(R.string.album_wifi_account_btn))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.INVISIBLE
                commitEvent("", "photosync_switchguide")
            }
            3 -> {//可启动同步
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(2, false)
                updateSyncButton(getString(R.string.album_sync_start))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.VISIBLE
                commitEvent("", "photosync_main")
            }
            4 -> {//同步中
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(3, false)
                updateSyncButton(getString(R.string.album_sync_cancel))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.VISIBLE
                // Refreshes the progress text on page 3 from the presenter's syncProcess.
                syncSuccessed()
                commitEvent("", "photosync_syncing")
            }
            5 -> {//同步成功
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(4, false)
                updateSyncButton(getString(R.string.album_sync_again))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.VISIBLE
                commitEvent("", "photosync_syncsucceed")
            }
            6 -> {//同步失败
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(5, false)
                updateSyncButton(getString(R.string.album_sync_retry))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.VISIBLE
                commitEvent("", "photosync_syncfail")
            }
            7 -> {//准备中，显示Loading框
                // States 3, 7 and 8 all show page 2. State 7 differs only by the loading dialog,
                // and 7 and 8 hide the tips with GONE, so they take no space.
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(2, false)
                showLoadingDialog()
                updateSyncButton(getString(R.string.album_sync_prepare))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.GONE
            }
            8 -> {//准备中
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(2, false)
                updateSyncButton(getString(R.string.album_sync_prepare))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.GONE
            }
            9 -> {//服务器连接失败
                findViewById<NoScrollViewPager>(R.id.albumViewPager).setCurrentItem(6, false)
                // Uses the same retry label as state 6, so the click handlers cannot tell a server
                // failure from a sync failure.
                updateSyncButton(getString(R.string.album_sync_retry))
                val tvTips = findViewById<TextView>(R.id.tvTips)
                tvTips.visibility = View.VISIBLE
                commitEvent("", "photosync_syncfail")
            }
            else -> {
            }
        }

    }

    override fun showErrorToast(id: Int) {
        AppUtils.showToast(id)
    }


    /**
     * total -1 clears the count text. Any other non-zero value is formatted into it; for example,
     * 12 fills album_prepare with 12. Zero disables the button and shows the nothing-to-sync text,
     * and the button stays disabled until the next updateSyncButton call.
     */
    override fun syncPrepared(total: Int) {
        closeLoadingDialog()
        if (total == -1) {
            findViewById<TextView>(R.id.tvTotal).text = ""
        } else if (total != 0) {
            findViewById<TextView>(R.id.tvTotal).text = String.format(getString(R.string.album_prepare), total)
        } else {
            val tvConfirm = findViewById<BanmaButton<*>>(R.id.btnStartSync)
            tvConfirm.isEnabled = false
            findViewById<TextView>(R.id.tvTotal).text = getString(R.string.album_nothing_to_sync)
        }
    }

    /**
     * Despite its name, this only copies the presenter's progress text onto the syncing page.
     */
    override fun syncSuccessed() {
        (viewList[3].findViewById<View>(R.id.tvSyncProcess) as TextView).text = albumPresenter.syncProcess
    }

    override fun syncFailed(notSyncFile: Int) {
        val text = String.format(getString(R.string.album_sync_error_files), notSyncFile)
        val builder = SpannableString(text)
        // The size and colour spans cover the first n characters, where n is the digit count. For
        // example, notSyncFile = 15 styles characters 0 to 2, which only lands on the number if
        // the formatted text begins with it.
        builder.setSpan(AbsoluteSizeSpan(UIUtils.dip2px(17.28f)), 0, notSyncFile.toString().length + 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FFC52020")), 0, notSyncFile.toString().length + 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvNotSyncedFiles).text = builder
    }

    /**
     * Always re-enables the button, which undoes the disabled state left by syncPrepared(0).
     */
    fun updateSyncButton(text: String) {
        val syncStart = findViewById<BanmaButton<*>>(R.id.btnStartSync)
        syncStart.text = text
        syncStart.isEnabled = true
    }

    override fun setPresenter(presenter: AlbumContract.Presenter) {
        albumPresenter = presenter
    }

    override fun syncCompleted(syncedFile: Int) {
        val text = String.format(getString(R.string.album_synced), syncedFile)
        val builder = SpannableString(text)
        // The spans start at index 3 and cover the digits. For example, syncedFile = 128 styles
        // characters 3 to 6, which only lands on the number if exactly three characters come
        // before it in the formatted text.
        builder.setSpan(AbsoluteSizeSpan(UIUtils.dip2px(17.28f)), 3, syncedFile.toString().length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#13D9C9")), 3, syncedFile.toString().length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvSyncedFiles).text = builder
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after super in every case, so leaving never depends on what the base
        // class does.
        finish()
    }
}
