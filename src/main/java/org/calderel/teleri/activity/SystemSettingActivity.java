/*
 * Shows the system settings screen: cache size and clearing, help centre, about, account, payment,
 * authorization, device and logout entries, plus privacy and smart-reminder switches. onCreate
 * does not build the screen itself. It packs the activity, the saved Bundle and a join point into
 * the nested closure and hands that to RestoreAspect, and the closure's run calls onCreateBody,
 * which does the setup. Cache size is the sum of the internal and external cache folders and the
 * current user's media folder; getFormatSize formats it and totalCacheSize keeps it. Clearing runs
 * on an IO thread, then a delayed message to the main-looper handler refreshes the label.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.AccountBindSettingActivity;
import org.calderel.teleri.account.PaySettingActivity;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.account.devicemanager.DeviceManagerActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.db.HappyShareDB;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.LogoutDialog;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.msg.utils.IntelligenceMsgHelper;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.styleable.BanmaSwitchButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.web.HelpCentreWebActivity;

public class SystemSettingActivity extends SimpleBaseActivity {
    // onCreate 切入点的静态信息
    public static JoinPoint.StaticPart onCreateStaticPart;

    /**
     * Database of per-user media and track records. onCreateBody obtains it, and clearCache uses
     * it to drop the current user's rows.
     */
    public HappyShareDB happyShareDB;
    /**
     * Set to the activity itself in onCreateBody. initEvents and clearCache measure and delete
     * caches through it, so it is null until setup has run.
     */
    public Context mContext;
    public RelativeLayout mSystemSettingCleanCache;
    public TextView mTvCleanCache;
    public RelativeLayout mSystemSettingHelpCentre;
    public RelativeLayout rlAboutBm;
    public TextView mTvVersionName;
    public BanmaSwitchButton mIntelligenceSetting;

    public View mAccountSetting;
    public View mPaySetting;
    public View mAuthorizeSetting;
    public View mDevicesSetting;

    public BanmaSwitchButton imv_tv_privacy_switch;

    public BanmaButton mLogoutBtn;
    /**
     * Formatted cache size shown in the label. It starts as "0K", the same text getFormatSize
     * returns below 1 KiB, so onClick treats the cache as empty until a real size is computed.
     */
    public String totalCacheSize = "0K";
    /**
     * Cleared by getLastApkVersion. initEvents calls that method only while this is true.
     */
    public boolean allowRequest = true;

    /**
     * Message code that clearCache posts so the clean-up ends on the UI thread.
     */
    public final int CLEAR_FINISHED = 100;//清除完成
    /**
     * Passed as cache_type to getTotalCacheSize to ask for the readable form instead of a raw byte
     * count.
     */
    public static int CACHE_SIZE_AUTO = 1;
    /**
     * Bound to the main looper, so handleMessage can close the dialog and update views even though
     * the message comes from clearCache on an IO thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLEAR_FINISHED) {
                closeLoadingDialog();
                mTvCleanCache.setText(totalCacheSize);
                toast(getString(R.string.no_cache_tips));
            }
        }

    };

    static {
        // Builds the join-point static part once, when the class loads, before any onCreate call
        // needs it.
        initStaticParts();
    }

    public static void initStaticParts() {
        // Describes onCreate(Bundle) as a method-execution join point. Every onCreate reuses this
        // through Factory.makeJP.
        Factory factory = new Factory("SystemSettingActivity.java", SystemSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.activity.SystemSettingActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 160);
    }

    /**
     * onCreate 的实际内容，由切面通过 {@link OnCreateClosure} 调用.
     */
    public static final void onCreateBody(SystemSettingActivity activity, Bundle savedInstanceState,
                                          JoinPoint joinPoint) {
        // The debug-log advice runs first, then the real creation sequence.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        // superOnCreate is this instance's route to super.onCreate, which a static method cannot
        // call directly.
        activity.superOnCreate(savedInstanceState);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // mContext must be set before initEvents, which measures the cache through it.
        activity.mContext = activity;
        activity.setContentView(R.layout.activity_system_setting);

        activity.happyShareDB = HappyShareDB.getInstance(activity);
        // initViews looks up every view that initEvents then wires, so this order is required.
        activity.initViews();
        activity.initEvents();

        activity.setPageName("system_setting");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the runtime join point for this call from the static part, with this as both
            // this and target and the Bundle as the argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // Inside this class the simple name OnCreateClosure resolves to the nested class. Its
            // run calls onCreateBody with these three values, so the screen is set up only when
            // the closure is run.
            aspect.doCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            // rethrow throws the original throwable unchanged, checked or not. The throw keyword
            // here is never reached at run time; it only lets the method end in a throw statement.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Recomputed on every resume so the label shows files added or removed meanwhile. If
            // this fails, the previous text stays.
            totalCacheSize = getTotalCacheSize(mContext, CACHE_SIZE_AUTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvCleanCache.setText(totalCacheSize);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_about_bm:
                UIUtils.startActivity(this, SystemSettingAboutBmActivity.class);
                break;
            case R.id.rl_system_setting_clean_cache:
                // Compares with the text getFormatSize returns below 1 KiB, so a cache under 1024
                // bytes counts as empty and only a toast appears.
                if ("0K".equals(totalCacheSize)) {
                    toast(R.string.no_cache_tips);
                } else {
                    showCleanCacheDialog();
                }
                break;
            case R.id.rl_system_setting_help_centre:
                // When offline, NoNetworkActivity opens instead, with the title and the target
                // class as extras. The help-centre tap is recorded either way.
                if (NetUtil.isNetWorkConnected()) {
                    UIUtils.startActivity(this, HelpCentreWebActivity.class);
                } else {
                    Intent intent = new Intent(this, NoNetworkActivity.class);
                    intent.putExtra("title", getString(R.string.help_centre));
                    intent.putExtra("clazz", HelpCentreWebActivity.class);
                    startActivity(intent);
                }
                saveQuestion();
                break;
            case R.id.setting_account:
                ctrlClicked("acc_security");
                startActivity(new Intent(SystemSettingActivity.this, AccountBindSettingActivity.class));
                break;
            case R.id.setting_pay://支付设置
                ctrlClicked("pay_setting");
                startActivity(new Intent(SystemSettingActivity.this, PaySettingActivity.class));
                break;
            case R.id.setting_authorize://授权管理
                // Authorization management opens through a route string rather than an explicit
                // intent.
                Router.route("zxq://main/authorization_manager");
                break;
            case R.id.setting_devices://车辆设置
                startActivity(new Intent(SystemSettingActivity.this, DeviceManagerActivity.class));
                break;
            case R.id.btn_logout:
                new LogoutDialog(this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Only looks up views. Listeners and initial states are set in initEvents.
     */
    public final void initViews() {
        initTitleBar();
        mSystemSettingCleanCache = (RelativeLayout) findViewById(R.id.rl_system_setting_clean_cache);
        mTvCleanCache = (TextView) findViewById(R.id.tv_system_setting_claen_cache);
        mSystemSettingHelpCentre = (RelativeLayout) findViewById(R.id.rl_system_setting_help_centre);
        mTvVersionName = (TextView) findViewById(R.id.tv_version_name);
        imv_tv_privacy_switch = (BanmaSwitchButton) findViewById(R.id.imv_tv_privacy_switch);
        rlAboutBm = (RelativeLayout) findViewById(R.id.rl_about_bm);
        mAccountSetting = findViewById(R.id.setting_account);
        mPaySetting = findViewById(R.id.setting_pay);
        mAuthorizeSetting = findViewById(R.id.setting_authorize);
        mDevicesSetting = findViewById(R.id.setting_devices);
        mIntelligenceSetting = (BanmaSwitchButton) findViewById(R.id.setting_intelligence);
        mLogoutBtn = (BanmaButton) findViewById(R.id.btn_logout);
    }

    public final void initTitleBar() {
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText(getString(R.string.title_system_setting));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Wires listeners and sets initial values. It needs initViews and mContext to have run first.
     */
    public final void initEvents() {
        mSystemSettingCleanCache.setOnClickListener(this);
        try {
            // Same computation as onResume. An exception leaves "0K" in the label.
            totalCacheSize = getTotalCacheSize(mContext, CACHE_SIZE_AUTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvCleanCache.setText(totalCacheSize);
        mTvCleanCache.setVisibility(View.VISIBLE);
        mSystemSettingHelpCentre.setOnClickListener(this);

        if (allowRequest) {
            getLastApkVersion();
        }

        imv_tv_privacy_switch.setOnCheckedChangeListener((checkedView, isChecked) -> setPrivacySwitch(isChecked));
        // The privacy flag is stored per user under "privacy_switch" plus the user id, defaulting
        // to false. setPrivacySwitch writes the same key.
        boolean isOpen = SPHelper.getBoolean("privacy_switch" + UserLogin.getAccountB().getUser_id(), false);
        imv_tv_privacy_switch.setChecked(isOpen);
        rlAboutBm.setOnClickListener(this);

        mAccountSetting.setOnClickListener(this);
        mPaySetting.setOnClickListener(this);
        mAuthorizeSetting.setOnClickListener(this);
        mDevicesSetting.setOnClickListener(this);
        mLogoutBtn.setOnClickListener(this);
        // Each toggle stores the new value through IntelligenceMsgHelper and records a click
        // event. The saved value is then loaded into the switch.
        mIntelligenceSetting.setOnCheckedChangeListener((checkedView, isChecked) -> {
            IntelligenceMsgHelper.setIntelligenceSetting(isChecked);
            // 记录【智能提醒】开关点击
            Framework.getDataRecord().ctrlClicked("app_set", "smart_notice_switch");
        });
        mIntelligenceSetting.setChecked(IntelligenceMsgHelper.getIntelligenceSetting());
    }

    /**
     * 设置开关
     *
     * @param isChecked true打开，false关闭
     */
    public final void setPrivacySwitch(boolean isChecked) {

        SPHelper.setPreference("privacy_switch" + UserLogin.getAccountB().getUser_id(), isChecked);
    }

    /**
     * 显示清除缓存对话框.
     */
    public final void showCleanCacheDialog() {
        // Two-button dialog where the left button cancels and the right confirms. The title view
        // is hidden below, so only the message shows.
        final NormalDialog dialog = new NormalDialog(SystemSettingActivity.this, NormalDialog.HORIZONTAL_TWO,
                new String[]{"取消", "确定"}, null);
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // The loading dialog stays up until the handler receives CLEAR_FINISHED from
                // clearCache.
                showLoadingDialog(getResources().getString(R.string.cleaning_up));
                // Copies the long stored under the user-id key into cleanCacheTime. clearCache
                // later writes 0 to both keys.
                long currentTime = SPUtils.getLong("zxqsettings", String.valueOf(UserLogin.getAccountB().getUser_id()), 0L);
                SPUtils.putLong("zxqsettings", "cleanCacheTime", currentTime);
                // File deletion and database work run off the main thread. The clean-up click is
                // recorded right away, without waiting for them.
                ThreadUtils.runOnIoThread(
                        () -> clearCache()
                );
                saveCleanUp();
            }
        });
        dialog.setDialogContent(getString(R.string.clean_cache_dialog_message));
        dialog.setDialogTitle(getString(R.string.clean_cache_dialog_title));
        dialog.getTvDialogTitle().setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Runs on an IO thread. It deletes the caches and the user's media folder, zeroes the user's
     * stored values, removes the user's media and track rows, recomputes the size and schedules
     * the UI refresh.
     */
    public final void clearCache() {
        //清除缓存
        clearAllCache(mContext);
        //删除照片
        File file = new File(Constant.happyShareMeidaPath + "/" + UserLogin.getAccountB().getUser_id());
        // The media folder is per user: happyShareMeidaPath + "/" + user id, so user 42 maps to
        // .../42.
        if (file.exists()) {
            deleteFile(file);
        }

        long userId = UserLogin.getAccountB().getUser_id();
        // Both per-user keys and cleanCacheTime in the zxqsettings store are reset to 0.
        SPUtils.putLong("zxqsettings", userId + "track", 0L);
        SPUtils.putLong("zxqsettings", String.valueOf(userId), 0L);
        // 最一次执行清除缓存的时间
        SPUtils.putLong("zxqsettings", "cleanCacheTime", 0L);

        happyShareDB.removeAllMediaRecord(String.valueOf(userId));
        happyShareDB.removeAllTrackRecord(String.valueOf(userId));

        try {
            // Recomputed after deletion so the handler shows the new total. It is assigned on the
            // IO thread and read in handleMessage on the main thread.
            totalCacheSize = getTotalCacheSize(mContext, CACHE_SIZE_AUTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Waits one second before closing the loading dialog, even if deletion finished sooner.
        mHandler.sendEmptyMessageDelayed(CLEAR_FINISHED, 1000);
    }

    /**
     * Deletes depth-first, children before their directory, since File.delete does not remove a
     * non-empty directory. The result of each delete is not checked.
     */
    public void deleteFile(File delFile) {
        if (delFile.isFile()) {
            delFile.delete();
        } else {
            for (String filePath : delFile.list()) {
                File delSubFile = new File(delFile.getAbsolutePath() + "/" + filePath);
                deleteFile(delSubFile);
            }
            delFile.delete();
        }

    }

    /**
     * Only clears allowRequest; no request is made here.
     */
    public final void getLastApkVersion() {
        allowRequest = false;
    }

    /**
     * 清除缓存.
     */
    public static void clearAllCache(Context context) {
        // The internal cache is always deleted, the external one only when external storage is
        // mounted. deleteDir's results are not checked here.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Returns false for null, or as soon as any child fails to delete, which leaves later children
     * in place. Otherwise it returns whether dir itself, a file or an emptied directory, was
     * deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取总的缓存大小.
     */
    public static String getTotalCacheSize(Context context, int cache_type) {
        //内部的缓存
        long cacheSize = getFolderSize(context.getCacheDir());
        //外部的缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The external cache and the user's media folder count only when external storage is
            // mounted. A null external cache dir adds 0 through getFolderSize.
            cacheSize += getFolderSize(context.getExternalCacheDir());
            // 当前用户的视频和照片缓存
            File file = new File(Constant.happyShareMeidaPath + "/" + UserLogin.getAccountB().getUser_id());
            cacheSize += getFolderSize(file);
        }
        // With CACHE_SIZE_AUTO the size is formatted, so 1536 bytes gives "1.5K". Any other type
        // returns the raw byte count as a decimal string, such as "1536".
        if (cache_type == CACHE_SIZE_AUTO) {
            return getFormatSize(cacheSize);
        }
        return String.valueOf(cacheSize);
    }

    /**
     * 取得指定文件夹的大小.
     */
    public static long getFolderSize(File file) {
        // Any exception is printed and the partial sum so far is returned. A null file throws
        // inside the try and so gives 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // listFiles is null when the path is not a directory or cannot be listed, so such a
            // path counts as 0 bytes, even a plain file passed in directly.
            if (fileList == null) {
                return 0;
            }
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Format size.
     * <li>如果小于1K，返回0K
     */
    public static String getFormatSize(double size) {
        // Units step by 1024, each rounded half-up to one decimal. 1000 bytes is 0.98 KiB and
        // gives "0K"; 5,000,000 bytes is 4882.8 KiB, then 4.77 MiB, giving "4.8M".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the short decimal form rather
            // than the double's full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "T";
    }

    public final void saveCleanUp() {
        // Records the cache clean-up action with the data recorder.
        Framework.getDataRecord().ctrlClicked("app_set_clear",
                "cleanup");
    }

    public final void saveQuestion() {
        // Records the help-centre tap under app_set.
        Framework.getDataRecord().ctrlClicked("app_set", "help_center");
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown without
        // wrapping. The method never returns normally.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Instance helper that gives the static onCreateBody access to the superclass onCreate.
        super.onCreate(savedInstanceState);
    }

    /**
     * AspectJ closure around onCreate: runs onCreateBody with the state (activity, bundle, join point).
     */
    public static class OnCreateClosure extends org.aspectj.runtime.internal.AroundClosure {
        public OnCreateClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // Ignores the run argument and uses the state captured at construction: activity,
            // Bundle, join point, in that order.
            onCreateBody((SystemSettingActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
