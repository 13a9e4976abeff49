/*
 * Holds one demand record for list or detail display, filled from a fastjson object. updateData
 * copies each key that is present into a field, maps the raw state string to an int through
 * TripManager, then rebuilds friendlyTime from the two departure bounds. actionText and
 * actionEnable are derived from state only in the JSON constructor and in setState. The default
 * constructor starts with an empty PassengerInfo, but the JSON constructor does not call it, so
 * passengerInfo stays null unless the payload has that key.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.model.PassengerInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.List;

/**
 * 需求单详情 / 需求单列表中项
 *
 */
public class DemandDetail {
    public String id;                  // 需求单号
    public String orderId;             // 订单号
    public String originLoc;            // 起点经纬度
    public String destLoc;              // 终点经纬度
    public String originAddress;       // 起点名称
    public String destAddress;         // 终点名称
    /**
     * A value of 0 means unset; refreshFriendlyTime picks its format from which of the two bounds
     * are 0.
     */
    public long departEarliestTime;    // 最早出发时间
    public long departLatestTime;      // 最晚出发时间
    /**
     * Unboxed from a fastjson Integer, so a passengerCount key present with a null value fails on
     * assignment.
     */
    public int count;                  // 同行乘客人数
    public double tripFee;             // 行程费用
    public double tipFee;              // 小费
    public double distanceStart;       // 起点距离
    public double distanceEnd;         // 终点距离
    public int similarity;             // 行程相似度
    public PassengerInfo passengerInfo;
    public String memo;                // 同行备注
    /**
     * Stays null until refreshFriendlyTime meets one of its three cases.
     */
    public String friendlyTime;        // 出发时间友好显示
    /**
     * Integer code returned by TripManager.transferState for stateDsc. transferActionText compares
     * it against TripManager's constants.
     */
    public int state;
    public String stateText;           // 按钮状态显示
    /**
     * Raw state string exactly as received, kept next to the mapped int.
     */
    public String stateDsc;
    public String actionText;          // 按钮文本
    /**
     * Set only by transferActionText, or directly through setActionEnable.
     */
    public boolean actionEnable;
    public String stateButtonText;     //按钮文字显示
    public boolean hasEvaluated;            //乘客之前是否评价过
    public String evaluationRating;         //乘客之前评价的分数
    public List<String> evaluationLabels;      //乘客之前评价的前标签
    public String evaluationState;     //是否可以评价的状态码
    /**
     * Has no setter; only updateData replaces it, always with a new list.
     */
    public List<OrderFeeItem> feeDetail;

    /**
     * Only this constructor creates a PassengerInfo up front, so callers of getPassengerInfo on a
     * JSON-built object must handle null.
     */
    public DemandDetail() {
        this.passengerInfo = new PassengerInfo();
    }

    public DemandDetail(JSONObject jsonObject) throws JSONException {
        // Parses first so that state is already mapped when the action text is derived from it.
        updateData(jsonObject);

        // The returned text is ignored; the call is kept for its side effect of setting actionText
        // and actionEnable.
        transferActionText(state);
    }

    /**
     * Walks an if/else chain over TripManager constants, and the first equal constant wins.
     * Exactly three branches enable the action: DEMAND_STATE_MATCHING,
     * DEMAND_STATE_PASSENGER_INVITED and DEMAND_STATE_DRIVER_REJECTED. Any value matching none of
     * the listed constants lands in the final else branch.
     */
    private String transferActionText(int state) {
        if (state == TripManager.DEMAND_STATE_MATCHING) {
            actionEnable = true;
            actionText = "邀请同行";
        } else if (state == TripManager.DEMAND_STATE_DRIVER_INVITED) {
            actionEnable = false;
            actionText = "等待确认";
        } else if (state == TripManager.DEMAND_STATE_PASSENGER_INVITED) {
            actionEnable = true;
            actionText = "确认同行";
        } else if (state == TripManager.DEMAND_STATE_PASSENGER_REJECTED) {
            actionEnable = false;
            actionText = "乘客已拒绝";
        } else if (state == TripManager.DEMAND_STATE_DRIVER_REJECTED) {
            actionEnable = true;
            actionText = "邀请同行";
        } else if (state == TripManager.TRIP_STATE_CREATED) {
            actionEnable = false;
            actionText = "待支付";
        } else if (state == TripManager.TRIP_STATE_PASSENGER_PREPAID) {
            actionEnable = false;
            actionText = "已支付";
        } else if (state == TripManager.TRIP_STATE_ARRIVED_DEST) {
            actionEnable = false;
            actionText = "已到达";
        } else if (state == TripManager.TRIP_STATE_FINISHED) {
            actionEnable = false;
            actionText = "已完成";
        } else if (state == TripManager.TRIP_STATE_CANCELED) {
            actionEnable = false;
            actionText = "已取消";
        } else {
            // Fallback for every unlisted state, including an unset 0 unless some listed constant
            // equals 0.
            actionEnable = false;
            actionText = "已出发";
        }
        return actionText;
    }

