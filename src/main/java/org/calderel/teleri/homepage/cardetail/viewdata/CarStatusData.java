/*
 * Shared, parcelable state for the remote climate and engine controls. It holds per-feature on
 * flags, the current control and loading types, and a nested UserData with targets and a command
 * map keyed by feature. The setters for climate, both seat heats, air clean and engine call
 * dataListen. dataListen folds those five flags into isOpening and notifies the DataChangeListener
 * only when that combined value flips; setCurtype reruns the check when the type changes.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package org.calderel.teleri.homepage.cardetail.viewdata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.homepage.cardetail.ViewType;

public class CarStatusData implements Parcelable {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarStatusData.class);
    }

    public boolean climate;
    public boolean leftSeatHeat;
    public boolean rightSeatHeat;

    /**
     * May stay null; dataListen checks for null before notifying.
     */
    public DataChangeListener dataChangeListener;
    public DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }
    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }
    /**
     * 当前显示类型
     */
    public ViewType interType;


    /**
     * interType is not written to the parcel, so an unparceled copy has it null.
     */
    public void setInterType(ViewType interType) {
        this.interType = interType;
    }

    public ViewType getInterType() {
        return interType;
    }

    public ViewType getCurtype() {
        return curtype;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public ViewType getLoadingType() {
        return loadingType;
    }

    /**
     * A call with the current type does nothing. A different type runs outCommit, so flag fields
     * written directly (bypassing the setters) are folded in then.
     */
    public void setCurtype(ViewType curtype) {
        if (this.curtype != curtype) {
            this.curtype = curtype;
            outCommit();
        }
    }

    /**
     * Cached OR of the five tracked flags. dataListen compares against it to detect flips, and it
     * is parceled, so a restored copy keeps the last value without any notification.
     */
    public boolean isOpening = false;
    public boolean airClean;
    /**
     * 当前的控制类型
     */
    public ViewType curtype;
    public boolean isEngine = false;
    /**
     * Not part of the dataListen OR, and setVentilator does not call dataListen, so ventilator
     * changes alone never notify.
     */
    public boolean isVentilator = false;
    public UserData userData = new UserData();
    public ViewType loadingType;
    public boolean isLoading;
    public boolean isChargLoading;
    /**
     * Not parceled. The field initializer runs in both constructors, so a restored copy is always
     * TYPE_TEM_DOWN.
     */
    public ViewType curAirType = ViewType.TYPE_TEM_DOWN;
    public boolean enable = true;

    public ViewType getCurAirType() {
        return curAirType;
    }

    public void setCurAirType(ViewType curAirType) {
        this.curAirType = curAirType;
    }

    public boolean isChargLoading() {
        return isChargLoading;
    }

    public void setChargLoading(boolean chargLoading) {
        isChargLoading = chargLoading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Plain assignment: the loading flags and types never trigger dataListen.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoadingType(ViewType loadingType) {
        this.loadingType = loadingType;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public boolean isVentilator() {
        return isVentilator;
    }

    public void setVentilator(boolean ventilator) {
        isVentilator = ventilator;
    }

    public boolean isEngine() {
        return isEngine;
    }

    /**
     * Like the other four tracked setters, this runs dataListen even when the value is unchanged;
     * no notification follows, because isOpening already matches.
     */
    public void setEngine(boolean engine) {
        isEngine = engine;
        dataListen();
    }

    public boolean isAirClean() {
        return airClean;
    }

    public void setAirClean(boolean airClean) {
        this.airClean = airClean;
        dataListen();
    }

    public boolean isClimate() {
        return climate;
    }

    public void setClimate(boolean climate) {
        this.climate = climate;
        dataListen();
    }

    public boolean isLeftSeatHeat() {
        return leftSeatHeat;
    }

    public void setLeftSeatHeat(boolean leftSeatHeat) {
        this.leftSeatHeat = leftSeatHeat;
        dataListen();
    }

    public boolean isRightSeatHeat() {
        return rightSeatHeat;
    }

    public void setRightSeatHeat(boolean rightSeatHeat) {
        this.rightSeatHeat = rightSeatHeat;
        dataListen();
    }

    public CarStatusData() {
        initData();
    }

    /**
     * Sets the same four fields that their initializers already set. Only the no-argument
     * constructor calls it; the Parcel constructor gets these defaults from the initializers and
     * then overwrites three of them from the parcel.
     */
    private final void initData() {
        userData = new UserData();
        curAirType = ViewType.TYPE_TEM_DOWN;
        enable = true;
        isOpening = false;
    }

    /**
     * Example: with all five flags false, setClimate(true) makes tmp true and differ from
     * isOpening, so isOpening becomes true and onDataChange(true) fires. A later
     * setLeftSeatHeat(true) keeps tmp true, so nothing fires.
     */
    public void dataListen() {
        boolean tmp = climate || rightSeatHeat || leftSeatHeat || airClean || isEngine;
        // XOR is true only when the cached and fresh values differ, so repeated or redundant
        // updates do not notify.
        if (isOpening ^ tmp) {
            isOpening = tmp;
            if (dataChangeListener != null) {
                dataChangeListener.onDataChange(tmp);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.climate ? 1 : 0));
        dest.writeByte((byte) (this.leftSeatHeat ? 1 : 0));
        dest.writeByte((byte) (this.rightSeatHeat ? 1 : 0));
        dest.writeByte((byte) (this.airClean ? 1 : 0));
        // A null userData is written as null and reads back as null.
        dest.writeParcelable(this.userData, flags);
        dest.writeByte((byte) (this.isOpening ? 1 : 0));
        // -1 marks null, since ordinals start at 0.
        dest.writeInt(this.curtype == null ? -1 : this.curtype.ordinal());
        dest.writeByte((byte) (this.isEngine ? 1 : 0));
        dest.writeByte((byte) (this.isVentilator ? 1 : 0));
        dest.writeByte((byte) (this.enable ? 1 : 0));
        dest.writeInt(this.loadingType == null ? -1 : this.loadingType.ordinal());
        dest.writeByte((byte) (this.isLoading ? 1 : 0));
        dest.writeByte((byte) (this.isChargLoading ? 1 : 0));
        // A listener that does not implement Parcelable is written as null and reads back as
        // null.
        dest.writeParcelable(this.dataChangeListener instanceof Parcelable
                ? (Parcelable) this.dataChangeListener : null, flags);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. initData is not called, but the
     * field initializers still run first.
     */
    public CarStatusData(Parcel in) {
        this.climate = in.readByte() != 0;
        this.leftSeatHeat = in.readByte() != 0;
        this.rightSeatHeat = in.readByte() != 0;
        this.airClean = in.readByte() != 0;
        this.userData = in.readParcelable(UserData.class.getClassLoader());
        this.isOpening = in.readByte() != 0;
        int tmpCurtype = in.readInt();
        // The ordinal is used as an index into values(), so ViewType must have the same constant
        // order when writing and when reading.
        this.curtype = tmpCurtype == -1 ? null : ViewType.values()[tmpCurtype];
        this.isEngine = in.readByte() != 0;
        this.isVentilator = in.readByte() != 0;
        this.enable = in.readByte() != 0;
        int tmpLoadingType = in.readInt();
        this.loadingType = tmpLoadingType == -1 ? null : ViewType.values()[tmpLoadingType];
        this.isLoading = in.readByte() != 0;
        this.isChargLoading = in.readByte() != 0;
        // A null written for a non-Parcelable listener reads back as null. Only a listener that is
        // itself Parcelable is restored.
        this.dataChangeListener = (DataChangeListener) in.readParcelable(DataChangeListener.class.getClassLoader());
    }

    /**
     * The public static CREATOR field is what Android's Parcel uses to rebuild this class.
     */
    public static final Creator<CarStatusData> CREATOR = new Creator<CarStatusData>() {
        @Override
        public CarStatusData createFromParcel(Parcel source) {
            return new CarStatusData(source);
        }

        @Override
        public CarStatusData[] newArray(int size) {
            return new CarStatusData[size];
        }
    };

    public void outCommit() {
        // 当前控制类型变化后，重新计算并通知整体开关状态
        dataListen();
    }

    /**
     * Per-user control data: target temperatures, air and seat-heat settings, and a map of command
     * values keyed by feature. The presenter callbacks remove the "ac", "blower" and
     * "engine_control" keys from this map when a feature turns off.
     */
    public static class UserData implements Parcelable {
        public static final String KEY_AC = "ac";
        public static final String KEY_VENTILATOR = "blower";
        public static final String KEY_SEAT = "heat_seat";
        public static final String KEY_AIR_CLEAN = "air_clean";
        public static final String KEY_ENGINE = "engine_control";

        /**
         * Starts as an ArrayMap but becomes a HashMap after unparceling; callers should depend
         * only on the Map interface, including iteration order.
         */
        public Map<String, Integer> commandArray = new ArrayMap<>();
        public String targetTemCold = null;
        public String targetTemHeat = null;
        /**
         * airType, airClean, blueTooth and pmIn start at -1, while seatHeatType starts at 0; all
         * are parceled as given.
         */
        public int airType = -1;
        public int seatHeatType;
        public String heatLevel = null;
        public int airClean = -1;
        public int blueTooth = -1;
        public boolean dataChange = false;
        public int pmIn = -1;
        public long update_time;
        public boolean hasWheel = false;
        public boolean hasEngine = false;
        public boolean hasVentilator = false;

        public UserData() {
        }

        public boolean isHasWheel() {
            return hasWheel;
        }

        public void setHasWheel(boolean hasWheel) {
            this.hasWheel = hasWheel;
        }

        public boolean isHasEngine() {
            return hasEngine;
        }

        public void setHasEngine(boolean hasEngine) {
            this.hasEngine = hasEngine;
        }

        public boolean isHasVentilator() {
            return hasVentilator;
        }

        public void setHasVentilator(boolean hasVentilator) {
            this.hasVentilator = hasVentilator;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getSeatHeatType() {
            return seatHeatType;
        }

        public void setSeatHeatType(int seatHeatType) {
            this.seatHeatType = seatHeatType;
        }

        public int getPmIn() {
            return pmIn;
        }

        public void setPmIn(int pmIn) {
            this.pmIn = pmIn;
        }

        public boolean isDataChange() {
            return dataChange;
        }

        public void setDataChange(boolean dataChange) {
            this.dataChange = dataChange;
        }

        public void setBlueTooth(int blueTooth) {
            this.blueTooth = blueTooth;
        }

        public int getBlueTooth() {
            return blueTooth;
        }

        public String getHeatLevel() {
            return heatLevel;
        }

        public void setHeatLevel(String heatLevel) {
            this.heatLevel = heatLevel;
        }

        public int getAirType() {
            return airType;
        }

        public void setAirType(int airType) {
            this.airType = airType;
        }

        public String getTargetTemHeat() {
            return targetTemHeat;
        }

        public void setTargetTemHeat(String targetTem_heat) {
            this.targetTemHeat = targetTem_heat;
        }

        public String getTargetTemCold() {
            return targetTemCold;
        }

        public void setTargetTemCold(String targetTem_cold) {
            this.targetTemCold = targetTem_cold;
        }

        public Map<String, Integer> getCommandArray() {
            return commandArray;
        }

        public void setCommandArray(Map<String, Integer> commandArray) {
            this.commandArray = commandArray;
        }

        public int getAirClean() {
            return airClean;
        }

        public void setAirClean(int airClean) {
            this.airClean = airClean;
        }

        /**
         * Two nulls compare unequal. (null, null) and (null, "26") return false, and ("26", "26")
         * returns true.
         */
        private boolean stringNullEquals(String a, String b) {
            if (a == null || b == null) {
                return false;
            }
            return a.equals(b);
        }

        /**
         * Reads in writeToParcel's order. The map comes last, as a count followed by that many key
         * and value pairs.
         */
        public UserData(Parcel in) {
            this.targetTemCold = in.readString();
            this.targetTemHeat = in.readString();
            this.airType = in.readInt();
            this.heatLevel = in.readString();
            this.seatHeatType = in.readInt();
            this.airClean = in.readInt();
            this.blueTooth = in.readInt();
            this.dataChange = in.readByte() != 0;
            this.pmIn = in.readInt();
            this.update_time = in.readLong();
            this.hasWheel = in.readByte() != 0;
            this.hasEngine = in.readByte() != 0;
            this.hasVentilator = in.readByte() != 0;
            int commandArraySize = in.readInt();
            // Sized from the stored count. A count of 0 gives an empty map; later puts replace
            // earlier ones for a repeated key.
            this.commandArray = new HashMap<>(commandArraySize);
            for (int i = 0; i < commandArraySize; i++) {
                String key = in.readString();
                // readValue lets a null Integer value that was written round-trip as null.
                Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
                this.commandArray.put(key, value);
            }
        }

        /**
         * Lets Android's Parcel rebuild UserData; it is also what readParcelable uses for the
         * outer class's userData field.
         */
        public static final Creator<UserData> CREATOR = new Creator<UserData>() {
            @Override
            public UserData createFromParcel(Parcel source) {
                return new UserData(source);
            }

            @Override
            public UserData[] newArray(int size) {
                return new UserData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.targetTemCold);
            dest.writeString(this.targetTemHeat);
            dest.writeInt(this.airType);
            dest.writeString(this.heatLevel);
            dest.writeInt(this.seatHeatType);
            dest.writeInt(this.airClean);
            dest.writeInt(this.blueTooth);
            dest.writeByte((byte) (this.dataChange ? 1 : 0));
            dest.writeInt(this.pmIn);
            dest.writeLong(this.update_time);
            dest.writeByte((byte) (this.hasWheel ? 1 : 0));
            dest.writeByte((byte) (this.hasEngine ? 1 : 0));
            dest.writeByte((byte) (this.hasVentilator ? 1 : 0));
            // The size is written before the entries so the reader knows how many pairs to read.
            dest.writeInt(this.commandArray.size());
            for (Map.Entry<String, Integer> entry : this.commandArray.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }
    }

    /**
     * Receives the new combined on state, and only when that state flips.
     */
    public interface DataChangeListener {
        void onDataChange(boolean status);
    }
}
