/*
 * Builds the journey preview list of today's rows, the next two days' rows and an activity card,
 * and hands it to the view on the main thread. start() shows a placeholder list first. When the
 * network is up, loadJourney clears state, requires a VIN and branches on location permission into
 * querySchedule, with or without coordinates from a location fix. A successful reply goes through
 * transferData and setData into data, is cached per user in the ObjectBox box, and is grouped by
 * showJourney; after a network-type failure showJourney reads the cached rows back instead. data,
 * uiData and isNetError are reset at each load, while code and subCode keep the values from the
 * last ApiException.
 */
package org.calderel.teleri.journeyarrange;

import android.app.Activity;

import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.journey.BMJourneyManager;
import com.cyderen.sdk.journey.bean.ActiveDataBean;
import com.cyderen.sdk.lbs.BMLbsManager;
import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.amap.AMapUtil;
import org.calderel.teleri.bean.JourneyApiBean;
import org.calderel.teleri.bean.JourneyApiBean.ZebraCarcloudScheduleMyGetResponseBean.DataBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.homepage.HomeLocationPermissionHelper;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.AMapLocationManager;

/**
 * 行程预览
 */
public class JourneyArrangePresenter implements JourneyArrangeContract.Presenter {

    // 构造方法与 loadJourney 的执行经由 DebugLogAspect 记录日志
    public static final JoinPoint.StaticPart CONSTRUCTOR_EXECUTION;
    public static final JoinPoint.StaticPart LOAD_JOURNEY_EXECUTION;