    /**
     * Assigns a field only when its key is present, so calling this again on an existing object
     * merges a partial payload and keeps older values for missing keys. It does not touch
     * actionText: after a state change here, call setState(state) to resync the button text. The
     * numeric and boolean fields unbox fastjson wrapper results, so a key present with a null
     * value throws.
     */
    public void updateData(JSONObject jsonObject) {
        if (jsonObject.containsKey("demandId")) {
            id = jsonObject.getString("demandId");
        }

        if (jsonObject.containsKey("orderId")) {
            orderId = jsonObject.getString("orderId");
        }

        if (jsonObject.containsKey("originLoc")) {
            originLoc = jsonObject.getString("originLoc");
        }

        if (jsonObject.containsKey("destLoc")) {
            destLoc = jsonObject.getString("destLoc");
        }

        if (jsonObject.containsKey("originAddress")) {
            originAddress = jsonObject.getString("originAddress");
        }

        if (jsonObject.containsKey("destAddress")) {
            destAddress = jsonObject.getString("destAddress");
        }

        if (jsonObject.containsKey("tripFee")) {
            tripFee = jsonObject.getDouble("tripFee");
        }

        if (jsonObject.containsKey("tipFee")) {
            tipFee = jsonObject.getDouble("tipFee");
        }

        if (jsonObject.containsKey("passengerCount")) {
            count = jsonObject.getInteger("passengerCount");
        }

        if (jsonObject.containsKey("minDepartureTime")) {
            departEarliestTime = jsonObject.getLong("minDepartureTime");
        }

        if (jsonObject.containsKey("maxDepartureTime")) {
            departLatestTime = jsonObject.getLong("maxDepartureTime");
        }

        if (jsonObject.containsKey("distanceStart")) {
            distanceStart = jsonObject.getDouble("distanceStart");
        }

        if (jsonObject.containsKey("distanceEnd")) {
            distanceEnd = jsonObject.getDouble("distanceEnd");
        }

        if (jsonObject.containsKey("similarity")) {
            similarity = jsonObject.getInteger("similarity");
        }

        if (jsonObject.containsKey("memo")) {
            memo = jsonObject.getString("memo");
        }

        // Replaces the whole PassengerInfo object rather than updating the existing one.
        if (jsonObject.containsKey("passengerInfo")) {
            passengerInfo = new PassengerInfo(jsonObject.getJSONObject("passengerInfo"));
        }

        // Both the raw string and its mapped int are stored. TRIP_STATE_BASE is passed as the
        // first argument to TripManager.transferState.
        if (jsonObject.containsKey("state")) {
            stateDsc = jsonObject.getString("state");
            state = TripManager.transferState(TripManager.TRIP_STATE_BASE, stateDsc);
        }

        if (jsonObject.containsKey("stateText")) {
            stateText = jsonObject.getString("stateText");
        }

        if (jsonObject.containsKey("stateButtonText")) {
            stateButtonText = jsonObject.getString("stateButtonText");
        }

        if (jsonObject.containsKey("hasEvaluated")) {
            hasEvaluated = jsonObject.getBoolean("hasEvaluated");
        }
        if (jsonObject.containsKey("evaluationRating")) {
            evaluationRating = jsonObject.getString("evaluationRating");
        }

        if (jsonObject.containsKey("evaluationLabels")) {
            // Serializes the JSONArray back to text and parses it as a typed List<String>, which
            // replaces any previous list.
            evaluationLabels = JSON.parseArray(jsonObject.getJSONArray("evaluationLabels")
                    .toJSONString(), String.class);
        }

        if (jsonObject.containsKey("evaluationState")) {
            evaluationState = jsonObject.getString("evaluationState");
        }
        if (jsonObject.containsKey("feeDetail")) {
            // Same round trip as evaluationLabels: the array text is bound to OrderFeeItem
            // objects, one per array element.
            feeDetail = JSON.parseArray(jsonObject.getJSONArray("feeDetail").toJSONString(),
                    OrderFeeItem.class);
        }
        // Must run after both departure bounds have been parsed above, because it reads both of
        // them.
        refreshFriendlyTime();
    }

