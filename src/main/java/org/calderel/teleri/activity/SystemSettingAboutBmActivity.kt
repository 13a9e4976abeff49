/*
 * Shows the about screen: the installed version name, a marker when a newer version is reported,
 * and rows that open the version introduction, agreement pages, contact page, update screen and an
 * app-store rating flow. onCreate runs initView, initData and requestVersion in that order.
 * initView binds the views, initData builds the version receiver and fills in the version, and
 * requestVersion registers that receiver and starts UpdateAPKService to check for a new version. A
 * received GetLastApkVersionData is kept in mLastApkVersionData and compared with versionCode,
 * both when the broadcast arrives and when the update row is clicked. The receiver is unregistered
 * in onDestroy.
 */
package org.calderel.teleri.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import org.calderel.teleri.R
import org.calderel.teleri.bean.GetLastApkVersionData
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.utils.PackageUtil
import org.calderel.teleri.global.MagicConstant
import org.calderel.teleri.privacy.BindCarAuthPrivacyActivity
import org.calderel.teleri.secure.utils.SPUtils
import org.calderel.teleri.service.UpdateAPKService
import org.calderel.teleri.systemsetting.SystemSettingGiveGradePop
import org.calderel.teleri.ui.base.SimpleBaseActivity
import org.calderel.teleri.ui.utils.NetUtilUI
import org.calderel.teleri.utils.ZXQUtils

