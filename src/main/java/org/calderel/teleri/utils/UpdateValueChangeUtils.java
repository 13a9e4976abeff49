/*
 * Watches an int for periods without change. Callers push new values through ChageValue. Once
 * start runs, a background thread wakes every time ms and compares value with currValue, the copy
 * it took on its previous wake. When they match it calls onNotVauleChange, then takes a fresh
 * copy. Bulider sets the listener and period, and stop ends the loop.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

public class UpdateValueChangeUtils {

    public VauleChangeListener vauleChangeListener;
    public long time;
    /**
     * volatile so that a stop call from another thread is seen by the watcher loop.
     */
    public volatile boolean isStop;
    public int value;
    public int currValue;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateValueChangeUtils.class);
    }

    // accessors used by the natively implemented inner classes
    public static boolean access$000(UpdateValueChangeUtils utils) {
        return utils.isStop;
    }

    public static int access$100(UpdateValueChangeUtils utils) {
        return utils.value;
    }

    public static int access$102(UpdateValueChangeUtils utils, int value) {
        utils.value = value;
        return value;
    }

    public static long access$200(UpdateValueChangeUtils utils) {
        return utils.time;
    }

    public static long access$202(UpdateValueChangeUtils utils, long time) {
        utils.time = time;
        return time;
    }

    public static int access$300(UpdateValueChangeUtils utils) {
        return utils.currValue;
    }

    public static int access$302(UpdateValueChangeUtils utils, int currValue) {
        utils.currValue = currValue;
        return currValue;
    }

    public static VauleChangeListener access$400(UpdateValueChangeUtils utils) {
        return utils.vauleChangeListener;
    }

    public static VauleChangeListener access$402(UpdateValueChangeUtils utils, VauleChangeListener vauleChangeListener) {
        utils.vauleChangeListener = vauleChangeListener;
        return vauleChangeListener;
    }



    public interface VauleChangeListener {

        void onNotVauleChange();
    }


    /**
     * Sets both fields, so the next tick reports no change unless ChageValue moves value first.
     * For example, setValue(5) followed by ChageValue(6) inside the period gives no callback and a
     * new copy of 6.
     */
    public void setValue(int valueNow) {
        value = valueNow;
        currValue = valueNow;
    }

    /**
     * Moves only value, so a value that differs from the copy held by the thread suppresses the
     * next callback.
     */
    public void ChageValue(int valueNow) {
        value = valueNow;
    }


    /**
     * The loop sees the flag after its current sleep ends, up to time ms later, and returns
     * without a last callback.
     */
    public void stop() {
        isStop = true;
    }

    /** Every time ms: when value did not change since the last look, tells the listener. */
    public void start() {
        // Clears isStop, so a stopped instance can be restarted. Each call starts another thread,
        // so two calls run two loops over the same fields.
        isStop = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStop) {
                    try {
                        // Sleeps before its first comparison, so the first check comes one full
                        // period after start. A negative time makes sleep throw
                        // IllegalArgumentException, which ends the thread; an interrupt ends it
                        // quietly.
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Checks again after waking so that a stop made during the sleep produces no
                    // callback.
                    if (isStop) {
                        return;
                    }
                    // The callback fires on every period the value stays the same, not once. With
                    // time 1000 and value fixed at 7, it fires about every second.
                    if (value == currValue && vauleChangeListener != null) {
                        vauleChangeListener.onNotVauleChange();
                    }
                    currValue = value;
                }
            }
        }, "UpdateValueChange").start();
    }


    /**
     * value and currValue have no setters here, so create gives both as 0. A missing listener is
     * allowed: the loop then skips the callback.
     */
    public static class Bulider {
        public VauleChangeListener vauleChangeListener;
        public long time;
        public int value;
        public int currValue;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Bulider.class);
        }


        public Bulider setListener(VauleChangeListener vauleChangeListener) {
            this.vauleChangeListener = vauleChangeListener;
            return this;
        }


        public Bulider setTime( long time) {
            this.time = time;
            return this;
        }


        /**
         * Each call returns a new instance that has not started; call start on it.
         */
        public UpdateValueChangeUtils create() {
            UpdateValueChangeUtils utils = new UpdateValueChangeUtils();
            utils.vauleChangeListener = vauleChangeListener;
            utils.time = time;
            utils.value = value;
            utils.currValue = currValue;
            return utils;
        }

    }
}
