/*
 * Tracks commands by integer id. Each id maps to two caller-typed objects, a name value and, once
 * reported, a result, held in parallel maps that add, remove and clear keep in step. Two flags
 * record whether the air and ventilator status loops are active, and release resets both the maps
 * and the flags.
 */
package org.calderel.teleri.homepage.cardetail;

import java.util.ArrayList;
import androidx.collection.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;
import java.util.Map;

public class CommandMapHelper<T, K> {

    public boolean loopAirStatus = false;

    public boolean loopVentilatorStatus = false;

    public Map<Integer, T> tMap = new ArrayMap<>();

    public Map<Integer, K> kMap = new ArrayMap<>();

    /** 存放最终的命令集合信息 {commandIdMap} */
    public Map<Integer, Integer> commandIdMap = new ArrayMap<>();
    /** 存放命令名称 {commandName} */
    public Map<Integer, Integer> commandName = new ArrayMap<>();

    /** 存放最终的命令结果集合信息 */
    public Map<Integer, Integer> commandResult = new ArrayMap<>();

    /**
     * Re-adding an id overwrites its objects and name but keeps any earlier result until remove or
     * clear.
     */
    public void add(final int commandId, final int name, final int result, final T object1, final K object2) {
        tMap.put(commandId, object1);
        kMap.put(commandId, object2);
        commandIdMap.put(commandId, name);
        commandName.put(commandId, name);
    }

    public void addCommandResult(int commandId, int result) {
        commandResult.put(commandId, result);
    }

    public int getCommandResult(int commandId) {
        Integer result = commandResult.get(commandId);
        // -1 means no result has been recorded for this id.
        return result == null ? -1 : result;
    }

    public List<Integer> getCommandKey(int value) {
        // Returns every id whose name equals value, in map iteration order, or an empty list. The
        // Integer is unboxed, so the comparison is numeric.
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : commandIdMap.entrySet()) {
            if (entry.getValue() == value) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    public Map<Integer, T> getTMap() {
        // Returns the live map, so changes a caller makes affect this helper.
        return tMap;
    }
    public Map<Integer, Integer> getCommandIdMap() {
        return commandIdMap;
    }
    public K getKObj(int commandID) {
        return kMap.get(commandID);
    }
    public T getTObj(int commandID) {
        return tMap.get(commandID);
    }

    public boolean containKey(int commandId) {
        // Membership is judged by kMap, which add and remove keep in step with the other maps.
        return kMap.containsKey(commandId);
    }

    public void remove(int commandId) {
        tMap.remove(commandId);
        kMap.remove(commandId);
        commandIdMap.remove(commandId);
        commandName.remove(commandId);
        commandResult.remove(commandId);
    }

    public void clear() {
        tMap.clear();
        kMap.clear();
        commandIdMap.clear();
        commandName.clear();
        commandResult.clear();
    }

    public void release() {
        // Clears the maps first, then turns both loop flags off.
        clear();
        loopAirStatus = false;
        loopVentilatorStatus = false;
    }

    public boolean isLoopVentilatorStatus() {
        return loopVentilatorStatus;
    }

    public void setLoopVentilatorStatus(boolean able) {
        loopVentilatorStatus = able;
    }

    public boolean isLoopAirStatus() {
        return loopAirStatus;
    }

    public void setLoopAirStatus(boolean able) {
        loopAirStatus = able;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommandMapHelper.class);
    }
}