class SystemSettingAboutBmActivity : SimpleBaseActivity() {
    lateinit var mTvVersionName: TextView
    private lateinit var rlGiveGrade: RelativeLayout
    private lateinit var tvGiveGrade: TextView
    private lateinit var ivGiveGrade: ImageView
    /**
     * Stays null until an action_new_version broadcast with a data extra arrives; the update row
     * treats null the same as being on the latest version.
     */
    var mLastApkVersionData: GetLastApkVersionData? =null
    /**
     * Installed version code from PackageUtil, refreshed in initData and on every onResume; both
     * version checks compare the reported code against it.
     */
    var versionCode=0
        private set
    /**
     * Built in initData and registered in requestVersion, so initData must run first or the
     * lateinit access throws.
     */
    private lateinit var versionReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must come first because getPackageInfo, called from initData, writes to
        // mTvVersionName.
        initView()
        initData()
        requestVersion()
    }

    fun requestVersion(){
        val intentFilter = IntentFilter().apply {
            addAction("action_new_version")
        }
        // From API 33 (TIRAMISU) a flag is passed; RECEIVER_NOT_EXPORTED stops broadcasts from
        // other apps reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(versionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(versionReceiver, intentFilter)
        }
        // The CHECK_VERSION extra is set to true; the receiver registered above handles any
        // action_new_version broadcast that carries a GetLastApkVersionData under the data key.
        val it = Intent(this, UpdateAPKService::class.java)
        it.putExtra(MagicConstant.CHECK_VERSION, true)
        startService(it)
    }

    fun initView(){
        setContentView(R.layout.activity_about_bm)
        setTitle(R.string.about_bm)
        // Each lookup is forced non-null with !!, so every id must exist in activity_about_bm or
        // the screen crashes on creation.
        rlGiveGrade=findViewById<RelativeLayout>(R.id.rl_give_grade)!!
        rlGiveGrade.setOnClickListener(this)
        tvGiveGrade=findViewById<TextView>(R.id.tv_give_grade)!!
        ivGiveGrade=findViewById<ImageView>(R.id.iv_give_grade)!!
        mTvVersionName=findViewById<TextView>(R.id.tv_version_name)!!
        findViewById<ImageView>(R.id.back)!!.setOnClickListener(this)    //返回
        findViewById<RelativeLayout>(R.id.rl_version_introduction)!!.setOnClickListener(this)    //版本介绍
        findViewById<RelativeLayout>(R.id.rl_user_agree)!!.setOnClickListener(this)//用户协议
        findViewById<RelativeLayout>(R.id.rl_user_privacy)!!.setOnClickListener(this) //隐私政策
        findViewById<RelativeLayout>(R.id.rl_privacy2)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_contact_us)!!.setOnClickListener(this)  //联系我们
        findViewById<RelativeLayout>(R.id.rl_system_setting_version_update)!!.setOnClickListener(this) //版本升级

    }
    fun initData(){
        versionReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent throws here; a missing data extra leaves the field null, the let
                // block is skipped and the drawable is left as it was.
                mLastApkVersionData = intent!!.getParcelableExtra<GetLastApkVersionData>("data")
                mLastApkVersionData?.let {
                    // Example: installed code 12 and reported code 13 puts the set_new drawable at
                    // the start of the version name; a reported 12 or lower clears it.
                    if (it.versionCode > versionCode) {
                        val drawable = ContextCompat.getDrawable(this@SystemSettingAboutBmActivity, R.drawable.set_new)
                        mTvVersionName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    } else {
                        mTvVersionName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
            }
        }
        getPackageInfo()
    }

    override fun onResume() {
        super.onResume()
        setGiveGradeType()
        getPackageInfo()
    }

    fun getPackageInfo() {
        versionCode=PackageUtil.getVersionCode()
        val versionName = PackageUtil.getVersionName()
        mTvVersionName.text=versionName
        mTvVersionName.visibility= View.VISIBLE
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Every row bound in initView sends its clicks here; the back id has no branch of its own
        // and is left to super.onClick.
        when(v?.id){
            //版本介绍
            R.id.rl_version_introduction->{
                startActivity(Intent(this, SystemSettingVersionIntroduction::class.java))
                saveDataRecord("edition")
            }
            //用户协议
            R.id.rl_user_agree->{
                startUserAgreementWebActivity("BANMA","MP","用户协议")
            }
            //隐私政策
            R.id.rl_user_privacy->{
                startUserAgreementWebActivity("BANMA","MP_P","隐私政策")
            }
            //打分
            R.id.rl_give_grade->{
                showGiveGrade()
                saveDataRecord("score")
            }
            //联系我们
            R.id.rl_contact_us->{
                startActivity(Intent(this, SystemSettingContactUsActivity::class.java))
                saveDataRecord("contact")
            }
            //版本升级检查
            R.id.rl_system_setting_version_update->{
                // Returns before the update check when offline, so saveUpdate is not recorded
                // either.
                if(!NetUtilUI.isNetworkConnectedAndShowToast(true)) return
                //检查版本升级
                mLastApkVersionData?.let {
                    if (it.versionCode > versionCode) {
                        val intent = Intent(this, SystemSettingUpdateActivity::class.java)
                        intent.putExtra("updateData", mLastApkVersionData)
                        startActivity(intent)
                    } else {
                        toast(R.string.new_version)
                    }
                } ?: let {
                    // it is the latest version
                    toast(R.string.new_version)
                }
                saveUpdate()
            }
            R.id.rl_privacy2->{
                startActivity(Intent(this, BindCarAuthPrivacyActivity::class.java))
            }
        }
     }

    /**
     * These extras are read in UserAgreementWebViewActivity.mInitData; not_login_yet is not set,
     * so that screen uses the logged-in query.
     */
    fun startUserAgreementWebActivity(oemCode:String,adapterType:String,title:String){
        val intent = Intent(this@SystemSettingAboutBmActivity, UserAgreementWebViewActivity::class.java)
        intent.putExtra("oemCode",oemCode)
        intent.putExtra("adapterType",adapterType)
        intent.putExtra("title",title)
        startActivity(intent)
    }

    /**
     * Records a click under the app_set group; saveUpdate does the same with the control name
     * update.
     */
    fun saveDataRecord(controlName:String){
        Framework.getDataRecord().ctrlClicked("app_set",controlName)
    }

    fun showGiveGrade(){
        if(!NetUtilUI.isNetworkConnectedAndShowToast(true)) return
        val installedStore = getInstalledStore()
        // The store stored under to_give_grade_key is opened directly if it is among the installed
        // stores; otherwise the popup anchored at rlGiveGrade lists the installed ones.
        val lastGradeStore = SPUtils.getString("to_give_grade", "to_give_grade_key","")
        if(installedStore.contains(lastGradeStore)){
            launchAppDetail(lastGradeStore)
        }else{
            SystemSettingGiveGradePop.show(this,rlGiveGrade,installedStore)
        }
    }

    fun setGiveGradeType(){
        // Runs on each onResume; this branch only greys out and disables the rating row, and does
        // nothing when at least one store is found.
        if(getInstalledStore().isEmpty()){
            tvGiveGrade.setTextColor(0xFFD1D4DA.toInt())
            ivGiveGrade.isPressed = true
            rlGiveGrade.isEnabled = false
        }
    }

    /**
     * Keeps the packages of BMSTOTELIST that ZXQUtils reports as installed, in list order; the
     * result is empty when none are installed.
     */
    fun getInstalledStore(): List<String> {
        val installedList = ArrayList<String>()
        SystemSettingGiveGradePop.BMSTOTELIST.forEachIndexed { _, packageName ->
            if (ZXQUtils.isAppInstalled(packageName)){
                installedList.add(packageName)
            }
        }
        return installedList
    }

    //打开应用商店//打开提供选项的应用市场
    fun launchAppDetail(marketPkg:String) {
        try {
            // The market URI always names this app's own packageName; marketPkg only chooses which
            // store handles it.
            val uri = Uri.parse("market://details?id=" + packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!android.text.TextUtils.isEmpty(marketPkg)) {
                // Extra parm , specify the market, if there is no , show all markets in mobile
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveUpdate(){
        Framework.getDataRecord().ctrlClicked("app_set","update")
    }

    override fun onDestroy() {
        // Pairs with the registration in requestVersion, which onCreate always calls.
        unregisterReceiver(versionReceiver)
        super.onDestroy()
    }

}
