package org.calderel.teleri.homepage.cardetail.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.j2c.enhance.SoLoad295726598;

import java.lang.invoke.MethodHandles;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import org.calderel.teleri.homepage.cardetail.CommandMapHelper;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;
import org.calderel.teleri.homepage.cardetail.viewinter.IViewRemoteAdjust;
import org.calderel.teleri.security.helper.PinCodeViewHelper;

/**
 * 控制类软件
 */
public class RemoteAdjustPresenter extends BasePresenterImpl implements RACInter {
    /**
     * Shared with the status and command callbacks, which read and change it directly from their
     * response handlers.
     */
    public CarStatusData carStatusData;
    /**命令工单参数集合*/
    public CommandMapHelper<SoftReference<TimerRunnableHelper>, SoftReference<RemoteInter>> commandMap;
    public PinCodeViewHelper pinCodeHelper;
    public IViewRemoteAdjust iv;
    public RemoteReceiver remoteReceiver;
    public TimerRunnableHelper mainTimer;
    public TimerRunnableHelper feedBackTimer;
    /**常用功能的支持列表*/
    public List<ViewType> careFunctions;
    public Context context;
    /**车辆后续通知的开始轮训时间 */
    public long followUpStartTime;
    public final int LEFT = 1;
    public final int RIGHT = 2;
    /**
     * Becomes true after the first seat-heating status response of either kind. After that, a
     * status of 1 no longer forces both seats on.
     */
    public boolean hasSeatSet = false;
    /**网络连接的数量*/
    public int netConnectNumber = 0;
    public List<Object> args;

    static {
        // Runs once when the class initializes. The native methods below have no Java body and
        // depend on this call having been made first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter.class);
    }

    /**
     * 供内部类调用的访问方法
     */
    public static void access$000(RemoteAdjustPresenter presenter) {
        // These static bridges only forward to the matching instance method or field with the same
        // arguments. Keep each name paired with the member it reaches.
        presenter.beginMainTimer();
    }

    /**
     * Returns the field as it stands, so callers get null until mainTimer has been assigned.
     */
    public static TimerRunnableHelper access$100(RemoteAdjustPresenter presenter) {
        return presenter.mainTimer;
    }

    public static void access$1400(RemoteAdjustPresenter presenter, String data) {
        presenter.offAirConditioner(data);
    }

    public static void access$1500(RemoteAdjustPresenter presenter, String data) {
        presenter.onAirConditioner(data);
    }

    public static void access$1600(RemoteAdjustPresenter presenter, String data) {
        presenter.offEngine(data);
    }

    public static void access$1700(RemoteAdjustPresenter presenter, String data) {
        presenter.onEngine(data);
    }

    public static void access$1800(RemoteAdjustPresenter presenter, String data) {
        presenter.offLeftHeating(data);
    }

    public static void access$1900(RemoteAdjustPresenter presenter, String data) {
        presenter.onLeftHeating(data);
    }

    public static void access$2000(RemoteAdjustPresenter presenter, String data) {
        presenter.offRightHeating(data);
    }

    public static void access$2100(RemoteAdjustPresenter presenter, String data) {
        presenter.onRightHeating(data);
    }

    public static void access$3200(RemoteAdjustPresenter presenter, int statu, List<Integer> indexes,
                                   int textId, int timeOut, String failmsg) {
        presenter.sendCommandBackMsg(statu, indexes, textId, timeOut, failmsg);
    }

    public static void access$900(RemoteAdjustPresenter presenter) {
        presenter.startFollowUp();
    }

    /**
     * The receiver is registered on the Activity passed in. It must be unregistered from that same
     * Activity before the Activity is destroyed, or Android reports a leaked receiver.
     */
    public RemoteAdjustPresenter(IViewRemoteAdjust iv, Activity context) {
        this.iv = iv;
        this.context = context;
        // The helper receives this presenter before carStatusData, commandMap and the receiver
        // exist, so it must not use those fields from its own constructor.
        pinCodeHelper = new PinCodeViewHelper(context, this);
        carStatusData = new CarStatusData();
        commandMap = new CommandMapHelper<>();
        remoteReceiver = new RemoteReceiver();
        careFunctions = new ArrayList<>();

        // Only these five actions reach remoteReceiver. A new remote feature needs its action
        // added here as well.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.zxq.teleri.vehicle_air_clean");
        filter.addAction("com.zxq.teleri.climate");
        filter.addAction("com.zxq.teleri.heated.seat");
        filter.addAction("com.zxq.teleri.engine");
        filter.addAction("com.zxq.teleri.ventilator");
        context.registerReceiver(remoteReceiver, filter);

        // Set right after carStatusData is created, so changes made from this point on reach the
        // listener.
        this.carStatusData.setDataChangeListener(new CarStatusData.DataChangeListener() {
            // 为该匿名类注册本地方法
            static {
                // An anonymous class has no name to write as a class literal. lookupClass() here
                // returns this listener class itself, so its own native method gets loaded.
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
            }

            @Override
            public native void onDataChange(boolean uiInit);
        });
    }

    /**
     * 车辆后续通知，开始轮训
     */
    public final native void startFollowUp();

    /**
     * 空气净化后续通知轮训
     */
    public final native void loopAirCleanStatus(int status);

    public final native void setLoopAirStatus(boolean on);

