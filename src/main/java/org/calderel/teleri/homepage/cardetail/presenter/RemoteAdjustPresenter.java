/*
 * Drives the remote-control page. A click passes startCommand, which admits one command at a time,
 * and sendCommand then posts an OEM request with a numbered RemoteInter callback. Once the gateway
 * accepts, beginGetCommandStatus stores that callback and a timeout timer in commandMap under the
 * callback's identity hash. The outcome arrives by RemoteReceiver broadcast, by polling or by
 * timeout, and the deal methods then update carStatusData and redraw through iv. A 1 s main timer,
 * a 60 s follow-up timer and refreshInterface keep carStatusData in step with the car; vinChange
 * and releaseMemory tear these down.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build.VERSION;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.VehicleState;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.OemAPI;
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
     * Shared switch and loading state that every callback class reads and writes; vinChange
     * replaces this object and keeps only its change listener.
     */
    public CarStatusData carStatusData;
    /**命令工单参数集合*/
    public CommandMapHelper<SoftReference<TimerRunnableHelper>, SoftReference<RemoteInter>> commandMap;
    public PinCodeViewHelper pinCodeHelper;
    public IViewRemoteAdjust iv;
    public RemoteReceiver remoteReceiver;
    /**
     * Recreated by beginMainTimer with a 1000 ms period; closeAll destroys it.
     */
    public TimerRunnableHelper mainTimer;
    /**
     * Runs only while carStatusData.isOpening is set; beginFeedTimer destroys any previous timer
     * before it checks.
     */
    public TimerRunnableHelper feedBackTimer;
    /**常用功能的支持列表*/
    public List<ViewType> careFunctions;
    public Context context;
    /**车辆后续通知的开始轮训时间 */
    public long followUpStartTime;
    public final int LEFT = 1;
    public final int RIGHT = 2;
    /**
     * The seat-heat status callback sets this on its first reply; after that, a status-1 reply no
     * longer forces both seats on.
     */
    public boolean hasSeatSet = false;
    /**网络连接的数量*/
    public int netConnectNumber = 0;
    public List<Object> args;
    /**
     * 最近一次拉取的车况
     */
    public CarStatus carStatus;

    static {
        // Hands this class to the library loader when the class is initialised, before any
        // instance exists.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter.class);
    }

    /**
     * 供内部类调用的访问方法
     */
    public static void access$000(RemoteAdjustPresenter presenter) {
        presenter.beginMainTimer();
    }

    /**
     * Static forwarders: each calls one instance member of the given presenter so the numbered
     * callback classes can reach it, and none adds logic of its own.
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

    public RemoteAdjustPresenter(IViewRemoteAdjust iv, Activity context) {
        this.iv = iv;
        this.context = context;
        // The helpers are built before the receiver is registered and beginMainTimer runs, because
        // a broadcast or timer tick may use commandMap and carStatusData at once.
        pinCodeHelper = new PinCodeViewHelper(context, this);
        carStatusData = new CarStatusData();
        commandMap = new CommandMapHelper<>();
        remoteReceiver = new RemoteReceiver();
        careFunctions = new ArrayList<>();

        // All five actions reach the same RemoteReceiver, which ignores the action and keys only
        // on command_id and command_status.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.zxq.teleri.vehicle_air_clean");
        filter.addAction("com.zxq.teleri.climate");
        filter.addAction("com.zxq.teleri.heated.seat");
        filter.addAction("com.zxq.teleri.engine");
        filter.addAction("com.zxq.teleri.ventilator");
        // From API 33 registerReceiver takes an export flag; RECEIVER_NOT_EXPORTED stops other
        // apps from delivering these actions.
        if (VERSION.SDK_INT >= 33) {
            context.registerReceiver(remoteReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(remoteReceiver, filter);
        }

        // The listener is set on this CarStatusData only; vinChange moves the same listener onto
        // the replacement object.
        this.carStatusData.setDataChangeListener(new CarStatusData.DataChangeListener() {
            // 为该匿名类注册本地方法
            static {
                // The anonymous class gets its own Class through MethodHandles.lookup because it
                // has no name to write.
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
            }

            @Override
            public void onDataChange(boolean uiInit) {
                // 有功能开启时开始后续通知轮询
                if (uiInit) {
                    startFollowUp();
                }
            }
        });
        // 查询车辆报告的各功能状态（有无远程启动、通风）
        beginMainTimer();
    }

    /**
     * 车辆后续通知，开始轮训
     */
    public final void startFollowUp() {
        // The start time is recorded before the timer call, so it is set even when beginFeedTimer
        // declines because nothing is open.
        followUpStartTime = System.currentTimeMillis();
        beginFeedTimer();
    }

    /**
     * 空气净化后续通知轮训
     */
    public final void loopAirCleanStatus(int status) {
        // status is passed as both timer arguments and to the listener; the timer is not stored,
        // so nothing here can destroy it.
        new TimerRunnableHelper<>(status, status, new RemoteAdjustPresenter$30(this, status)).timerStart();
    }

    public final void setLoopAirStatus(boolean on) {
        commandMap.setLoopAirStatus(on);
    }

    /**
     * page, module and key become event parameters, and event is the event name. For example, (rc,
     * sys, set_ac, cod_air, suc) commits set_ac with {page=rc, module=sys, cod_air=suc}. Nothing
     * is recorded when no data recorder is available.
     */
    public void saveDataPoint(String page, String module, String event, String key, String evValue) {
        IDataRecordManager record = Framework.getDataRecord();
        if (record != null) {
            Map<String, String> params = new ArrayMap<>();
            params.put("page", page);
            params.put("module", module);
            params.put(key, evValue);
            record.commitEvent(page, event, params);
        }
    }

    /**
     * 后续通知的轮训操作
     */
    public final void loopVentilatorStatus(int status) {
        new TimerRunnableHelper<>(status, status, new RemoteAdjustPresenter$31(this, status)).timerStart();
    }

    public final void setLoopVentilatorStatus(boolean on) {
        commandMap.setLoopVentilatorStatus(on);
    }

    /**
     * 获取当前viewpage的界面对象
     *
     * @return 当前viewpage的界面对象
     */
    public IViewRemoteAdjust getViewInter() {
        return iv;
    }

    /**
     * 获取当前page界面最新的车辆相关数据
     *
     * @return 最新的车辆数据
     */
    @Override
    public CarStatusData getCarStatusData() {
        return carStatusData;
    }

    @Override
    public void onClickAirCleanSwitch(ViewType viewType) {
        // startCommand returns false while another command is loading, and the click is dropped.
        // Otherwise the current flag decides the direction, and null means no PIN is sent.
        if (!startCommand(viewType)) {
            return;
        }
        iv.airCleanConnecting(carStatusData);
        if (carStatusData.isAirClean()) {
            offAirCleanSwitch(null);
        } else {
            onAirCleanSwitch(null);
        }
    }

    @Override
    public void onClickEngine(ViewType viewType) {
        if (!startCommand(viewType)) {
            return;
        }
        iv.enginConnecting(carStatusData);
        if (carStatusData.isEngine()) {
            offEngine(null);
        } else {
            onEngine(null);
        }
    }

    @Override
    public void onClickVentilator(ViewType viewType) {
        if (!startCommand(viewType)) {
            return;
        }
        iv.ventilatorConnecting(carStatusData);
        if (carStatusData.isVentilator()) {
            offVentilatorSwitch(null);
        } else {
            onVentilatorSwitch(null);
        }
    }

    @Override
    public void onClickAirConditioner(ViewType viewType) {
        // 同一模式再次点击为关闭，另一模式点击为切换
        boolean off = carStatusData.isClimate() && carStatusData.getCurAirType() == viewType;
        if (!startCommand(viewType)) {
            return;
        }
        iv.climateConnecting(carStatusData);
        // off is true only when climate is on in the clicked mode; a click on the other mode goes
        // to the else branch and switches modes.
        if (off) {
            offAirConditioner(null);
        } else {
            // Clearing climate first makes a later dealAirCondition(2), which flips the flag, come
            // out on and record the new mode. For example, with cooling on and heat clicked,
            // climate becomes false, then 2 gives !false = true and curAirType becomes the heat
            // type.
            carStatusData.climate = false;
            onAirConditioner(null);
        }
    }

    @Override
    public void onClickLeftHeating(ViewType viewType) {
        if (!startCommand(viewType)) {
            return;
        }
        iv.leftHeatedSeatConnecting(carStatusData);
        if (carStatusData.isLeftSeatHeat()) {
            offLeftHeating(null);
        } else {
            onLeftHeating(null);
        }
    }

    @Override
    public void onClickRightHeating(ViewType viewType) {
        if (!startCommand(viewType)) {
            return;
        }
        iv.rightHeatedSeatConnecting(carStatusData);
        if (carStatusData.isRightSeatHeat()) {
            offRightHeating(null);
        } else {
            onRightHeating(null);
        }
    }

    /**
     * 车窗开启
     *
     * @param data 开窗或关窗
     */
    public void onVentilatorSwitch(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_VENTILATOR_ON, data, null, new RemoteAdjustPresenter$20(this));
    }

    public void offVentilatorSwitch(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_VENTILATOR_OFF, data, null, new RemoteAdjustPresenter$21(this));
    }

    /**
     * 空气清洁开关
     *
     * @param data 区分开启或者关闭
     */
    public void onAirCleanSwitch(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_AIR_CLEAN_ON, data, null, new RemoteAdjustPresenter$18(this));
    }

    public void offAirCleanSwitch(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_AIR_CLEAN_OFF, data, null, new RemoteAdjustPresenter$19(this));
    }

    /**
     * 控制空调
     *
     * @param data 区分开启或者关闭
     */
    public final void onAirConditioner(String data) {
        // 降温为冷气，升温为暖风，目标温度取用户设置
        boolean heat = carStatusData.getCurtype() == ViewType.TYPE_TEM_UP;
        Map<String, Object> extra = new ArrayMap<>();
        String temp = heat ? carStatusData.getUserData().targetTemHeat : carStatusData.getUserData().targetTemCold;
        // A null target temperature leaves the key out, so the request carries no temperature.
        if (temp != null) {
            extra.put("temperature", temp);
        }
        sendCommand(heat ? OemAPI.URL_REMOTE_CONTROL_AIRCONDITION_HEAT : OemAPI.URL_REMOTE_CONTROL_AIRCONDITION_COLD,
                data, extra, new RemoteAdjustPresenter$24(this));
    }

    public final void offAirConditioner(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_AIRCONDITION_OFF, data, null, new RemoteAdjustPresenter$25(this));
    }

    public final void onLeftHeating(String data) {
        // Left and right seats use the same heat on/off URLs and differ only in the seat value
        // from seat(LEFT) or seat(RIGHT).
        sendCommand(OemAPI.URL_REMOTE_CONTROL_HEAT_ON, data, seat(LEFT), new RemoteAdjustPresenter$27(this));
    }

    public final void offLeftHeating(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_HEAT_OFF, data, seat(LEFT), new RemoteAdjustPresenter$26(this));
    }

    public final void onRightHeating(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_HEAT_ON, data, seat(RIGHT), new RemoteAdjustPresenter$29(this));
    }

    public final void offRightHeating(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_HEAT_OFF, data, seat(RIGHT), new RemoteAdjustPresenter$28(this));
    }

    /**
     * 远程启动
     *
     * @param data
     */
    public final void onEngine(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_ENGIN_ON, data, null, new RemoteAdjustPresenter$22(this));
    }

    public final void offEngine(String data) {
        sendCommand(OemAPI.URL_REMOTE_CONTROL_ENGIN_OFF, data, null, new RemoteAdjustPresenter$23(this));
    }

    /**
     * command_type is String.valueOf(data): 5 becomes "5", and null data becomes "null"; the given
     * callback parses the reply.
     */
    public final <T> void getInterStatus(T data, IBaseInter in) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("command_type", String.valueOf(data));
        httpRequest(oemRequest(OemAPI.URL_COMMAND_TYPE_STATUS, params), in);
    }

    /**
     * 刷新界面
     */
    @Override
    public void refreshInterface() {
        // 拉取车况，刷新各功能的开关状态；没有车时不请求（同 MainPresenter.refreshVehicleState）
        if (TextUtils.isEmpty(Framework.getAccountInject().getVin())) {
            iv.onRefreshComplete();
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("token", DomainUtil.getToken(DomainUtil.BizType.vp));
        params.put("vin", Framework.getAccountInject().getVin());
        BaseRequestA request = new BaseRequestA();
        // Vehicle status is built as a BaseRequestA by api name with only token and vin, not
        // through oemRequest, so no timestamp is sent.
        request.build_2(new Build().apiName("zebra.carcloud.mobile.vehiclestatus.get").params(params));
        httpRequest(request, new IBaseInter<CarStatus>() {
            @Override
            public CarStatus preResponse(String response) {
                return Json.from(response, CarStatus.class);
            }

            @Override
            public void onResponse(CarStatus status, Exception e) {
                // carStatus and the switches change only on an accepted reply that has vehicle
                // state; onRefreshComplete runs either way, so a failed refresh still completes.
                if (checkResError(status, e) && status.getVehicleState() != null) {
                    carStatus = status;
                    applyCarStatus(status);
                }
                iv.onRefreshComplete();
            }
        });
    }

    /**
     * 所有页面暂停回调
     */
    public void closeAll() {
        // Stops only the page-level timers and loop flags; per-command timeout timers keep
        // running, which is why releaseMemory and vinChange also call destroyCommandTimers.
        if (mainTimer != null) {
            mainTimer.timerDetroy();
        }
        if (feedBackTimer != null) {
            feedBackTimer.timerDetroy();
        }
        commandMap.setLoopAirStatus(false);
        commandMap.setLoopVentilatorStatus(false);
    }

    /**
     * 所有页面刷新操作
     */
    @Override
    public void allRefresh() {
        refreshInterface();
    }

    /**
     * 全局销毁回调
     */
    @Override
    public void releaseMemory() {
        closeAll();
        destroyCommandTimers();
        commandMap.release();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // second release does not crash.
        try {
            context.unregisterReceiver(remoteReceiver);
        } catch (IllegalArgumentException e) {
            // 已注销
        }
        super.releaseMemory();
    }

    private void destroyCommandTimers() {
        // Cleared soft references are skipped; the entries stay in the map, and callers clear or
        // release it right after.
        for (SoftReference<TimerRunnableHelper> timer : commandMap.getTMap().values()) {
            if (timer != null && timer.get() != null) {
                timer.get().timerDetroy();
            }
        }
    }

    @Override
    public void vinChange() {
        // The old car's timers and commands are torn down first. The view rebuild is posted to the
        // main thread, and refreshInterface and beginMainTimer then start work for the new VIN.
        closeAll();
        destroyCommandTimers();
        commandMap.clear();
        carStatus = null;
        // 新车的数据仍通知同一个监听
        CarStatusData.DataChangeListener listener = carStatusData.getDataChangeListener();
        carStatusData = new CarStatusData();
        carStatusData.setDataChangeListener(listener);
        // 新车的功能未知：先按基本按钮重建，功能查询答复后再补上它有的
        org.calderel.teleri.core.utils.ThreadUtils.runOnMainThread(() -> iv.buildView());
        refreshInterface();
        beginMainTimer();
    }

    public final void beginMainTimer() {
        // Destroying the previous timer first keeps at most one main timer running; with no VIN
        // the method returns after that and leaves none.
        if (mainTimer != null) {
            mainTimer.timerDetroy();
        }
        // 没有车时不查询（同 refreshInterface）：绑车或换车后 vinChange 再开始
        if (TextUtils.isEmpty(Framework.getAccountInject().getVin())) {
            return;
        }
        mainTimer = new TimerRunnableHelper<>(1000, 1000, new RemoteAdjustPresenter$3(this));
        mainTimer.timerStart();
    }

    public final TimerRunnableHelper timerMainBegin(int loopTime, double timeOut, int cmdId,
                                                           int seat, RemoteInter remoteInter) {
        // Overall timeout timer: when it completes, RemoteAdjustPresenter$2 finds the command
        // entry holding this timer, removes it and calls loopOutTime. The caller stores the
        // returned timer in commandMap.
        TimerRunnableHelper timer = new TimerRunnableHelper<>(1000, timeOut, new RemoteAdjustPresenter$2(this));
        timer.timerStart();
        return timer;
    }

    /**
     * 远程控制的命令获取状态，需要轮训的方法
     *
     * @param loopTime
     */
    public final void loopExeCommandStatus(int loopTime, int seat, int loopSeat, RemoteInter remoteInter, int... status) {
        // 参数依次为：命令hash、轮询间隔、命令id
        new TimerRunnableHelper<>(seat, seat, new CommandLoopListener(this, loopSeat, loopTime, status, seat, remoteInter)).timerStart();
    }

    /**
     * When beginGetCommandStatuSeat calls this, the seat argument carries the poll interval and
     * loopTime carries the hash, so 3000 builds a (3000, 3000) timer; loopExeCommandStatus is
     * called the same way.
     */
    public final void loopExeCommandSeat(int loopTime, int seat, int loopSeat, String seatName, RemoteInter remoteInter) {
        // 参数依次为：命令hash、轮询间隔、命令id、座椅名
        new TimerRunnableHelper<>(seat, seat, new RemoteAdjustPresenter$5(this, loopSeat, loopTime, seat, seatName, remoteInter)).timerStart();
    }

    /**
     * @param loopTimer 轮训的时间间隔
     * @param timeOut   单次响应的超时时间
     * @param cmdId     命令id
     * @param seat      轮训控制符
     * @param inter     回调方法
     * @param value
     */
    public final void beginGetCommandStatus(int loopTimer, double timeOut, int cmdId, int seat, RemoteInter inter, int... value) {
        // The key is the callback's identity hash, so each RemoteInter instance gets its own
        // entry. Timer and callback are held by soft references that can be cleared under memory
        // pressure, which the readers here check.
        int hash = System.identityHashCode(inter);
        TimerRunnableHelper timer = timerMainBegin(loopTimer, timeOut, cmdId, seat, inter);
        // The entry is registered before polling starts, so a broadcast or timeout that arrives at
        // once can find it.
        commandMap.add(hash, cmdId, seat, new SoftReference<>(timer), new SoftReference<>(inter));
        loopExeCommandStatus(hash, loopTimer, cmdId, inter, value);
    }

    public final void beginGetCommandStatuSeat(int loopTimer, double timeOut, int cmdId, int seat, String status, RemoteInter inter) {
        int hash = System.identityHashCode(inter);
        TimerRunnableHelper timer = timerMainBegin(loopTimer, timeOut, cmdId, seat, inter);
        commandMap.add(hash, cmdId, seat, new SoftReference<>(timer), new SoftReference<>(inter));
        loopExeCommandSeat(hash, loopTimer, cmdId, status, inter);
    }

    public final void remove(List<ViewType> list, ViewType type) {
        if (list != null) {
            list.remove(type);
        }
    }

    /**
     * activity获取上下文的方式
     *
     * @return
     */
    public final Context getContext() {
        return context;
    }

    /**
     * 后续通知轮训操作
     */
    public final void beginFeedTimer() {
        // 有功能开启时每分钟刷新一次车况，直到全部关闭
        if (feedBackTimer != null) {
            feedBackTimer.timerDetroy();
        }
        // The old timer is destroyed even when isOpening is false, which ends follow-up polling
        // once nothing is open.
        if (!carStatusData.isOpening) {
            return;
        }
        feedBackTimer = new TimerRunnableHelper<>(60 * 1000, 60 * 1000, new RemoteAdjustPresenter$4(this));
        feedBackTimer.timerStart();
    }

    /**
     * 处理错误消息
     *
     * @param data
     */
    public final void dealRemoteResult(int data, ViewType types) {
        // Loading is cleared for every result so the next click is accepted; only data 2 reports
        // the result through iv.
        carStatusData.setLoading(false);
        carStatusData.setLoadingType(null);
        if (data == 2) {
            iv.remoteActionResult(types);
        }
    }

    /**
     * 通用弹框
     *
     * @param tip
     */
    public final void remoteFail(int type, String tip) {
        // Loading is cleared before the hint, so a failed command does not block the next
        // startCommand.
        carStatusData.setLoading(false);
        iv.showHintDialog(tip);
    }

    /**
     * 命令工单的控制
     */
    class RemoteReceiver extends BroadcastReceiver {
        /**
         * Values from the last broadcast, kept even when its status closes no command.
         */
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

        @Override
        public void onReceive(Context context, Intent intent) {
            // 推送的命令结果：结束对应命令的轮询并回调
            int commandId = ParseUtil.parseInt(intent.getStringExtra("command_id"));
            int status = ParseUtil.parseInt(intent.getStringExtra("command_status"));
            command = commandId;
            mCommandType = intent.getStringExtra("command_type");
            mFailureType = intent.getIntExtra("failure_type", 0);
            this.status = status;
            failMsg = intent.getStringExtra("failure_msg");
            // Only 2 and 3 close a command; any other status is stored in the fields and otherwise
            // ignored.
            if (status != 2 && status != 3) {
                return;
            }
            // The keys are copied because remove changes the map during the loop; the lookup
            // returns a collection of hashes for one command id.
            for (Object key : new ArrayList<Object>(commandMap.getCommandKey(commandId))) {
                int hash = (Integer) key;
                SoftReference<RemoteInter> inter = commandMap.getKObj(hash);
                SoftReference<TimerRunnableHelper> timer = commandMap.getTObj(hash);
                // The entry is removed and its timeout timer destroyed before the callback runs,
                // so RemoteAdjustPresenter$2 does not also report a timeout for this command.
                commandMap.remove(hash);
                if (timer != null && timer.get() != null) {
                    timer.get().timerDetroy();
                }
                if (inter != null && inter.get() != null) {
                    // The callback reads these as objs[0..3]: status, failure type, command id and
                    // failure message.
                    inter.get().loopResponse(status, mFailureType, commandId, failMsg);
                }
            }
        }
    }

    public final void sendCommandBackMsg(int statu, List<Integer> indexes, int textId, int timeOut, String failmsg) {
        // Status 3 shows the failure message, or the no-response text when that is null. Status 2
        // shows textId formatted with timeOut, and textId 0 means no dialog.
        if (statu == 3) {
            remoteFail(0, failmsg != null ? failmsg : context.getString(R.string.remote_control_no_response));
        } else if (statu == 2 && textId != 0) {
            iv.showDialog(context.getString(textId, timeOut));
        }
    }

    /**
     * 设置具体的信息状态
     */
    public final void dealVentilator(int position) {
        carStatusData.setLoading(false);
        // 1 forces on, 2 flips the current flag and any other value keeps it, so on with 2 becomes
        // off; the view is then redrawn from the flag.
        if (position == 1 || position == 2) {
            carStatusData.setVentilator(position == 1 || !carStatusData.isVentilator());
        }
        if (carStatusData.isVentilator()) {
            iv.ventilatorOn(carStatusData);
        } else {
            iv.ventilatorOff(carStatusData);
        }
    }

    /**
     * 设置左右座椅加热
     *
     * @param position
     * @param type
     */
    public final void dealSeatHeating(int position, int type) {
        carStatusData.setLoading(false);
        // Same 1/2 rule for each seat; any position other than LEFT counts as the right seat.
        if (type == 1 || type == 2) {
            if (position == LEFT) {
                carStatusData.setLeftSeatHeat(type == 1 || !carStatusData.isLeftSeatHeat());
            } else {
                carStatusData.setRightSeatHeat(type == 1 || !carStatusData.isRightSeatHeat());
            }
        }
        // Type 17 returns after clearing loading and redraws neither seat.
        if (type == 17) {
            return;
        }
        if (position == LEFT) {
            if (carStatusData.isLeftSeatHeat()) {
                iv.leftHeatedSeatOn(carStatusData);
            } else {
                iv.leftHeatedSeatOff(carStatusData);
            }
        } else if (carStatusData.isRightSeatHeat()) {
            iv.rightHeatedSeatOn(carStatusData);
        } else {
            iv.rightHeatedSeatOff(carStatusData);
        }
    }

    /**
     * 设置空调
     *
     * @param position
     */
    public final void dealAirCondition(int position) {
        carStatusData.setLoading(false);
        if (position == 1 || position == 2) {
            boolean on = position == 1 || !carStatusData.isClimate();
            // When turning on, the current curtype becomes curAirType, which onClickAirConditioner
            // uses to choose between off and switching; a null curtype keeps the previous mode.
            if (on && carStatusData.getCurtype() != null) {
                carStatusData.setCurAirType(carStatusData.getCurtype());
            }
            carStatusData.setClimate(on);
        }
        if (carStatusData.isClimate()) {
            iv.climateOn(carStatusData);
        } else {
            iv.climateOff(carStatusData);
        }
    }

    public final void addNetConnectNumber(Object... values) {
        // Example: with two care functions, the second reply makes the count 2 >= 2 and
        // firstNetFlag resets it to 0. With an empty list, the first reply already triggers the
        // reset.
        netConnectNumber++;
        if (netConnectNumber >= getAllRequestNum()) {
            firstNetFlag();
        }
    }

    /**
     * 设置其他界面远程车
     *
     * @param position
     */
    public final void dealEngine(int position) {
        carStatusData.setLoading(false);
        if (position == 1 || position == 2) {
            // Same 1/2 rule as dealVentilator, applied to the engine flag.
            carStatusData.setEngine(position == 1 || !carStatusData.isEngine());
        }
        if (carStatusData.isEngine()) {
            iv.enginOn(carStatusData);
        } else {
            iv.enginOff(carStatusData);
        }
    }

    public final void dealAirClean(int position) {
        carStatusData.setLoading(false);
        if (position == 1 || position == 2) {
            carStatusData.setAirClean(position == 1 || !carStatusData.isAirClean());
            // The air loop flag follows the new air-clean value, so hasLoopValue reports it while
            // cleaning is on.
            setLoopAirStatus(carStatusData.isAirClean());
        }
        if (carStatusData.isAirClean()) {
            iv.airCleanOn(carStatusData);
        } else {
            iv.airCleanOff(carStatusData);
        }
    }

    public final void firstNetFlag() {
        // 首次状态查询全部返回后，刷新一次界面
        netConnectNumber = 0;
        iv.onRefreshComplete();
    }

    public final boolean hasLoopValue() {
        // True while the air-clean or the ventilator loop flag is set in commandMap.
        return commandMap.isLoopAirStatus() || commandMap.isLoopVentilatorStatus();
    }

    public final int getAllRequestNum() {
        return careFunctions.size();
    }


    /**
     * 开始一条远控命令：同一时间只执行一条，返回是否可以发送
     */
    public final boolean startCommand(ViewType viewType) {
        // One command at a time: loading stays true until a deal method, dealRemoteResult,
        // remoteFail or the overall timeout clears it. curtype is set here for the request
        // builders and deal methods that read it.
        if (carStatusData.isLoading()) {
            return false;
        }
        carStatusData.setCurtype(viewType);
        carStatusData.setLoadingType(viewType);
        carStatusData.setLoading(true);
        return true;
    }

    public final Map<String, Object> seat(int position) {
        Map<String, Object> extra = new ArrayMap<>();
        // Example: seat(RIGHT) with heatLevel "3" gives {seat="2", level="3"}; a null heatLevel
        // leaves level out.
        extra.put("seat", String.valueOf(position));
        if (carStatusData.getUserData().heatLevel != null) {
            extra.put("level", carStatusData.getUserData().heatLevel);
        }
        return extra;
    }

    /**
     * 发送远控命令，data为PIN码（可为空）
     */
    public final void sendCommand(String api, String data, Map<String, Object> extra, RemoteInter inter) {
        Map<String, Object> params = new ArrayMap<>();
        // A fresh map is filled, so the caller's extra map is not changed when oemRequest adds its
        // fields. The PIN is added only when data is non-null, and the click handlers pass null.
        if (extra != null) {
            params.putAll(extra);
        }
        if (data != null) {
            params.put("pin", data);
        }
        httpRequest(oemRequest(api, params), inter);
    }

    /**
     * 车控网关的OEM请求：带上令牌、时间戳和当前车辆VIN
     */
    public static BaseRequestB oemRequest(String api, Map<String, Object> params) {
        // Writes into the given map: token, current time in milliseconds and VIN replace any keys
        // of the same name already there.
        params.put("token", DomainUtil.getToken(DomainUtil.BizType.vp));
        params.put("timestamp", System.currentTimeMillis());
        params.put("vin", Framework.getAccountInject().getVin());
        return new BaseRequestB().build(new Build().bizType(DomainUtil.BizType.vp).apiName(api).params(params));
    }

    /**
     * 把车况中的各功能状态同步到界面
     */
    public final void applyCarStatus(CarStatus status) {
        // The caller must pass a status with non-null vehicle state; refreshInterface checks this
        // before calling.
        VehicleState state = status.getVehicleState();
        carStatusData.getUserData().setUpdate_time(status.getUpdateTime());
        if (status.getVehicleValue() != null) {
            carStatusData.getUserData().setPmIn(status.getVehicleValue().getInteriorPm25());
            iv.refreshINPM(carStatusData);
        }
        // Update time and PM are always applied. The switch flags are skipped while a command is
        // loading, so a status pull cannot overwrite the result still being awaited.
        if (carStatusData.isLoading()) {
            return;
        }
        carStatusData.setLeftSeatHeat(state.isLeftSeatHeat());
        carStatusData.setRightSeatHeat(state.isRightSeatHeat());
        carStatusData.setAirClean(state.isAirClean());
        if (state.isLeftSeatHeat()) {
            iv.leftHeatedSeatOn(carStatusData);
        } else {
            iv.leftHeatedSeatOff(carStatusData);
        }
        if (state.isRightSeatHeat()) {
            iv.rightHeatedSeatOn(carStatusData);
        } else {
            iv.rightHeatedSeatOff(carStatusData);
        }
        if (state.isAirClean()) {
            iv.airCleanOn(carStatusData);
        } else {
            iv.airCleanOff(carStatusData);
        }
    }
}