    static {
        // Factory builds the static signature parts once, when the class loads; each later call
        // pairs one of them with its runtime arguments in makeJP.
        Factory factory = new Factory("JourneyArrangePresenter.java", JourneyArrangePresenter.class);
        // The colon-separated strings give the parameter types and names of the (View, Activity)
        // constructor, so the aspect sees the same signature as the real constructor.
        CONSTRUCTOR_EXECUTION = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "org.calderel.teleri.journeyarrange.JourneyArrangePresenter",
                        "org.calderel.teleri.journeyarrange.JourneyArrangeContract$View:android.app.Activity", "view:activity", ""),
                106);
        LOAD_JOURNEY_EXECUTION = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loadJourney", "org.calderel.teleri.journeyarrange.JourneyArrangePresenter", "",
                        "", "", "void"), 251);
    }

    /**
     * Receives every showJourney call, always posted through ThreadUtils.runOnMainThread.
     */
    public JourneyArrangeContract.View mView;
    /**
     * Stays 0 when no account B is logged in; it filters the cached query and is stamped on every
     * row setData and addActivity create, which keeps cached rows separate per user.
     */
    public long mUserId;
    /**
     * Built once in initBody for the user id known at construction; showJourney both deletes and
     * reads this user's rows through it.
     */
    public Query<JourneyArrangeBean> mQuery;
    public Box<JourneyArrangeBean> mBox;

    /**
     * Wraps initBody in an around closure so DebugLogAspect.logAndExecute runs the real
     * initialisation; the state order (this, view, activity, join point) must match the casts in
     * JourneyArrangePresenterInitClosure.run.
     */
    public JourneyArrangePresenter(JourneyArrangeContract.View view, Activity mainActivity) {
        try {
            JoinPoint point = Factory.makeJP(CONSTRUCTOR_EXECUTION, this, this, view, mainActivity);
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            Object[] state = {this, view, mainActivity, point};
            aspect.logAndExecute(new JourneyArrangePresenterInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect leave the constructor with its original
            // type.
            throw rethrow(throwable);
        }
    }

    /**
     * The lists, box and query created here are used without null checks by every other method, so
     * no other call may happen before this has run.
     */
    public static void initBody(JourneyArrangePresenter presenter, JourneyArrangeContract.View view,
            Activity mainActivity, JoinPoint point) {
        presenter.mView = view;
        presenter.mUserId = 0;
        if (UserLogin.getAccountB() != null) {
            presenter.mUserId = UserLogin.getAccountB().getId();
        }

        presenter.mBox = ZXQApplication.getInstance().getBoxStore().boxFor(JourneyArrangeBean.class);
        presenter.mQuery = presenter.mBox.query().equal(JourneyArrangeBean_.user_id, presenter.mUserId).build();
        presenter.data = new ArrayList<>();
        presenter.uiData = new ArrayList<>();
        presenter.defaultData = new ArrayList<>();
        presenter.uiDefaultData = new ArrayList<>();
        presenter.mMainActivity = mainActivity;
    }

    /**
     * The placeholder goes out before any network work so the view has a list at once; without a
     * connection loadJourney is skipped and the placeholder stays.
     */
    @Override
    public void start() {
        showDefaultJourney();
        if (NetUtil.isNetWorkConnected()) {
            loadJourney();
        }
    }

    @Override
    public void destroy() {
        // Releases a live subscription only; loadJourneyBody performs the same check before each
        // new load.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /*
     * 显示默认的行程
     * */
    public final void showDefaultJourney() {
        // Both default lists are rebuilt from scratch so repeated calls do not stack rows.
        defaultData.clear();
        uiDefaultData.clear();
        // An empty schedule with an empty POI name makes transferData return an empty list, so
        // setData adds nothing and defaultData stays empty.
        ScheduleListBean listBean = new ScheduleListBean();
        listBean.setCurPoiName("");
        listBean.setTotalNum(0);
        listBean.setScheduleList(new ArrayList<>());
        setData(transferData(listBean), defaultData);

        List<JourneyArrangeBean> temp = new ArrayList<>();

        uiDefaultBean = new JourneyArrangeBean();

        // Reads the code and subCode left by the last showError, so the check-the-car text appears
        // only after a matching ApiException.
        if (isNotFinishLoginOnCar()) {
            uiDefaultBean.content = UIUtils.getString(R.string.go_to_car_check);
        }
        uiDefaultBean.setViewType(2);
        uiDefaultBean.setDatetime(System.currentTimeMillis());
        uiDefaultData.add(uiDefaultBean);
        // The view is handed a new list, so a later clear of uiDefaultData does not empty the list
        // it holds.
        temp.addAll(uiDefaultData);
        ThreadUtils.runOnMainThread(() -> mView.showJourney(temp, isNetError, AMapUtil.isLocationService()));
    }

    public Activity mMainActivity;

    public List<JourneyArrangeBean> data; //服务器数据+  本地数据 + 活动+今天之后（明天 后天）
    public List<JourneyArrangeBean> uiData; //界面数据

    public List<JourneyArrangeBean> defaultData; ///默认界面
    public List<JourneyArrangeBean> uiDefaultData; ///默认界面

    public JourneyArrangeBean uiBean;
    public JourneyArrangeBean uiDefaultBean;
    /**
     * Written only by showError for an ApiException and read by isNotFinishLoginOnCar;
     * loadJourneyBody does not reset them.
     */
    public String subCode = "", code = "";

    /**
     * Same around-closure wrapping as the constructor; the work itself is loadJourneyBody, reached
     * through JourneyArrangePresenterLoadClosure.
     */
    @Override
    public void loadJourney() {
        try {
            JoinPoint point = Factory.makeJP(LOAD_JOURNEY_EXECUTION, this, this);
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            Object[] state = {this, point};
            aspect.logAndExecute(new JourneyArrangePresenterLoadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void loadJourneyBody(JourneyArrangePresenter presenter, JoinPoint point) {
        LogUtils.i("JourneyArrangePresenter:loadJourney");
        // Per-load state is reset first, so even the early VIN return leaves no rows or error flag
        // from the previous load.
        presenter.isNetError = false;
        presenter.data.clear();
        presenter.uiData.clear();
        Disposable disposable = presenter.disposable;
        if (null != disposable && !(disposable.isDisposed())) {
            presenter.disposable.dispose();
        }
        // Without a VIN no schedule request is possible, so the load stops after clearing and the
        // view keeps the last list it was given.
        String vin = Framework.getAccountInject().getVin();
        if (vin.isEmpty()) {
            LogUtils.w("vin login first");
            return;
        }
        // Permission only decides whether a location fix is fetched first; both branches end in
        // querySchedule.
        presenter.checkLocationPermission();

    }

    /*
     * 检查权限
     * 授权成功->请求高德接口 - > 再请求行程接口
     * 授权失败->不带位置请求行程接口
     * */
    public final void checkLocationPermission() {
        if (HomeLocationPermissionHelper.INSTANCE.checkLocationPermission()) {
            onPermissionsRequested();
        } else {
            onPermissionsFailed();
        }

    }

    //授权失败
    public final void onPermissionsFailed() {
        LogUtils.i("onPermissionsFailed");
        // Without permission latitude and longitude are sent as 0; the window runs from now to
        // 23:59:59 two days ahead, both bounds divided by 1000 to turn milliseconds into seconds.
        querySchedule(0, 0, System.currentTimeMillis() / 1000, getEndTime(2) / 1000);
    }

    //授权成功->请求高德接口 - > 再请求行程接口
    public final void onPermissionsRequested() {
        LogUtils.i("onPermissionsRequested");
        queryJourneyWithLocationAsync();
    }


    /**
     * 前端通过高德获取当前位置，并传入接口
     * 查询当前和未来两天的行程数据
     * <p>
     * 异步请求
     * <p>
     * make sure lbs lib had login vin（在调接口前过滤）
     */
    public final void queryJourneyWithLocationAsync() {
        //默认未来两天的行程数据
        AMapLocationManager.Companion.getInstance().getLocationASync(aMapLocation -> {
            // The window is computed when the fix arrives, not when it was requested, so a slow
            // fix moves the start time forward.
            long startTime = System.currentTimeMillis() / 1000;
            long endTime = getEndTime(2) / 1000;
            LogUtils.i("aMapLocation:" + aMapLocation.getLatitude() + " ，" + aMapLocation.getLongitude());
            querySchedule(aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                    startTime, endTime);
        });
    }

    public final void querySchedule(double latitude, double longitude, long startTime, long endTime) {
        // Passes the VIN, position and second-based window to the SDK schedule query; the callback
        // then either builds data from the reply or, after a network-type failure, falls back to
        // the cache.
        BMLbsManager.bindJourneyHelper()
                .querySchedule(Framework.getAccountInject().getVin(),
                        latitude, longitude,
                        startTime, endTime,
                        1, 100,
                        new BMResultCallback<ScheduleListBean>() {

                            @Override
                            public void onFail(ApiException e) {
                                // showError runs first so code and subCode are already set when
                                // showJourney later calls isNotFinishLoginOnCar.
                                showError(e);
                                // A network failure reaches here as an ApiException with a network
                                // code (the SDK wraps every error), never as a NetErrorException.
                                if (e.getCode() == ApiException.NETWORK_ERROR || e.getCode() == ApiException.TIMEOUT_ERROR) {
                                    isNetError = true;
                                }
                                // Other failures stop here: no list is rebuilt and the view keeps
                                // its earlier list.
                                if (isNetError) {
                                    ThreadUtils.runOnIoThread(() -> {
                                        try {
                                            // With isNetError set, showJourney replaces the data
                                            // cleared by loadJourneyBody with this user's cached
                                            // rows.
                                            showJourney();
                                        } catch (Exception ex) {
                                            LogUtils.w(ex.getMessage());
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(ScheduleListBean listBean) {
                                LogUtils.i("loadJourney onSuccess");
                                // Conversion, cache write and grouping all run on the IO thread;
                                // only the final list is posted back to the main thread.
                                ThreadUtils.runOnIoThread(() -> {
                                    try {
                                        // transferData returns null only for a null reply, which
                                        // setData treats as no rows.
                                        setData(transferData(listBean), data);
                                        showJourney();
                                    } catch (Exception e) {
                                        LogUtils.w(e.getMessage());
                                        // A failure while building shows the error and then
                                        // replaces the screen with the placeholder list.
                                        showError(e);

                                        showDefaultJourney();
                                    }
                                });
                            }
                        });
    }

    public Disposable disposable;

    /**
     * 今天 23:59:59 再往后 afterDays 天的时间（毫秒）
     */
    public final long getEndTime(int afterDays) {
        // Calendar starts at the current instant and only hour, minute and second are overwritten,
        // so the current millisecond stays in the result. Example: at 10:15 on the 3rd with
        // afterDays 2 the result is 23:59:59 on the 5th, and Calendar rolls days over month ends.
        Date currentTime = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.add(Calendar.DATE, afterDays);
        return calendar.getTimeInMillis();
    }

    public final List<DataBean> transferData(ScheduleListBean listBean) {
        // Returns null for a null reply; otherwise an optional current-position row comes first,
        // followed by the schedule entries in reply order.
        if (listBean == null) {
            return null;
        }
        // totalNum + 1 leaves room for the current-position row; it is only a capacity hint, so a
        // wrong totalNum changes nothing but allocation.
        List<DataBean> temp = new ArrayList<>(listBean.getTotalNum() + 1);

        //当前位置单独作为第一项加入
        if (listBean.getCurPoiName() != null && !listBean.getCurPoiName().isEmpty()) {
            DataBean bean = new DataBean();
            bean.setTitle("当前位置");
            bean.setAddress(listBean.getCurPoiName());
            bean.setBizType(0);
            bean.setDatetime(System.currentTimeMillis());
            if (listBean.getScheduleList() != null && !listBean.getScheduleList().isEmpty()) {
                // Its drive note takes the first schedule's cost, the same next-entry rule the
                // loop below applies to each schedule.
                bean.setNextScheduleDrive(
                        NextScheduleDriveAddition((listBean.getScheduleList().get(0)).scheduleCost));
            }
            temp.add(bean);
        }

        if (listBean.getScheduleList() != null && !listBean.getScheduleList().isEmpty()) {
            for (int i = 0; i < listBean.getScheduleList().size(); i++) {
                DataBean bean = new DataBean();
                ScheduleData scheduleData = listBean.getScheduleList().get(i);
                bean.setTitle(scheduleData.scheduleName);
                bean.setAddress(scheduleData.scheduleAddr);
                // startTime is in seconds; the 1000L factor makes the product a long millisecond
                // value.
                bean.setDatetime(scheduleData.startTime * 1000L);
                bean.setBizType(scheduleData.scheduleType);
                bean.setTime(DateUtils.getHourMinFormat(scheduleData.startTime * 1000L));
                // Each entry except the last takes the cost of the entry after it: with schedules
                // A, B and C, A gets B's cost, B gets C's and C gets none.
                if (i < listBean.getScheduleList().size() - 1) {
                    bean.setNextScheduleDrive(
                            NextScheduleDriveAddition((listBean.getScheduleList().get(i + 1)).scheduleCost));
                }
                temp.add(bean);
            }
        }
        return temp;
    }

    public final String NextScheduleDriveAddition(String end) {
        // Java string concatenation turns a null cost into the text null after the prefix.
        return "车程" + end;
    }

    /*
     * 将接口数据转换为界面数据并加入 targetList
     * */
    public final void setData(List<DataBean> beanList, List<JourneyArrangeBean> targetList) {
        LogUtils.i("setData beanList:" + (beanList != null ? beanList.size() : 0));
        // Appends to targetList and never clears it, so callers clear the list first; a null or
        // empty beanList adds nothing.
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                DataBean bean = beanList.get(i);
                JourneyArrangeBean arrangeBean = new JourneyArrangeBean();
                arrangeBean.setUser_id(mUserId);
                arrangeBean.setAddress(bean.getAddress());
                arrangeBean.setTime(bean.getTime());
                arrangeBean.setTitle(bean.getTitle());
                // biz type is stored as its decimal string, which addTodayJourney compares with
                // "0".
                arrangeBean.setBiz_type("" + bean.getBizType());
                arrangeBean.setContent(bean.getSubject());
                arrangeBean.setDatetime(bean.getDatetime());
                arrangeBean.setNextScheduleDrive(bean.getNextScheduleDrive());
                arrangeBean.setTypeStr(JourneyApiBean.getTypeString("" + bean.getBizType()));
                arrangeBean.setIcon(JourneyApiBean.getTypeIconId("" + bean.getBizType()));
                arrangeBean.setLine(1);
                targetList.add(arrangeBean);
            }
        }
        LogUtils.i("setData mData:" + targetList.size());
    }

    public boolean isNetError;

    public final void showError(Throwable err) {

        if (err instanceof ApiException) {
            // For an ApiException, code is always "101" and subCode is the exception's numeric
            // code as text.
            subCode = ((ApiException) err).getCode() + "";
            code = "101";
            // The global error handler is skipped when the subCode is one of the check-the-car
            // cases, and also when account B or its token is missing.
            if (!isNotFinishLoginOnCar()) {
                if (UserLogin.getAccountB() == null || StringUtils.isEmpty(UserLogin.getAccountB().getToken())) {
                    LoggerUtils.d("JourneyArrangePresenter", "TOKEN IS NULL ");
                    return;
                }
                OnErrorResponse.getInstance().accept(err);
            }
        } else if (err instanceof NetUtil.NetErrorException) {
            // A NetErrorException only raises the network flag and leaves code and subCode
            // unchanged.
            isNetError = true;
        }
    }

    public final boolean isNotFinishLoginOnCar() {
        // True only when code is "101" and subCode is 11101, 201, 202 or 203; before any
        // ApiException both are empty strings, so it returns false.
        return ("101".equals(code) & "11101".equals(subCode))
                || ("101".equals(code) & "201".equals(subCode))
                || ("101".equals(code) & "202".equals(subCode))
                || ("101".equals(code) & "203".equals(subCode));
    }

    //跟新数据库  跟新显示
    public final void showJourney() throws Exception {

        // After a good reply this user's cache is replaced by data; after a network error data is
        // replaced by the cache, which may include an activity row stored by addActivity.
        if (!isNetError) {
            // Only the cached rows of mUserId are removed.
            mQuery.remove();
            mBox.put(data);
        } else {
            data = mQuery.find();
        }

        List<JourneyArrangeBean> temp = new ArrayList<>();

        //是否有 today   and 明天 后天
        boolean hasVisitedToday = false;
        boolean has2Days = false;
        long now = System.currentTimeMillis();
        // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, that is 48 hours; the value only becomes the
        // start time of the closing row in addJourneyAfterToday.
        long temp2Days = now + 2 * 24 * 60 * 60 * 1000;
        // A row that is today is not also tested for the next two days, so has2Days is set only by
        // rows outside today.
        for (int i = 0; i < data.size(); i++) {
            if (DateUtils.isToday(data.get(i).getDatetime())) {
                hasVisitedToday = true;
            } else if (DateUtils.isInNext2Days(data.get(i).getDatetime())) {
                has2Days = true;
            }

        }

        // Without rows for today, a single view type 2 row stands in for the day and carries the
        // check-the-car text when isNotFinishLoginOnCar holds.
        if (hasVisitedToday) {
            addTodayJourney();
        } else {
            uiBean = new JourneyArrangeBean();
            if (isNotFinishLoginOnCar()) {
                uiBean.content = UIUtils.getString(R.string.go_to_car_check);
            }
            uiBean.setViewType(2);
            uiBean.setDatetime(System.currentTimeMillis());
            uiData.add(uiBean);
        }
        if (has2Days) {
            addJourneyAfterToday(temp2Days);
        }

        // With a network the activity is fetched live; offline the first cached row of view type 5
        // is reused.
        if (!isNetError) {
            addActivity();
        } else {
            //网络异常时从本地数据中取活动
            JourneyArrangeBean activity = getActivityBean(data);
            if (activity != null) {
                uiData.add(activity);
            }

        }

        // The view is handed a new list, so the next load's clear of uiData does not empty the
        // list it holds.
        temp.addAll(uiData);

        ThreadUtils.runOnMainThread(() -> mView.showJourney(temp, isNetError, AMapUtil.isLocationService()));
    }

    /*
     * 添加活动
     * */
    public final void addActivity() {
        ActiveDataBean activeDataBean;
        try {
            // Reached only through showJourney, which the querySchedule callbacks run on the IO
            // thread.
            activeDataBean = BMJourneyManager.bindHelper().queryActiveDataSync(Framework.getAccount("A").getId() + "");
            // A card is built only for status 0 with at least one entry, and only from the first
            // entry.
            if (activeDataBean.getStatus() == 0) {
                if (activeDataBean.getData().size() > 0) {
                    uiBean = new JourneyArrangeBean();
                    uiBean.setViewType(5);
                    uiBean.setStartTimeMillions(-1);
                    uiBean.setTitle(activeDataBean.getData().get(0).getSubject());
                    uiBean.setContent(activeDataBean.getData().get(0).getPlace());
                    uiBean.setActivityTime(activeDataBean.getData().get(0).getTimeString());
                    uiBean.setImgUrl(activeDataBean.getData().get(0).getIcon());
                    uiBean.setDetailUrl(activeDataBean.getData().get(0).getDetailUrl());
                    uiBean.setNeedShow(true);
                    uiBean.setUser_id(mUserId);
                    uiData.add(uiBean);
                    // The card is also cached so an offline showJourney can find it through
                    // getActivityBean; the next successful load deletes it together with this
                    // user's other rows.
                    mBox.put(uiBean);

                } else {
                    LogUtils.i("fff", "fff 暂无行程。activityDataBean=" + activeDataBean.toString());
                }
            } else {
                LoggerUtils.e("行程活动接口返回异常 ：message=" + activeDataBean.getMessage());
            }
        } catch (Exception e) {
            // Any failure, including a null reply, is only logged, and the list is shown without
            // an activity.
            LogUtils.w(e.getMessage());
        }
    }

    /**
     * Appends a view type 3 header, then tomorrow's rows, then the day-after rows, then a closing
     * view type 4 row whose start time is milliseconds.
     */
    public final void addJourneyAfterToday(long milliseconds) {
        //区分明天 后天
        List<JourneyArrangeBean> tomorrowJourneyList = new ArrayList<>();
        boolean isFirst = true;

        //区分明天
        uiBean = new JourneyArrangeBean();
        uiBean.setViewType(3);
        uiBean.setDatetime(System.currentTimeMillis());
        tomorrowJourneyList.add(uiBean);
        for (int iii1 = 0; iii1 < data.size(); iii1++) {
            if (DateUtils.isTomorrow(data.get(iii1).getDatetime())) {
                JourneyArrangeBean tomorrowBean = new JourneyArrangeBean();
                tomorrowBean.setIcon(data.get(iii1).getIcon());
                tomorrowBean.setLine(data.get(iii1).getLine());
                tomorrowBean.setTitle(data.get(iii1).getTitle());
                tomorrowBean.setTypeStr(data.get(iii1).getTypeStr());
                // The time is reformatted from datetime as HH:mm in the default time zone, but
                // stays empty when the stored time text is empty, as for the current-position row,
                // which transferData never gives a time.
                tomorrowBean.setTime(StringUtils.isEmpty(data.get(iii1).getTime()) ? "" : new SimpleDateFormat("HH:mm").format(data.get(iii1).getDatetime()));
                tomorrowBean.setAddress(data.get(iii1).getAddress());
                tomorrowBean.setContent(data.get(iii1).getContent());
                tomorrowBean.setDatetime(data.get(iii1).getDatetime());
                // Only the first tomorrow row gets title type 11; the day-after loop below does
                // the same with 12.
                if (isFirst) {
                    tomorrowBean.setTitleType(11);
                    isFirst = false;
                }
                tomorrowJourneyList.add(tomorrowBean);
            }
        }

        if (tomorrowJourneyList.size() >= 1) {
            // The last row of the section loses its line flag and drive note.
            tomorrowJourneyList.get(tomorrowJourneyList.size() - 1).setLine(0);
            tomorrowJourneyList.get(tomorrowJourneyList.size() - 1).setNextScheduleDrive("");
        }

        uiData.addAll(tomorrowJourneyList);

        //区分后天
        List<JourneyArrangeBean> afterTomorrowJourneyList = new ArrayList<>();
        boolean isFirst2 = true;
        for (int ii2 = 0; ii2 < data.size(); ii2++) {
            if (DateUtils.isTheDayAfterTomorrow(data.get(ii2).getDatetime())) {
                LoggerUtils.d("JourneyArrangePresenter", data.get(ii2).getBiz_type() + "-3333-" + data.get(ii2).getNextScheduleDrive());
                JourneyArrangeBean afterTomorrowBean = new JourneyArrangeBean();
                afterTomorrowBean.setIcon(data.get(ii2).getIcon());
                afterTomorrowBean.setLine(data.get(ii2).getLine());
                afterTomorrowBean.setDatetime(data.get(ii2).getDatetime());
                afterTomorrowBean.setTitle(data.get(ii2).getTitle());
                afterTomorrowBean.setTypeStr(data.get(ii2).getTypeStr());
                afterTomorrowBean
                        .setTime(StringUtils.isEmpty(data.get(ii2).getTime()) ? "" : new SimpleDateFormat("HH:mm").format(data.get(ii2).getDatetime()));
                afterTomorrowBean.setAddress(data.get(ii2).getAddress());
                afterTomorrowBean.setContent(data.get(ii2).getContent());
                afterTomorrowBean.setBiz_type(data.get(ii2).getBiz_type());
                if (isFirst2) {
                    afterTomorrowBean.setTitleType(12);
                    isFirst2 = false;
                }
                afterTomorrowJourneyList.add(afterTomorrowBean);
            }
        }

        // When the day after tomorrow has no rows this list is empty and the check skips it.
        if (afterTomorrowJourneyList.size() >= 1) {
            afterTomorrowJourneyList.get(afterTomorrowJourneyList.size() - 1).setLine(0);
            afterTomorrowJourneyList.get(afterTomorrowJourneyList.size() - 1).setNextScheduleDrive("");
        }

        uiData.addAll(afterTomorrowJourneyList);

        // The closing row takes the temp2Days value passed in from showJourney as its start time.
        uiBean = new JourneyArrangeBean();
        uiBean.setViewType(4);
        uiBean.setStartTimeMillions(milliseconds);
        uiData.add(uiBean);
    }

    /**
     * 添加当天的行程
     */
    public final void addTodayJourney() {
        // Appends today's rows to uiData in data order; loadJourneyBody has emptied uiData
        // beforehand, and the checks after the loop rely on that.
        boolean isFirst = true;
        for (int iii = 0; iii < data.size(); iii++) {
            if (DateUtils.isToday(data.get(iii).getDatetime())) {

                JourneyArrangeBean uiBean = new JourneyArrangeBean();
                // Only a first row of biz type 0, the current-position row built by transferData,
                // gets the circle icon.
                if (isFirst && "0".equals(data.get(iii).getBiz_type())) {
                    uiBean.setIcon(R.drawable.icon_journey_circle);
                } else {
                    uiBean.setIcon(data.get(iii).getIcon());
                }

                uiBean.setBiz_type(data.get(iii).getBiz_type());

                if (isFirst) {
                    uiBean.setTitleType(10);
                    isFirst = false;
                }
                LoggerUtils.d("JourneyArrangePresenter", data.get(iii).getBiz_type() + "--" + data.get(iii).getTitle());
                uiBean.setLine(data.get(iii).getLine());
                uiBean.setTitle(data.get(iii).getTitle());
                uiBean.setTypeStr(data.get(iii).getTypeStr());
                uiBean.setTime(StringUtils.isEmpty(data.get(iii).getTime()) ? "" : new SimpleDateFormat("HH:mm").format(data.get(iii).getDatetime()));
                uiBean.setNextScheduleDrive(data.get(iii).getNextScheduleDrive());
                uiBean.setAddress(data.get(iii).getAddress());
                uiBean.setContent(data.get(iii).getContent());
                uiBean.setDatetime(data.get(iii).getDatetime());
                uiBean.setStartTimeMillions(data.get(iii).getStartTimeMillions());
                this.uiData.add(uiBean);
            }
        }

        // The last row of the day loses its line flag and drive note.
        if (uiData.size() >= 1) {
            uiData.get(uiData.size() - 1).setLine(0);
            uiData.get(uiData.size() - 1).setNextScheduleDrive("");
        }

        // When today holds nothing but a biz type 0 row, for example a current position with no
        // schedules, that row becomes view type 2 with title type 10.
        if (uiData.size() == 1 && "0".equals(uiData.get(0).getBiz_type())) {
            JourneyArrangeBean bean = uiData.get(0);
            bean.setViewType(2);
            bean.setAddress(bean.getAddress());
            bean.setDatetime(bean.getDatetime());
            bean.setBiz_type(bean.getBiz_type());
            bean.setTitleType(10);
        }

    }

    //获取activity对象
    public final JourneyArrangeBean getActivityBean(List<JourneyArrangeBean> list) {
        // Returns the first non-null row of view type 5, or null when the list is null or empty or
        // has no such row.
        if (list != null && list.size() > 0) {
            for (JourneyArrangeBean item : list) {
                if (item != null && 5 == item.getViewType()) {
                    return item;
                }
            }
        }
        return null;
    }

    // 不经包装地重新抛出切面执行中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the declared
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
