/*
 * Hosts the app's three-tab main screen (car control, discovery, personal), with a tab strip and a
 * non-swiping view pager kept in step in both directions. onCreate builds the theme progress bar,
 * the tabs and then the pager, because the pager wiring attaches a listener to the tab strip. Only
 * when the network is connected does it start the protocol check, the theme download, the version
 * check, the brand list and the certificate whitelist requests. Rx subscriptions go into the
 * inherited mCompositeDisposable, and the EventBus registration made in onCreate is undone in
 * onDestroy. The theme progress bar shows only on the first tab, and only while a download is part
 * way through.
 */
package org.calderel.teleri;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.flow.BMFlowManager;
import com.cyderen.sdk.journey.BMJourneyManager;
import com.cyderen.sdk.lbs.BMLbsManager;
import com.cyderen.sdk.pickup.BMPickUpManager;
import com.cyderen.sdk.poi.BMPoiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.amap.AMapUtil;
import org.calderel.teleri.bindcar.bean.BindCarAllBrandBean;
import org.calderel.teleri.bindcar.bean.VehicleBrandData;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.base.SuperFragment;
import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.CrashUtils;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.discovery.DiscoveryFragment;
import org.calderel.teleri.eventmsg.StolenMsg;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewinter.HomeFragment;
import org.calderel.teleri.homepage.other.pki.pkiutils.PkiHelper;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.mainentrance.MainViewInter;
import org.calderel.teleri.mc.ui.intelview.IntelligenceShowManager;
import org.calderel.teleri.mc.ui.intelview.IntelligenceView;
import org.calderel.teleri.model.bean.CertInfoBean;
import org.calderel.teleri.model.request.open.CertWhiteListRequest;
import org.calderel.teleri.model.request.open.VehicleBrandRequest;
import org.calderel.teleri.msg.manager.MessageManagerFactory;
import org.calderel.teleri.personalcenter.PersonalCenterFragment;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.service.UpdateAPKService;
import org.calderel.teleri.ui.styleable.BanmaScrollableTab;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.ThemeProgressBar;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;
import org.calderel.teleri.utils.AMapLocationManager;
import org.calderel.teleri.utils.SoftwareDownloadUtils;
import org.calderel.teleri.viewpager.NoScrollViewPager;
import org.calderel.teleri.webview.router.ZXQWebViewManager;

/**
 * 首页(客户端)
 * <ol>
 * 包括：
 * <li>车控页</li>
 * <li>发现页</li>
 * <li>个人页</li>
 * </ol>
 */
@Route(path = "/main/goto/position")
public class MainActivity extends SuperActivity implements MainViewInter {
    public NoScrollViewPager mViewPager;
    /**
     * The three fragment fields are filled lazily by the adapter's getItem and reassigned in
     * instantiateItem, so they refer to the instances the FragmentManager actually holds.
     */
    public HomeFragment mHomePageFragment;
    public DiscoveryFragment mDiscoveryFragment;
    public PersonalCenterFragment mPersonalCenterFragment;
    /**
     * Positioned under the title bar by initThemeProgress; its listener hides it and applies the
     * downloaded theme.
     */
    public ThemeProgressBar themeProgress;
    public SimpleFragmentPagerAdapter mImageTabPagerAdapter;
    public IntelligenceShowManager intelligenceShowManager;
    public IntelligenceView intel_view;//智能化弹窗
    public BanmaScrollableTab navTab;
    /**
     * Created on the first showLockDialog call, reused after that, and dismissed and cleared in
     * onDestroy.
     */
    public Dialog zxqProgressDialog;
    /**
     * Set once the GPS prompt has been shown after a lock dialog dismissal, so this activity
     * instance shows that prompt at most once.
     */
    public boolean oneGPsDialog;
    //主题下载任务
    public Disposable themeDisposable = null;
    /**
     * True between onResume and onPause; the intelligence listener's canShow returns it, so popups
     * are offered only in that window.
     */
    public boolean mResumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ContextPool.push(this);
        Framework.getDataRecord().commitEvent("mainactivity","memory");

