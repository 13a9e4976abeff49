/*
 * Builds and updates the car detail controls: a row of ViewType function buttons in mContainer, a
 * lock panel through lockHolder, the car body image through carHolder, and an alert strip. Call
 * setmContainer before buildCarControlView, and call installViewID before alert updates can show
 * anything. The refresh, anim and enable methods do nothing until the matching build method has
 * created its holder. Button clicks return to onClickListener and car-body clicks to
 * carBodyClickListener.
 */
package org.calderel.teleri.homepage.cardetail;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.cardetail.viewdata.CarBodyData;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;
import org.calderel.teleri.homepage.cardetail.viewdata.LockViewData;
import org.calderel.teleri.homepage.cardetail.viewholder.CarBodyHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.CarHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.CarViewHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.LockHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.LockViewHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolder;
import org.calderel.teleri.security.common.commontool.UITools;
import org.calderel.teleri.ui.styleable.BanmaHorizontalScrollViewIndicator;

public class CarViewHelper {
    public HorizontalScrollView scrollView;
    public LinearLayout mContainer;
    public BanmaHorizontalScrollViewIndicator indicator;
    public ImageView mImgIcon, mImgArraw;
    public View viewAlert, viewAlertbg;
    public TextView textAlert;
    /**
     * This is the last type given to refreshAlrtView, and isGoToMaintainHome tests it for 2.
     */
    private int alertType;
    /**
     * Holds the number of buttons made by the latest buildCarControlView, and is 0 before the
     * first build.
     */
    public int maxBtnNum = 0;
    public int tempMaxBtnNum;
    public int maxWidth = 0;

    /**
     * Spacers are tracked here so removeBlankContentView takes out only them and leaves the
     * buttons.
     */
    public List<View> blankViews = new ArrayList<>();

    public LockHolder lockHolder;
    public CarHolder carHolder;

    /**
     * Holds one holder per built button, keyed by ViewType. Per-item methods do nothing for a type
     * missing here.
     */
    public Map<ViewType, ViewHolder> holderMap = new ArrayMap<>();
    public OnClickListener onClickListener;

    /**
     * Finds the alert views under the given root and routes viewAlert clicks through
     * UITools.clikAlpha to listener.
     */
    public void installViewID(View view, OnAlertClickListener listener) {
        viewAlert = view.findViewById(R.id.view_alert);
        viewAlertbg = view.findViewById(R.id.view_alert_bg);
        textAlert = (TextView) view.findViewById(R.id.text_alert);
        mImgIcon = (ImageView) view.findViewById(R.id.img_alert_icon);
        mImgArraw = (ImageView) view.findViewById(R.id.img_alert_arrow);
        UITools.clikAlpha(viewAlert, new CarViewHelper$1(this, listener));
    }

    /**
     * Appends a spacer after any buttons and records it for later removal.
     */
    public final void addBlankContentView(final int width, final int height) {
        View blank = new View(mContainer.getContext());
        blank.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        blankViews.add(blank);
        mContainer.addView(blank);
    }

    public final void removeBlankContentView() {
        for (View blank : blankViews) {
            mContainer.removeView(blank);
        }
        // The list is cleared, so a second call finds nothing to remove.
        blankViews.clear();
    }

    /**
     * Leaves exactly one spacer of the new size. For example, after two addBlankContentView calls,
     * refreshContentView(20, 40) leaves one 20x40 spacer.
     */
    public final void refreshContentView(final int width, final int height) {
        removeBlankContentView();
        addBlankContentView(width, height);
    }

    // 车图点击事件监听
    public CarViewHelper.CarBodyClickListener carBodyClickListener;

    public CarViewHelper() {
    }

    // Accessors used by the listener classes
    public static OnClickListener access$000(CarViewHelper helper) {
        return helper.onClickListener;
    }

    public static CarBodyClickListener access$100(CarViewHelper helper) {
        return helper.carBodyClickListener;
    }

    public void buildCarLockView(final LockViewData lockViewData, final View longMoveBlueKey) {
        // Replaces any earlier lock holder. Null data is bound as a default LockViewData, and lock
        // clicks reach onClickListener through CarViewHelper$10.
        lockHolder = new LockViewHolder(longMoveBlueKey);
        lockHolder.bindData(lockViewData != null ? lockViewData : new LockViewData(), new CarViewHelper$10(this));
    }

    public void refeshCarLockView(final LockViewData lockViewData, final String place) {
        if (lockHolder != null) {
            lockHolder.refreshLockView(lockViewData, place);
        }
    }

    public void ableAllLockView(final LockViewData lockViewData) {
        if (lockHolder != null) {
            lockHolder.ableAllView(lockViewData);
        }
    }

