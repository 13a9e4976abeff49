package org.calderel.teleri.homepage.cardetail.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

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
    public LockViewInter lockViewInter;
    public CommandMap commandMap;
    public Context context;
    public RemoteCarControlStatusReceiver mReceiver;
    public PinCodeViewHelper pinCodeHelper;

    static {
        // Runs when the class is initialized, so the native library is loaded before any native
        // method below is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LALPresenter.class);
    }

    public LALPresenter(LockViewInter lockViewInter, Activity context) {
        this.lockViewInter = lockViewInter;
        this.context = context;
        mReceiver = new RemoteCarControlStatusReceiver();
        commandMap = new CommandMap();
        // The receiver is registered last, so onReceive can only fire after every field is set.
        pinCodeHelper = new PinCodeViewHelper(context, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zxq.teleri.vehicle_lock");
        intentFilter.addAction("com.zxq.teleri.vehicle_unlock");
        intentFilter.addAction("com.zxq.teleri.vehicle_boot_unlock");
        intentFilter.addAction("com.zxq.teleri.vehicle_find_car");
        // registerReceiver keeps mReceiver registered until unregisterReceiver is called with this
        // same instance and context. Only the four actions above are delivered.
        context.registerReceiver(mReceiver, intentFilter);
    }

    @Override public native void carUnlock();

    @Override public native void carLock();

    @Override public native void carLookFor();

    @Override public native void carTrunk();

    /**
     * The find-car callback passes its url value here as carVin. The lock, unlock and trunk
     * callback does the same. Both call it only after a failed request, and only when the config
     * asks for a PV code.
     */
    public final native void clickReponse(String carVin, ViewType type);

    public final native void clickLookCar(String carVin, ViewType type);

    class RemoteCarControlStatusReceiver extends BroadcastReceiver {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteCarControlStatusReceiver.class);
        }

        /**
         * Only receives the four vehicle actions in the constructor's filter.
         */
        @Override public native void onReceive(Context context, Intent intent);
    }

    /**
     * Callers pass page "smartkey", pageId "sys" and a refId of "car_control" or "r_control".
     * eventValue is "suc" on success, otherwise an error code or failure type as text.
     */
    public native void saveDataPoint(String page, String pageId, String refId, String eventName, String eventValue);

    @Override public native void releaseMemory();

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
         * timerMap and callMap hold SoftReferences, which may be cleared under memory pressure.
         * Callers must null-check getTimer and getCallback.
         */
        public native void add(int commandNum, int commandId, SoftReference<TimerRunnableHelper> timer, SoftReference<RemoteInter> call);

        public native TimerRunnableHelper getTimer(int commandNum);

        public native RemoteInter getCallback(int commandNum);

        /**
         * Returns a List because several commandNums can share one commandId in idMap.
         */
        public native List getKeyFromId(int commandId);

        public native void remove(int commandNum);

        /**
         * ArrayMap is not synchronized, so these maps must be used from one thread or guarded.
         */
        public native boolean containsKey(int key);

        public native void clear();
    }

    /**
     * Both request callbacks pass delayTime 2000, timeLong from ZXQConfig.getExecuteTimeOut() and
     * the command id parsed from the response.
     */
    public final native void beginGetCommandStatus(int delayTime, double timeLong, int commandId, RemoteInter inter);

    /**
     * 开启定时器
     *
     * @param secondLong 第一次延时多长时间
     * @param timeLong   定时器执行多长时间
     * @param frequent   定时器执行频率
     * @param run        定时器回调
     * @return 定时器
     */
    public final native TimerRunnableHelper timerMainBegin(int secondLong, double timeLong, int frequent, RemoteInter run);

    /**
     * 状态轮询
     */
    public final native void loopExeCommandStatus(int hascode, int fre, int command, RemoteInter inter);

    /**
     * 远控失败
     *
     * @param num 失败类型
     * @param msg 失败信息
     */
    public final native void remoteFail(int num, String msg);

    /**
     * 远控结果内部调用方法
     */
    public final native void dealRemoteResult(int num, ViewType viewType);
}