        // After recreation the FragmentManager can restore a fragment under this tag; it is
        // removed before the layout is set so that stale copy is not reattached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("car_control_fragment");
        if(null != fragment){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
        setContentView(R.layout.activity_main);

        setTransparentStatusBar();

        // Order matters: initViewPager installs the tab-selection listener on navTab, so
        // initNavTab must run first.
        initThemeProgress();
        initNavTab();
        initViewPager();

        // These requests run only if a connection exists at creation time; afterwards only the
        // theme is requested again, through the SWITCH_VIN and HOME_PTR events.
        if(NetUtil.isNetWorkConnected()){
            // Defaults to false when the launching intent does not carry the extra.
            boolean confirmChecked = getIntent().getBooleanExtra("confirmChecked",false);
            MainPresenter.getInstance().checkProtocol(this,confirmChecked);
            requestTheme(UserLogin.getAccountB().getOemCode());
            requestVersion();
            getAllBrandData();//绑定车品牌
            requestCertWhiteList();//证书白名单
        }

        subscribe();
        handlePush(getIntent());
        // Must run before any tab click, because the tab listener calls
        // intelligenceShowManager.closeTabIntelligence.
        initIntelligence();
        AMapLocationManager.Companion.getInstance().initLocation();
        initBanmaSdk();
        // Registration is required for receiveStolenMsg to receive events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        ZXQWebViewManager.Companion.getInstance().closeLog();
        ZXQApplication.getInstance().initDeviceID();
    }

    /**
     * Each SDK manager is initialised with the same isQA flag, and the pick-up manager also
     * receives apiEnv. The crash utility starts on an IO thread in the main process and
     * synchronously in other processes, with a different last argument in each case.
     */
    public final void initBanmaSdk(){
        boolean isQA = BMSdkConfig.isQA();
        BMPoiManager.bindHelper().initSdk(isQA);
        BMChargeManager.bindHelper().initSdk(isQA);
        BMPickUpManager.bindHelper().initSdk(isQA,BMSdkConfig.apiEnv());
        BMJourneyManager.bindHelper().initSdk(isQA);
        BMFlowManager.bindService().initSdk(isQA);
        BMLbsManager.init(isQA);
        ZXQWebViewManager.Companion.getInstance().init(this);
        if(PackageUtil.isMainProcess(this)){//主进程
            LogUtils.w("fff","fff " + Thread.currentThread() + " CrashUtils.getInstance().start");
            ThreadUtils.runOnIoThread(() -> CrashUtils.getInstance().start(getApplicationContext(),false,true));
        }else {
            CrashUtils.getInstance().start(getApplicationContext(),false,false);
        }
    }

    public final void initIntelligence(){
        intel_view = (IntelligenceView) findViewById(R.id.intel_view);
        intelligenceShowManager = new IntelligenceShowManager(intel_view,new IntelligenceShowManager.IntelligenceManagerListener(){

            @Override
            public void updateUnReadNum(int unReadNum){

            }

            @Override
            public boolean canShow(){
                return mResumed;
            }

            @Override
            public void carControlTempUp(){
                MainPresenter.getInstance().callCarControl(ViewType.TYPE_TEM_UP);
                ARouter.getInstance().build("/main/goto/position").withInt("position",0).navigation();
            }

            @Override
            public void carControlTempDown(){
                MainPresenter.getInstance().callCarControl(ViewType.TYPE_TEM_DOWN);
                ARouter.getInstance().build("/main/goto/position").withInt("position",0).navigation();
            }
        });
        intelligenceShowManager.init();
    }

    /**
     * The three tab views are added in the same order as the adapter's pages 0, 1 and 2; tab index
     * and page index must stay aligned.
     */
    public final void initNavTab(){
        navTab = (BanmaScrollableTab) findViewById(R.id.nav_tab);

        navTab.setIndicatorWidth(UIUtils.dip2px(30f));
        navTab.getIndicator().getDecorator().setStyleType("home_tab");
        navTab.getIndicator().setMinimumWidth(UIUtils.dip2px(42f));
        navTab.getIndicator().setMinimumHeight(UIUtils.dip2px(3f));
        LayoutInflater inflater = getLayoutInflater();
        navTab.addItem(inflater.inflate(R.layout.view_home_tab_chekong,null));
        navTab.addItem(inflater.inflate(R.layout.view_home_tab_faxian,null));
        navTab.addItem(inflater.inflate(R.layout.view_home_tab_wode,null));
        // Starts on the car-control tab, matching the pager's default page 0.
        navTab.setSelectedItem(0);
    }