    /**
     * This reads lockViewData.getCurType(), so lockViewData must be non-null once a lock holder
     * exists.
     */
    public void ressetBtnStatus(final LockViewData lockViewData) {
        if (lockHolder != null) {
            lockHolder.viewNoramal(lockViewData, lockViewData.getCurType());
        }
    }

    public void buildCCView(final CarStatusData carStatusData, final Rect rect) {
        buildCarControlView(carStatusData, rect);
    }

    public void buildCarControlView(final CarStatusData carStatusData, final Rect rect) {
        // 按车辆支持的功能生成车控按钮
        mContainer.removeAllViews();
        // removeAllViews also dropped any spacers, so the list is cleared to match. holderMap is
        // emptied so types left out of this build keep no stale holders.
        blankViews.clear();
        holderMap.clear();
        // With null status data the feature flags come from a default UserData, and the per-item
        // reset below is skipped.
        CarStatusData.UserData userData = carStatusData != null ? carStatusData.getUserData() : new CarStatusData.UserData();
        // List order is the on-screen button order. For example, a car with wheel and engine but
        // no ventilator gets TEM_DOWN, TEM_UP, HEAT_DRIVER_WHEEL, HEAT_CUSTOM, AIR_CLEAN and
        // PROXIMITY_ENGINE.
        List<ViewType> types = new ArrayList<>();
        types.add(ViewType.TYPE_TEM_DOWN);
        types.add(ViewType.TYPE_TEM_UP);
        types.add(userData.isHasWheel() ? ViewType.TYPE_HEAT_DRIVER_WHEEL : ViewType.TYPE_HEAT_DRIVER);
        types.add(ViewType.TYPE_HEAT_CUSTOM);
        types.add(ViewType.TYPE_AIR_CLEAN);
        if (userData.isHasVentilator()) {
            types.add(ViewType.TYPE_VENTILATOR);
        }
        if (userData.isHasEngine()) {
            types.add(ViewType.TYPE_PROXIMITY_ENGINE);
        }
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        for (ViewType type : types) {
            // attachToRoot is false, so addView below is the only attach and the parent only
            // supplies layout params.
            View item = inflater.inflate(getItemLayout(type), mContainer, false);
            CarViewHolder holder = new CarViewHolder(item, type);
            holder.bindData(new CarViewHelper$2(this));
            holderMap.put(type, holder);
            mContainer.addView(item);
            if (carStatusData != null) {
                resetView(carStatusData, type);
            }
        }
        maxBtnNum = types.size();
        if (indicator != null && scrollView != null) {
            // The indicator shows above four buttons: 5 shows it and 4 hides it. This step runs
            // only when both indicator and scrollView are set.
            indicator.setVisibility(types.size() > 4 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null or not-enabled status disables every built button instead.
     */
    public void ableAllCarControlView(final CarStatusData carStatusData) {
        for (ViewType type : holderMap.keySet()) {
            resetItem(true, type, carStatusData);
        }
    }

    public void buildCarBodyView(final CarBodyData carBodyData, final View v) {
        // Clicks go to carBodyClickListener through CarViewHelper$11. The first refresh also
        // updates the alert strip and is skipped for null data.
        CarBodyHolder holder = new CarBodyHolder(v);
        holder.addOnCarBodyClickListener(new CarViewHelper$11(this));
        carHolder = holder;
        if (carBodyData != null) {
            refreshCarView(carBodyData);
        }
    }

    public void refreshCarBodyView(CarBodyData carBodyData) {
        if (carHolder != null) {
            carHolder.refreshBodyView(carBodyData);
        }
    }

    public void refreshCarView(CarBodyData carBodyData) {
        if (carHolder != null) {
            carHolder.refreshCarView(carBodyData);
        }
        // carBodyData must be non-null whenever viewAlert is set, because refreshAlrtView reads
        // it.
        refreshAlrtView(carBodyData);
    }

    /**
     * 刷新状态alert图标
     *
     * @param carBodyData carBodyData
     */
    public void refreshAlrtView(CarBodyData carBodyData) {
        if (viewAlert == null) {
            return;
        }
        int type = carBodyData.getShowAlertView();
        // The type is stored before the visibility change so isGoToMaintainHome sees the newest
        // value.
        alertType = type;
        viewAlert.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        if (textAlert != null && type != 0) {
            // Type 0 hides the strip and skips setText, so slot 0 is never read. Types 1 to 3 pick
            // the fail, maintain and power text, and the type must stay within 0 to 3.
            int[] texts = {0, R.string.car_control_alert_fail, R.string.car_control_alert_maintain, R.string.car_control_alert_power};
            textAlert.setText(texts[type]);
        }
    }

    /**
     * 添加点击事件
     *
     * @param listener listener
     */
    public void addCarBodyClickListener(CarViewHelper.CarBodyClickListener listener) {
        this.carBodyClickListener = listener;
    }

    public void funcLOADING(CarStatusData carStatusData) {
        // Falls back to getCurtype() when no loading type is set.
        ViewType loading = carStatusData.getLoadingType() != null ? carStatusData.getLoadingType() : carStatusData.getCurtype();
        for (Map.Entry<ViewType, ViewHolder> entry : holderMap.entrySet()) {
            if (entry.getKey() == loading) {
                entry.getValue().viewLoading();
            }
            // Every button is made unclickable, including the loading one, until a later reset or
            // clickAbleRC(true).
            entry.getValue().clickAble(entry.getKey(), false);
        }
    }

    public void funcOFF(CarStatusData carStatusData) {
        // Both the on and off outcomes end in the same full re-enable from the new status.
        ableAllCarControlView(carStatusData);
    }

    public void funcON(CarStatusData carStatusData) {
        ableAllCarControlView(carStatusData);
    }

    public void switchToWireless(LockViewData lockViewData) {
        if (lockHolder != null) {
            lockHolder.switchToWireless(lockViewData);
        }
    }

    public void switchToBlue(LockViewData lockViewData) {
        if (lockHolder != null) {
            lockHolder.switchToBlue(lockViewData);
        }
    }

    public void statusLoad(ViewType viewType) {
        if (lockHolder != null) {
            lockHolder.viewLoading(viewType);
        }
    }

    public void statusNormal(LockViewData lockViewData, ViewType viewType) {
        if (lockHolder != null) {
            lockHolder.viewNoramal(lockViewData, viewType);
        }
    }

    /**
     * Applies to car-control buttons only. The lock panel uses clickAbleLock.
     */
    public void clickAbleRC(boolean able) {
        for (Map.Entry<ViewType, ViewHolder> entry : holderMap.entrySet()) {
            entry.getValue().clickAble(entry.getKey(), able);
        }
    }

    public void clickAbleLock(boolean able) {
        if (lockHolder != null) {
            lockHolder.clickAble(able);
        }
    }

    public void switchButtonToBlue() {
        if (lockHolder != null) {
            lockHolder.switchButtonToBlue();
        }
    }

    public void addChangeSwirchBtnListener(LockViewHolder.SwitchChangeListener listener) {
        if (lockHolder != null) {
            lockHolder.listenSwitchBtnChange(listener);
        }
    }

    public boolean isInBlueKeyMode() {
        return lockHolder != null && lockHolder.isInBlueKeyMode();
    }

    public void viewLoading(ViewType viewType) {
        // Car-control buttons are checked first, and only types with no button there go to the
        // lock holder. A hit here also blocks every button, as funcLOADING does.
        ViewHolder holder = holderMap.get(viewType);
        if (holder != null) {
            holder.viewLoading();
            clickAbleRC(false);
        } else if (lockHolder != null) {
            lockHolder.viewLoading(viewType);
        }
    }

    /**
     * 车图转化至蓝钥匙
     */
    public void viewBlueAble() {
        if (lockHolder != null) {
            lockHolder.viewBlueAble();
        }
    }

    public void viewBlueConnecting(LockViewData lockViewData) {
        if (lockHolder != null) {
            lockHolder.viewBlueConnecting(lockViewData);
        }
    }

    public void viewNormal(ViewType viewType) {
        // This is the counterpart of viewLoading. A lock-side type is reset with a default
        // LockViewData.
        ViewHolder holder = holderMap.get(viewType);
        if (holder != null) {
            holder.viewNormal();
            clickAbleRC(true);
        } else if (lockHolder != null) {
            lockHolder.viewNoramal(new LockViewData(), viewType);
        }
    }

    public void viewBlueRetry(String errorMessage) {
        if (lockHolder != null) {
            lockHolder.viewBlueRetry(errorMessage);
        }
    }

    public View getAlertView() {
        return viewAlert;
    }

    public void hideAlertView() {
        if (viewAlert != null) {
            viewAlert.setVisibility(View.GONE);
        }
    }

    public int getCarBodyHeight() {
        // Returns 0 before buildCarBodyView.
        return carHolder == null ? 0 : carHolder.getCarBodyHeight();
    }

    public View getCarBodyMainPic() {
        return carHolder == null ? null : carHolder.getCarBodyMainPic();
    }

    /**
     * 车图点击监听.
     */
    public interface CarBodyClickListener {
        /**
         * 点击车图
         *
         * @param view view
         */
        void onClick(View view);
    }


    public final void clickAbleItem(ViewType viewType, boolean able) {
        ViewHolder holder = holderMap.get(viewType);
        if (holder != null) {
            holder.clickAble(viewType, able);
        }
    }

    public final void resetItem(boolean able, ViewType viewType, CarStatusData carStatusData) {
        ViewHolder holder = holderMap.get(viewType);
        if (holder == null) {
            return;
        }
        // A holder is disabled when able is false, the status is null or the status is not
        // enabled. Its clickability is then left as it was.
        if (!able || carStatusData == null || !carStatusData.isEnable()) {
            holder.viewDisable(true);
            return;
        }
        holder.viewDisable(false);
        // Otherwise the holder shows running or normal according to isRunning, and is then made
        // clickable.
        if (isRunning(viewType, carStatusData)) {
            holder.viewRunning(carStatusData);
        } else {
            holder.viewNormal();
        }
        holder.clickAble(viewType, true);
    }

    public final void resetView(CarStatusData carStatusData, ViewType viewType) {
        // carStatusData must be non-null. Its isEnable() is passed as able, so resetItem's own
        // check repeats it.
        resetItem(carStatusData.isEnable(), viewType, carStatusData);
    }

    /**
     * item点击监听
     */
    public interface OnClickListener {
        void onClick(ViewType viewType);
    }

    public void animLock() {
        if (carHolder != null) {
            carHolder.showLockAnim();
        }
    }

    public void animUnlock() {
        if (carHolder != null) {
            carHolder.showUnLockAnim();
        }
    }

    public void animTrunk() {
        if (carHolder != null) {
            carHolder.showTrunkAnim();
        }
    }

    public void animLight() {
        if (carHolder != null) {
            carHolder.showLightAnim();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setmScrollView(HorizontalScrollView mScrollView) {
        this.scrollView = mScrollView;
    }

    public void setmContainer(LinearLayout mContainer) {
        this.mContainer = mContainer;
    }

    public void setmIndicator(BanmaHorizontalScrollViewIndicator mIndicator) {
        this.indicator = mIndicator;
    }

    public void refreshPM(String pmString) {
        // Only the air-clean button shows this value. Nothing happens if that button was not
        // built.
        ViewHolder holder = holderMap.get(ViewType.TYPE_AIR_CLEAN);
        if (holder != null) {
            holder.refreshPm(pmString);
        }
    }

    public final boolean isGoToMaintainHome() {
        // 保养提示显示时点击提示条进入保养首页
        return viewAlert != null && viewAlert.getVisibility() == View.VISIBLE && alertType == 2;
    }

    public interface OnAlertClickListener {
        void onClick();
    }

    /**
     * 该功能当前是否处于开启状态
     */
    public static boolean isRunning(ViewType type, CarStatusData data) {
        switch (type) {
            case TYPE_TEM_UP:
            case TYPE_TEM_DOWN:
                // Both temperature buttons share one climate flag. For example, with climate on
                // and TEM_UP current, TEM_UP is running and TEM_DOWN is not.
                return data.isClimate() && data.getCurAirType() == type;
            case TYPE_AIR_CLEAN:
                return data.isAirClean();
            case TYPE_VENTILATOR:
                return data.isVentilator();
            case TYPE_HEAT_DRIVER:
            case TYPE_HEAT_DRIVER_WHEEL:
                return data.isLeftSeatHeat();
            case TYPE_HEAT_CUSTOM:
                return data.isRightSeatHeat();
            case TYPE_PROXIMITY_ENGINE:
                return data.isEngine();
            // TYPE_PROXIMITY_CHARGING and any unlisted type never count as running.
            default:
                return false;
        }
    }

    /**
     * 每种功能按钮的布局
     */
    public static int getItemLayout(ViewType type) {
        switch (type) {
            case TYPE_TEM_UP:
                return R.layout.item_car_func_hot;
            case TYPE_AIR_CLEAN:
                return R.layout.item_car_func_clean;
            case TYPE_VENTILATOR:
                return R.layout.item_car_func_ventilator;
            case TYPE_HEAT_DRIVER:
                return R.layout.item_car_func_seat_l;
            case TYPE_HEAT_DRIVER_WHEEL:
                return R.layout.item_car_func_seat_lw;
            case TYPE_HEAT_CUSTOM:
                return R.layout.item_car_func_seat_r;
            case TYPE_PROXIMITY_ENGINE:
                return R.layout.item_car_func_engine;
            case TYPE_PROXIMITY_CHARGING:
                return R.layout.item_car_func_charge;
            // TYPE_TEM_DOWN and any unlisted type use this cold layout.
            default:
                return R.layout.item_car_func_cold;
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper.class);
    }
}
