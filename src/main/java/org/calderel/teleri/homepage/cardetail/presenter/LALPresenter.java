/*
 * Sends remote car commands over HTTP and follows each accepted command until it reaches status 2
 * or 3, times out, or a broadcast reports its result. The car methods build a LALPresenter$2 or
 * LALPresenter$1 callback. An accepted reply calls beginGetCommandStatus, which starts an overall
 * timer and a chain of status polls, all keyed in commandMap by the callback's identity hash code.
 * Whichever of the poll reply, the timeout listener or the broadcast receiver finishes a command
 * removes its entry, and later arrivals find no key and stop. The receiver registered in the
 * constructor is unregistered only in releaseMemory.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.model.request.OemAPI;
import java.util.ArrayList;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.utils.ParseUtil;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.collection.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewinter.LockViewInter;
import org.calderel.teleri.security.helper.PinCodeViewHelper;

public class LALPresenter extends BasePresenterImpl implements LALInter {
    /**
     * The view that every callback updates; it is public so the callback classes in this package
     * can reach it directly.
     */
    public LockViewInter lockViewInter;
    /**
     * Commands still being followed. Whether an entry is present decides whether its status
     * polling continues.
     */
    public CommandMap commandMap;
    /**
     * The Activity from the constructor; mReceiver is registered on it and unregistered from it.
     */
    public Context context;
    public RemoteCarControlStatusReceiver mReceiver;
    /**
     * clickReponse and clickLookCar pass this helper a fresh LALPresenter$2 as its PinViewInter.
     */
    public PinCodeViewHelper pinCodeHelper;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LALPresenter.class);
    }

    /**
     * Registers mReceiver for four vehicle result actions. On API 33 and later it is registered as
     * not exported, so other apps cannot deliver to it.
     */
    public LALPresenter(LockViewInter lockViewInter, Activity context) {
        this.lockViewInter = lockViewInter;
        this.context = context;
        mReceiver = new RemoteCarControlStatusReceiver();
        commandMap = new CommandMap();
        pinCodeHelper = new PinCodeViewHelper(context, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zxq.teleri.vehicle_lock");
        intentFilter.addAction("com.zxq.teleri.vehicle_unlock");
        intentFilter.addAction("com.zxq.teleri.vehicle_boot_unlock");
        intentFilter.addAction("com.zxq.teleri.vehicle_find_car");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Sends the unlock request with no pin; directResponse(null) shows loading and posts at once,
     * and LALPresenter$2$1 handles the reply.
     */
    @Override public void carUnlock() {
        new LALPresenter$2(this, ViewType.TYPE_UNLOCK_WIRELESS, OemAPI.URL_REMOTE_CONTROL_UNLOCK).directResponse(null);
    }

    /**
     * Same path as carUnlock, with the lock url and TYPE_LOCK_WIRELESS.
     */
    @Override public void carLock() {
        new LALPresenter$2(this, ViewType.TYPE_LOCK_WIRELESS, OemAPI.URL_REMOTE_CONTROL_LOCK).directResponse(null);
    }

    /**
     * Find-car does not use LALPresenter$2: it sets the loading state itself and posts an empty
     * parameter map with LALPresenter$1 as the callback.
     */
    @Override public void carLookFor() {
        lockViewInter.viewLoading(ViewType.TYPE_LOOK_CAR);
        httpRequest(RemoteAdjustPresenter.oemRequest(OemAPI.FIND_VEHICLE, new ArrayMap<>()),
                new LALPresenter$1(this, ViewType.TYPE_LOOK_CAR, OemAPI.FIND_VEHICLE));
    }

    /**
     * Same path as carUnlock, with the trunk url and TYPE_TRUNK_WIRELESS.
     */
    @Override public void carTrunk() {
        new LALPresenter$2(this, ViewType.TYPE_TRUNK_WIRELESS, OemAPI.URL_REMOTE_CONTROL_TRUNK).directResponse(null);
    }

    /**
     * Called from LALPresenter$2$1 after a rejected request. The first argument is the request
     * url, since that caller passes val$url.
     */
    public final void clickReponse(String carVin, ViewType type) {
        // 需要PV码时重新校验PIN后再发送
        pinCodeHelper.checkPinCode(new LALPresenter$2(this, type, carVin));
    }

    /**
     * LALPresenter$1 calls this after a rejected find-car request, so the retry runs through
     * LALPresenter$2 and LALPresenter$2$1 with TYPE_LOOK_CAR.
     */
    public final void clickLookCar(String carVin, ViewType type) {
        pinCodeHelper.checkPinCode(new LALPresenter$2(this, type, carVin));
    }

    /**
     * Ends tracking for commands whose result arrives as a broadcast instead of through polling.
     */
    class RemoteCarControlStatusReceiver extends BroadcastReceiver {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteCarControlStatusReceiver.class);
        }

        @Override public void onReceive(Context context, Intent intent) {
            // 推送的锁车/解锁/尾门/寻车结果，结束对应命令的轮询
            int commandId = ParseUtil.parseInt(intent.getStringExtra("command_id"));
            int status = ParseUtil.parseInt(intent.getStringExtra("command_status"));
            // Statuses other than 2 and 3 are not final, so the broadcast is ignored and polling
            // keeps running.
            if (status != 2 && status != 3) {
                return;
            }
            // Iterates over a copy because remove changes idMap. Several entries can share one
            // command id, and each of them gets the result.
            for (Object key : new ArrayList<Object>(commandMap.getKeyFromId(commandId))) {
                int num = (Integer) key;
                RemoteInter inter = commandMap.getCallback(num);
                TimerRunnableHelper timer = commandMap.getTimer(num);
                // The entry is removed and its timer destroyed before loopResponse runs, so a poll
                // reply that arrives later finds no key and stops.
                commandMap.remove(num);
                if (timer != null) {
                    timer.timerDetroy();
                }
                if (inter != null) {
                    // failure_type defaults to 0 when the extra is absent.
                    inter.loopResponse(status, intent.getIntExtra("failure_type", 0), intent.getStringExtra("failure_msg"));
                }
            }
        }
    }

    /**
     * Records one event only when a data recorder is available. For example,
     * ("smartkey","sys","car_control","find_car","suc") commits the map {page=smartkey,
     * pageId=sys, find_car=suc} with refId car_control and event find_car, so the event value is
     * keyed by the event name.
     */
    public void saveDataPoint(String page, String pageId, String refId, String eventName, String eventValue) {
        IDataRecordManager record = Framework.getDataRecord();
        if (record != null) {
            Map<String, String> params = new ArrayMap<>();
            params.put("page", page);
            params.put("pageId", pageId);
            params.put(eventName, eventValue);
            record.commitEvent(refId, eventName, params);
        }
    }

    /**
     * Destroys each overall timer still stored and then clears the map. Status-poll timers are not
     * stored, but their next completion finds no key and returns. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so a repeat call does not
     * throw from here.
     */
    @Override public void releaseMemory() {
        for (Integer num : new ArrayList<>(commandMap.timerMap.keySet())) {
            TimerRunnableHelper timer = commandMap.getTimer(num);
            if (timer != null) {
                timer.timerDetroy();
            }
        }
        commandMap.clear();
        try {
            context.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // 已注销
        }
        super.releaseMemory();
    }

    /**
     * 远控轮询逻辑封装类
     */
    class CommandMap {
        /**
         * 定时器容器
         */
        public Map<Integer, SoftReference<TimerRunnableHelper>> timerMap = new ArrayMap<>();
        /**
         * 接口回调容器
         */
        public Map<Integer, SoftReference<RemoteInter>> callMap = new ArrayMap<>();
        /**
         * 存放id的容器
         */
        public Map<Integer, Integer> idMap = new ArrayMap<>();

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommandMap.class);
        }

        /**
         * Writes the same key into all three maps, and an existing key is overwritten in each, so
         * the maps stay aligned. The timer and callback are held through SoftReference, so the
         * getters below can return null once the garbage collector clears them.
         */
        public void add(int commandNum, int commandId, SoftReference<TimerRunnableHelper> timer, SoftReference<RemoteInter> call) {
            timerMap.put(commandNum, timer);
            callMap.put(commandNum, call);
            idMap.put(commandNum, commandId);
        }

        /**
         * Returns null both for an unknown key and for a cleared reference.
         */
        public TimerRunnableHelper getTimer(int commandNum) {
            SoftReference<TimerRunnableHelper> timer = timerMap.get(commandNum);
            return timer == null ? null : timer.get();
        }

        public RemoteInter getCallback(int commandNum) {
            SoftReference<RemoteInter> call = callMap.get(commandNum);
            return call == null ? null : call.get();
        }

        /**
         * Scans idMap in linear order, unboxing each value so the comparison is numeric, and
         * returns an empty list when nothing matches. For example, idMap {111→57, 222→57, 333→9}
         * with commandId 57 gives [111, 222].
         */
        public List getKeyFromId(int commandId) {
            List<Integer> keys = new ArrayList<>();
            for (Map.Entry<Integer, Integer> entry : idMap.entrySet()) {
                if (entry.getValue() == commandId) {
                    keys.add(entry.getKey());
                }
            }
            return keys;
        }

        public void remove(int commandNum) {
            timerMap.remove(commandNum);
            callMap.remove(commandNum);
            idMap.remove(commandNum);
        }

        /**
         * Only callMap is checked. add, remove and clear change all three maps together, so
         * callMap has the same keys as the others.
         */
        public boolean containsKey(int key) {
            return callMap.containsKey(key);
        }

        public void clear() {
            timerMap.clear();
            callMap.clear();
            idMap.clear();
        }
    }

    /**
     * Starts following an accepted command. For example, with delayTime 2000 and command id 57,
     * the callback's identity hash (say 111) becomes the key. An overall timer with frequency 1000
     * and length timeLong starts, {111: timer, callback, 57} is stored, and the first poll is
     * scheduled with a 2000 timer. The entry is stored before the poll, so LALPresenter$4 finds
     * the key. Reusing the same callback overwrites its entry.
     */
    public final void beginGetCommandStatus(int delayTime, double timeLong, int commandId, RemoteInter inter) {
        int hascode = System.identityHashCode(inter);
        TimerRunnableHelper timer = timerMainBegin(delayTime, timeLong, 1000, inter);
        commandMap.add(hascode, commandId, new SoftReference<>(timer), new SoftReference<>(inter));
        loopExeCommandStatus(hascode, delayTime, commandId, inter);
    }

    /**
     * 开启定时器
     *
     * @param secondLong 第一次延时多长时间
     * @param timeLong   定时器执行多长时间
     * @param frequent   定时器执行频率
     * @param run        定时器回调
     * @return 定时器
     */
    public final TimerRunnableHelper timerMainBegin(int secondLong, double timeLong, int frequent, RemoteInter run) {
        // The timer is built from frequent and timeLong with a LALPresenter$3 listener. On
        // completion, that listener finds the command by comparing this exact timer object with
        // the stored ones.
        TimerRunnableHelper timer = new TimerRunnableHelper<>(frequent, timeLong, new LALPresenter$3(this));
        timer.timerStart();
        return timer;
    }

    /**
     * 状态轮询
     */
    public final void loopExeCommandStatus(int hascode, int fre, int command, RemoteInter inter) {
        // Each call creates a new timer with fre as both values and does not store it. Further
        // polls come from LALPresenter$4$1 calling this again after an error reply or a status
        // that is not final.
        new TimerRunnableHelper<>(fre, fre, new LALPresenter$4(this, command, hascode, fre, inter)).timerStart();
    }

    /**
     * 远控失败
     *
     * @param num 失败类型
     * @param msg 失败信息
     */
    public final void remoteFail(int num, String msg) {
        // Both callbacks pass failure_msg here when it is supplied, and otherwise the
        // remote_control_no_response string.
        lockViewInter.showLockHintDialog(msg);
    }

    /**
     * 远控结果内部调用方法
     */
    public final void dealRemoteResult(int num, ViewType viewType) {
        // Only status 2 notifies the view through remoteActionResult; for status 3 the callback
        // calls remoteFail itself.
        if (num == 2) {
            lockViewInter.remoteActionResult(viewType);
        }
    }
}