    /**
     * Connects pager and tabs both ways. A page change selects the matching tab, and a tab
     * selection moves the pager, plays the page animation, notifies the fragment and closes the
     * tab popup.
     */
    public final void initViewPager(){
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        MainPresenter.getInstance().initBuild(this);
        //是否第一次进入车控页面
        SPUtils.putBoolean("blue_first_in",
            "blue_first_in_status",true);
        SoftwareDownloadUtils.getInstance().isClickNetWorkDown = false;
        mImageTabPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mImageTabPagerAdapter);
        // With three pages, a limit of 2 keeps all created fragments attached, so switching tabs
        // does not rebuild their views.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int i){
                navTab.setSelectedItem(i);
            }
        });
        navTab.setOnItemSelectedListener(position -> {
            // Evaluated before the early return, so reselecting the current tab still refreshes
            // the progress bar's visibility.
            showThemeProgress(position == 0);

            if(position == mViewPager.getCurrentItem()){
                return;
            }

            if(mViewPager != null){
                // Jumps without the pager's smooth scroll; animatePage supplies the transition
                // instead.
                mViewPager.setCurrentItem(position,false);
                animatePage(position);

                ((SuperFragment) mImageTabPagerAdapter.getItem(position)).switchTo();
                intelligenceShowManager.closeTabIntelligence();
            }
        });
    }

    /**
     * Records a click event for the selected tab and animates that fragment's root view. If the
     * fragment or its view does not exist yet, only the event is recorded; positions outside 0 to
     * 2 do nothing.
     */
    public final void animatePage(int position){
        View view = null;
        switch(position){
            case 0:
                if(mHomePageFragment != null){
                    view = mHomePageFragment.getView();
                }
                Framework.getDataRecord().ctrlClicked("home","home");
                break;

            case 1:
                if(mDiscoveryFragment != null){
                    view = mDiscoveryFragment.getView();
                }
                Framework.getDataRecord().ctrlClicked("discovery","discovery");
                break;

            case 2:
                if(mPersonalCenterFragment != null){
                    view = mPersonalCenterFragment.getView();
                }
                Framework.getDataRecord().ctrlClicked("pcenter","pcenter");
                break;
        }
        if(view != null){
            view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.main_pager_fragment));
        }
    }

    /**
     * Shows the bar only for the car-control tab with progress strictly between 0 and 100. For
     * example, 45 on tab 0 shows it, 100 on tab 0 hides it, and any value on tab 1 hides it.
     */
    public final void showThemeProgress(boolean isVisibility){
        if(themeProgress == null){
            return;
        }

        if(isVisibility){ //车控
            int progress = themeProgress.getProgress(); //progress为0时，是主题还没进行下载;progres为100时，主题是加载完成的
            if(progress > 0 && progress < 100){
                themeProgress.show();
            }else {
                themeProgress.hide();
            }
        }else { //非车控
            themeProgress.hide();
        }
    }

    /**
     * Places the bar below the title bar and reacts to download events: onStart re-evaluates
     * visibility for the current tab, onComplete hides the bar and switches to the named theme,
     * and onError only hides the bar.
     */
    public final void initThemeProgress(){
        themeProgress = (ThemeProgressBar) findViewById(R.id.themeProgress);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) themeProgress.getLayoutParams();
        if(params != null){
            // Top margin equals the title bar height plus the status bar height. For example, 48
            // px plus 24 px gives 72 px, which places the bar just under the title.
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_simple_height) + DisplayUtil.getStatusBarHeight();
            themeProgress.setLayoutParams(params);
        }

        themeProgress.setOnThemeListener(new ThemeProgressBar.OnThemeListener(){

            @Override
            public void onStart(){
                showThemeProgress(navTab.getSelectedIndex() == 0);
            }

            @Override
            public void onComplete(String themeName){
                themeProgress.hide();
                ThemeManager.switchTo(themeName);
            }

            @Override
            public void onError(){
                themeProgress.hide();
            }
        });
    }

    /**
     * Each event stream is observed on the main thread, because the handlers touch views and
     * finish the activity.
     */
    public final void subscribe(){
        Disposable sub = Event.SWITCH_VIN
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(msg -> {
                // The current account's OEM code is applied from the cached theme at once, then a
                // fresh download of it is requested.
                String themeName = UserLogin.getAccountB().getOemCode();
                ThemeManager.switchTo(themeName);
                requestTheme(themeName);
                //重置vin
                intelligenceShowManager.updateVin(msg);
            });
        mCompositeDisposable.add(sub);
        //退出登录
        Disposable exit = Event.LOGOUT
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(msg -> finish());
        mCompositeDisposable.add(exit);
        Disposable ptr = Event.HOME_PTR
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> requestTheme(UserLogin.getAccountB().getOemCode()));
        mCompositeDisposable.add(ptr);
    }

    /**
     * 请求主题
     */
    public final void requestTheme(String themeName){
        if(TextUtils.isEmpty(themeName)){
            return;
        }
        // CompositeDisposable.remove also disposes the previous task, so at most one theme
        // download is tracked at a time.
        if(themeDisposable != null){
            mCompositeDisposable.remove(themeDisposable);
        }
        // A failure to start the update is only logged, so onCreate and the event handlers
        // continue.
        try{
            themeDisposable = ThemeManager.update(themeName,themeProgress);
            mCompositeDisposable.add(themeDisposable);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On success, a status of "enable" stores the re-serialised bean under "ssl_cert_whitelist";
     * any other status stores an empty string, which clears an earlier list. On error the request
     * is only logged and the stored value stays unchanged.
     */
    public void requestCertWhiteList(){
        CertWhiteListRequest request = new CertWhiteListRequest();
        Disposable subscribe = request.subscribe(
            // doOnNext
            s -> {
                LogUtils.d("WebViewCertError，request whitelist data=" + s);

                CertInfoBean certInfoBean = Json.from(s,CertInfoBean.class);
                if(certInfoBean.getStatus().equals("enable")){
                    SPUtils.putString("ssl_cert_whitelist",Json.to(certInfoBean));
                }else{
                    SPUtils.putString("ssl_cert_whitelist","");
                }

            },
            // error
            (Throwable e) -> {
                LogUtils.e("WebViewCertError，request whitelist error" + e.toString());
                e.printStackTrace();
            });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * The version check runs in UpdateAPKService, started with CHECK_VERSION set to true.
     */
    public final void requestVersion(){
        Intent intent = new Intent(this,UpdateAPKService.class);
        intent.putExtra(MagicConstant.CHECK_VERSION,true);
        startService(intent);
    }

    /**
     * Delegates notification handling to the message manager; both onCreate and onNewIntent call
     * it.
     */
    public final void handlePush(Intent intent){
        MessageManagerFactory.handlerNotification();
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        if(intent == null){
            return;
        }

        if(intent.hasExtra("position")){
            // Only 0, 1 or 2 select a page; the default of -1 and any other value are ignored.
            // Selecting a page fires the pager listener, which selects the matching tab.
            int position = intent.getIntExtra("position",-1);
            if(null != mViewPager){
                switch(position){
                    case 0:
                        mViewPager.setCurrentItem(0);
                        break;

                    case 1:
                        mViewPager.setCurrentItem(1);
                        break;

                    case 2:
                        mViewPager.setCurrentItem(2);
                        break;

                    default:
                        break;

                }
            }
        }

        if(intent.getBooleanExtra("BIND_CAR_SUCCESS",false)){
            if(null != mViewPager){
                mViewPager.setCurrentItem(0);
                // After binding a car the pager returns to the car-control page and the presenter
                // reloads the main data.
                MainPresenter.getInstance().reFreshMain();
            }
        }

        if(intent.getAction() != null && "finish".equals(intent.getAction())){
            finish();
        }

        handlePush(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        if(null != mViewPager){
            // Uses the same "position" key that onRestoreInstanceState reads back.
            outState.putInt("position",mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        if(null != mViewPager){
            mViewPager.setCurrentItem(savedInstanceState.getInt("position"));
        }
    }

    @Override
    public void showLockDialog(){
        if(zxqProgressDialog == null){
            zxqProgressDialog = ZXQProgressDialog.getInstance().createDialog(this,false,false);
            zxqProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                @Override
                public void onDismiss(DialogInterface dialogInterface){
                    if(mViewPager.getCurrentItem() == 0 && !AMapUtil.isLocationService() && !oneGPsDialog){
                        oneGPsDialog = true;
                        AMapUtil.showGPSDialog(MainActivity.this);
                    }
                }
            });
        }
        if(!zxqProgressDialog.isShowing()){
            zxqProgressDialog.show();
        }
    }

    @Override
    public void disLockDialog(){
        if(zxqProgressDialog != null && zxqProgressDialog.isShowing()){
            zxqProgressDialog.dismiss();
        }

    }

    @Override
    public void onResume(){
        // The flag is set before super.onResume and cleared after super.onPause, covering the
        // whole foreground period.
        mResumed = true;
        super.onResume();
        if(navTab != null){
            showThemeProgress(navTab.getSelectedIndex() == 0);
            // Gives the personal page its visible hint again when the user returns to the activity
            // on that tab.
            if(mPersonalCenterFragment != null && navTab.getSelectedIndex() == 2){
                mPersonalCenterFragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        mResumed = false;
    }

    @Override
    public void onDestroy(){
        ContextPool.pop(this);
        ThemeManager.destroy();
        PkiHelper.getInstance().release();
        LoggerUtils.w("MainActivity onDestroy");
        if(null != zxqProgressDialog){
            zxqProgressDialog.dismiss();
            zxqProgressDialog = null;
        }
        MainPresenter.getInstance().releaseMemory();
        //重置为false
        SPUtils.putBoolean("blue_first_in","blue_first_in_status",false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Flattens the response, a list of OEM entries each holding a brand list, into one bean per
     * brand, with the OEM code and name copied onto each bean.
     */
    public final void getAllBrandData(){
        Disposable sub = new VehicleBrandRequest()
            .subscribe(new Consumer<String>(){
                @Override
                public void accept(String res) throws Exception{
                    //获取到的json
                    LoggerUtils.d("ZXQ","getBindCarAllBrandData_result:" + res);

                    // For example, an OEM with three brands plus an OEM with an empty code gives
                    // three beans; a null brand list or a null brand is skipped.
                    List<BindCarAllBrandBean> li = new ArrayList<>();
                    try{
                        List<VehicleBrandData> list = Json.fromList(res,VehicleBrandData.class);
                        for(int i = 0;i < list.size();i++){
                            String oemCode = list.get(i).oemCode;
                            String oemName = list.get(i).oemName;
                            if(TextUtils.isEmpty(oemCode)){
                                continue;
                            }

                            List<VehicleBrandData.VehicleBrand> vehicleBrandList = list.get(i).vehicleBrandList;
                            if(vehicleBrandList == null){
                                continue;
                            }
                            for(int j = 0;j < vehicleBrandList.size();j++){
                                VehicleBrandData.VehicleBrand vehicleBrand = vehicleBrandList.get(j);
                                if(vehicleBrand == null){
                                    continue;
                                }
                                BindCarAllBrandBean bindCarAllBrandBean = new BindCarAllBrandBean();
                                //oemCode oemName
                                bindCarAllBrandBean.setOemCode(oemCode);
                                bindCarAllBrandBean.setOemName(oemName);
                                bindCarAllBrandBean.setBrandName(vehicleBrand.brandName);
                                bindCarAllBrandBean.setBrandNameEn(vehicleBrand.brandNameEn);
                                bindCarAllBrandBean.setBrandCode(vehicleBrand.brandCode);
                                bindCarAllBrandBean.setLogoUrl(vehicleBrand.logoUrl);
                                bindCarAllBrandBean.setRescuePhone(vehicleBrand.rescuePhone);
                                li.add(bindCarAllBrandBean);
                            }
                        }
                        BrandHelper.initData(li);

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        mCompositeDisposable.add(sub);
    }

    /**
     * Delivered on the main thread by EventBus; forwards the stolen-vehicle notice to the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStolenMsg(StolenMsg msg){
        MainPresenter.getInstance().sendStolenMsg();
    }

    @Override
    public Activity getActivity(){
        return this;
    }

    /**
     * Supplies the three page fragments and records in the activity fields whichever instance the
     * FragmentManager actually uses.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        public final int PAGE_COUNT = 3;

        private SimpleFragmentPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position){
            switch(position){
                case 0://首页
                    if(mHomePageFragment == null){
                        mHomePageFragment = new HomeFragment();
                    }
                    return mHomePageFragment;
                case 1://发现
                    if(mDiscoveryFragment == null){
                        mDiscoveryFragment = new DiscoveryFragment();
                    }
                    return mDiscoveryFragment;
                case 2://个人
                    if(mPersonalCenterFragment == null){
                        mPersonalCenterFragment = new PersonalCenterFragment();
                    }

                    return mPersonalCenterFragment;
                default:
                    return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container,int position){
            // super.instantiateItem can return a fragment the FragmentManager already holds, for
            // example one restored after recreation, without calling getItem; the fields are
            // reassigned so they refer to that instance.
            Fragment fragment = (Fragment) super.instantiateItem(container,position);
            switch(position){
                case 0:
                    mHomePageFragment = (HomeFragment) fragment;
                    break;
                case 1:
                    mDiscoveryFragment = (DiscoveryFragment) fragment;
                    break;
                case 2:
                    mPersonalCenterFragment = (PersonalCenterFragment) fragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount(){
            return PAGE_COUNT;
        }
    }
}
