package org.calderel.teleri.homepage.cardetail;

import androidx.collection.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;
import java.util.Map;

/**
 * Keyed by command id. Each entry can carry a T and a K object, which are read back with getTObj
 * and getKObj.
 */
public class CommandMapHelper<T, K> {

    /**
     * Both loop flags start false.
     */
    public boolean loopAirStatus = false;

    public boolean loopVentilatorStatus = false;

    /**
     * With Integer keys, the ids are boxed on every put and get.
     */
    public Map<Integer, T> tMap = new ArrayMap<>();

    public Map<Integer, K> kMap = new ArrayMap<>();

    /** 存放最终的命令集合信息 {commandIdMap} */
    public Map<Integer, Integer> commandIdMap = new ArrayMap<>();
    /** 存放命令名称 {commandName} */
    public Map<Integer, Integer> commandName = new ArrayMap<>();

    /** 存放最终的命令结果集合信息 */
    public Map<Integer, Integer> commandResult = new ArrayMap<>();

    public native void add(final int commandId, final int name, final int result,
                    final T object1, final K object2);

    public native void addCommandResult(int commandId, int result);

    public native int getCommandResult(int commandId);

    /**
     * Returns a raw List, so callers must cast the elements themselves.
     */
    public native List getCommandKey(int value);

    public native Map<Integer, T> getTMap();
    public native Map<Integer, Integer> getCommandIdMap();
    public native K getKObj(int commandID);
    public native T getTObj(int commandID);

    public native boolean containKey(int commandId);

    public native void remove(int commandId);

    public native void clear();

    public native void release();

    public native boolean isLoopVentilatorStatus();

    public native void setLoopVentilatorStatus(boolean able);

    public native boolean isLoopAirStatus();

    public native void setLoopAirStatus(boolean able);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommandMapHelper.class);
    }
}