    /**
     * Chooses among three cases. Example: earliest 0, latest L gives one formatted time plus a
     * suffix; earliest = latest = T gives the single time T; earliest S with latest E (both
     * nonzero and different) gives "S - E". When both are 0, or earliest is nonzero while latest
     * is 0, no branch matches and friendlyTime keeps its previous value.
     */
    private void refreshFriendlyTime() {
        // Only an upper bound is known.
        if (departEarliestTime == 0 && departLatestTime != 0) {
            friendlyTime = Util.getFriendlyDateTime(departLatestTime, true) + "前随时";
        } else if (departEarliestTime != 0 && departLatestTime == departEarliestTime) {
            friendlyTime = Util.getFriendlyDateTime(departEarliestTime, true);
        } else if (departEarliestTime != 0 && departLatestTime != 0) {
            String startText = Util.getFriendlyDateTime(departEarliestTime, true);
            String endText = Util.getFriendlyDateTime(departLatestTime,
                    Util.isSameDay(departEarliestTime, departLatestTime));
            friendlyTime = startText + " - " + endText;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriginLoc() {
        return originLoc;
    }

    public void setOriginLoc(String originLoc) {
        this.originLoc = originLoc;
    }

    public String getDestLoc() {
        return destLoc;
    }

    public void setDestLoc(String destLoc) {
        this.destLoc = destLoc;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public long getDepartEarliestTime() {
        return departEarliestTime;
    }

    /**
     * Recomputes friendlyTime right away, so any value set earlier through setFriendlyTime is
     * overwritten.
     */
    public void setDepartEarliestTime(long departEarliestTime) {
        this.departEarliestTime = departEarliestTime;
        refreshFriendlyTime();
    }

    public long getDepartLatestTime() {
        return departLatestTime;
    }

    /**
     * Like setDepartEarliestTime, this refreshes friendlyTime from both current bounds.
     */
    public void setDepartLatestTime(long departLatestTime) {
        this.departLatestTime = departLatestTime;
        refreshFriendlyTime();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTripFee() {
        return tripFee;
    }

    public void setTripFee(double tripFee) {
        this.tripFee = tripFee;
    }

    public double getTipFee() {
        return tipFee;
    }

    public void setTipFee(double tipFee) {
        this.tipFee = tipFee;
    }

    public double getDistanceStart() {
        return distanceStart;
    }

    public void setDistanceStart(double distanceStart) {
        this.distanceStart = distanceStart;
    }

    public double getDistanceEnd() {
        return distanceEnd;
    }

    public void setDistanceEnd(double distanceEnd) {
        this.distanceEnd = distanceEnd;
    }

    public int getSimilarity() {
        return similarity;
    }

    public void setSimilarity(int similarity) {
        this.similarity = similarity;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    /**
     * The value stands only until the next departure-time setter or updateData call.
     */
    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public String getStateDsc() {
        return stateDsc;
    }

    public void setStateDsc(String stateDsc) {
        this.stateDsc = stateDsc;
    }

    public boolean isHasEvaluated() {
        return hasEvaluated;
    }

    public void setHasEvaluated(boolean hasEvaluated) {
        this.hasEvaluated = hasEvaluated;
    }

    public String getEvaluationRating() {
        return evaluationRating;
    }

    public void setEvaluationRating(String evaluationRating) {
        this.evaluationRating = evaluationRating;
    }

    public List<String> getEvaluationLabels() {
        return evaluationLabels;
    }

    public void setEvaluationLabels(List<String> evaluationLabels) {
        this.evaluationLabels = evaluationLabels;
    }

    public PassengerInfo getPassengerInfo() {
        return passengerInfo;
    }

    public void setPassengerInfo(PassengerInfo passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public int getState() {
        return state;
    }

    /**
     * Keeps actionText and actionEnable in step with the new state. setActionText and
     * setActionEnable override them only until the next call here.
     */
    public void setState(int state) {
        this.state = state;
        transferActionText(state);
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public boolean isActionEnable() {
        return actionEnable;
    }

    public void setActionEnable(boolean actionEnable) {
        this.actionEnable = actionEnable;
    }

    /**
     * 设置当前按钮状态的文字
     * 
     * @param stateText
     */
    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    /**
     * 获取按钮文字
     * 
     * @return
     */
    public String getStateText() {
        return stateText;
    }

    /**
     * 页面跳转状态
     * 
     * @param evaluationState
     */
    public void setEvaluationState(String evaluationState) {
        this.evaluationState = evaluationState;
    }

    public String getEvaluationState() {
        return evaluationState;
    }

    /**
     * Null until a payload with a feeDetail key has been parsed.
     */
    public List<OrderFeeItem> getFeeDetail() {
        return feeDetail;
    }

    public void setStateButtonText(String stateButtonText) {
        this.stateButtonText = stateButtonText;
    }

    public String getStateButtonText() {
        return stateButtonText;
    }
}