    /**
     * The air-clean callbacks pass "rc", "sys", "set_ac", "cod_air" and, as the value, an error
     * code, a polled status code or "suc".
     */
    public native void saveDataPoint(String page, String module, String event, String key, String evValue);

    /**
     * 后续通知的轮训操作
     */
    public final native void loopVentilatorStatus(int status);

    public final native void setLoopVentilatorStatus(boolean on);

    /**
     * 获取当前viewpage的界面对象
     *
     * @return 当前viewpage的界面对象
     */
    public native IViewRemoteAdjust getViewInter();

    /**
     * 获取当前page界面最新的车辆相关数据
     *
     * @return 最新的车辆数据
     */
    @Override
    public native CarStatusData getCarStatusData();

    @Override
    public native void onClickAirCleanSwitch(ViewType viewType);

    @Override
    public native void onClickEngine(ViewType viewType);

    @Override
    public native void onClickVentilator(ViewType viewType);

    @Override
    public native void onClickAirConditioner(ViewType viewType);

    @Override
    public native void onClickLeftHeating(ViewType viewType);

    @Override
    public native void onClickRightHeating(ViewType viewType);

    /**
     * 车窗开启
     *
     * @param data 开窗或关窗
     */
    public native void onVentilatorSwitch(String data);

    public native void offVentilatorSwitch(String data);

    /**
     * 空气清洁开关
     *
     * @param data 区分开启或者关闭
     */
    public native void onAirCleanSwitch(String data);

    public native void offAirCleanSwitch(String data);

    /**
     * 控制空调
     *
     * @param data 区分开启或者关闭
     */
    public final native void onAirConditioner(String data);

    public final native void offAirConditioner(String data);

    public final native void onLeftHeating(String data);

    public final native void offLeftHeating(String data);

    public final native void onRightHeating(String data);

    public final native void offRightHeating(String data);

    /**
     * 远程启动
     *
     * @param data
     */
    public final native void onEngine(String data);

    public final native void offEngine(String data);

    public final native <T> void getInterStatus(T data, IBaseInter in);

    /**
     * 刷新界面
     */
    @Override
    public native void refreshInterface();

    /**
     * 所有页面暂停回调
     */
    public native void closeAll();

    /**
     * 所有页面刷新操作
     */
    @Override
    public native void allRefresh();

    /**
     * 全局销毁回调
     */
    @Override
    public native void releaseMemory();

    @Override
    public native void vinChange();

    public final native void beginMainTimer();

    public final native TimerRunnableHelper timerMainBegin(int loopTime, double timeOut, int cmdId,
                                                           int seat, RemoteInter remoteInter);

    /**
     * 远程控制的命令获取状态，需要轮训的方法
     *
     * @param loopTime
     */
    public final native void loopExeCommandStatus(int loopTime, int seat, int loopSeat, RemoteInter remoteInter, int... status);

    public final native void loopExeCommandSeat(int loopTime, int seat, int loopSeat, String seatName, RemoteInter remoteInter);

    /**
     * @param loopTimer 轮训的时间间隔
     * @param timeOut   单次响应的超时时间
     * @param cmdId     命令id
     * @param seat      轮训控制符
     * @param inter     回调方法
     * @param value
     */
    public final native void beginGetCommandStatus(int loopTimer, double timeOut, int cmdId,
                                                   int seat, RemoteInter inter, int... value);

    /**
     * Seat variant of beginGetCommandStatus. It takes a String status where the other form takes
     * int status codes.
     */
    public final native void beginGetCommandStatuSeat(int loopTimer, double timeOut, int cmdId,
                                                      int seat, String status, RemoteInter inter);

    public final native void remove(List<ViewType> list, ViewType type);

    /**
     * activity获取上下文的方式
     *
     * @return
     */
    public final native Context getContext();

    /**
     * 后续通知轮训操作
     */
    public final native void beginFeedTimer();

    /**
     * 处理错误消息
     *
     * @param data
     */
    public final native void dealRemoteResult(int data, ViewType types);

    /**
     * 通用弹框
     *
     * @param tip
     */
    public final native void remoteFail(int type, String tip);

    /**
     * 命令工单的控制
     */
    class RemoteReceiver extends BroadcastReceiver {
        public int command;
        public String mCommandType;
        public int mFailureType;
        public int status;
        public String failMsg;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteReceiver.class);
        }

        public RemoteReceiver() {
        }

        /**
         * Android calls this on the main thread for each of the five actions registered in the
         * constructor.
         */
        @Override
        public native void onReceive(Context context, Intent intent);
    }

    public final native void sendCommandBackMsg(int statu, List<Integer> indexes, int textId, int timeOut, String failmsg);

    /**
     * 设置具体的信息状态
     */
    public final native void dealVentilator(int position);

    /**
     * 设置左右座椅加热
     *
     * @param position
     * @param type
     */
    public final native void dealSeatHeating(int position, int type);

    /**
     * 设置空调
     *
     * @param position
     */
    public final native void dealAirCondition(int position);

    /**
     * The status callbacks call this with no arguments, so an empty values array must be accepted.
     */
    public final native void addNetConnectNumber(Object... values);

    /**
     * 设置其他界面远程车
     *
     * @param position
     */
    public final native void dealEngine(int position);

    public final native void dealAirClean(int position);

    public final native void firstNetFlag();

    public final native boolean hasLoopValue();

    public final native int getAllRequestNum();

}
