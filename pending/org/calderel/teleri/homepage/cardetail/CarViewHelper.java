package org.calderel.teleri.homepage.cardetail;

import android.graphics.Rect;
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

import org.calderel.teleri.homepage.cardetail.viewdata.CarBodyData;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;
import org.calderel.teleri.homepage.cardetail.viewdata.LockViewData;
import org.calderel.teleri.homepage.cardetail.viewholder.CarHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.LockHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.LockViewHolder;
import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolder;
import org.calderel.teleri.ui.styleable.BanmaHorizontalScrollViewIndicator;

/**
 * Holds the car detail views and their state. Nearly all behaviour is native and bound by the
 * static block at the end of the class.
 */
public class CarViewHelper {
    public HorizontalScrollView scrollView;
    public LinearLayout mContainer;
    public BanmaHorizontalScrollViewIndicator indicator;
    public ImageView mImgIcon, mImgArraw;
    public View viewAlert, viewAlertbg;
    public TextView textAlert;
    public int maxBtnNum = 0;
    public int tempMaxBtnNum;
    public int maxWidth = 0;

    public List<View> blankViews = new ArrayList<>();

    public LockHolder lockHolder;
    public CarHolder carHolder;

    /**
     * Keeps one holder per ViewType, and putting a type again replaces the previous holder.
     */
    public Map<ViewType, ViewHolder> holderMap = new ArrayMap<>();
    public OnClickListener onClickListener;

    public native void installViewID(View view, OnAlertClickListener listener);

    public final native void addBlankContentView(final int width, final int height);

    public final native void removeBlankContentView();

    public final native void refreshContentView(final int width, final int height);

    // 车图点击事件监听
    public CarViewHelper.CarBodyClickListener carBodyClickListener;

    /**
     * The constructor sets nothing, so the views, container, indicator and listeners stay null
     * until assigned.
     */
    public CarViewHelper() {
    }

    // Accessors used by the listener classes
    public static OnClickListener access$000(CarViewHelper helper) {
        // Static accessors let the listener classes read the listeners. Either one returns null if
        // no listener was set.
        return helper.onClickListener;
    }

    /**
     * Returns null until a car body listener is assigned.
     */
    public static CarBodyClickListener access$100(CarViewHelper helper) {
        return helper.carBodyClickListener;
    }

    public native void buildCarLockView(final LockViewData lockViewData, final View longMoveBlueKey);

    public native void refeshCarLockView(final LockViewData lockViewData, final String place);

    public native void ableAllLockView(final LockViewData lockViewData);

    public native void ressetBtnStatus(final LockViewData lockViewData);

    public native void buildCCView(final CarStatusData carStatusData, final Rect rect);

    public native void buildCarControlView(final CarStatusData carStatusData, final Rect rect);

    public native void ableAllCarControlView(final CarStatusData carStatusData);

    public native void buildCarBodyView(final CarBodyData carBodyData, final View v);

    public native void refreshCarBodyView(CarBodyData carBodyData);

    public native void refreshCarView(CarBodyData carBodyData);

    /**
     * 刷新状态alert图标
     *
     * @param carBodyData carBodyData
     */
    public native void refreshAlrtView(CarBodyData carBodyData);

    /**
     * 添加点击事件
     *
     * @param listener listener
     */
    public native void addCarBodyClickListener(CarViewHelper.CarBodyClickListener listener);

    public native void funcLOADING(CarStatusData carStatusData);

    public native void funcOFF(CarStatusData carStatusData);

    public native void funcON(CarStatusData carStatusData);

    public native void switchToWireless(LockViewData lockViewData);

    public native void switchToBlue(LockViewData lockViewData);

    public native void statusLoad(ViewType viewType);

    public native void statusNormal(LockViewData lockViewData, ViewType viewType);

    public native void clickAbleRC(boolean able);

    public native void clickAbleLock(boolean able);

    public native void switchButtonToBlue();

    public native void addChangeSwirchBtnListener(LockViewHolder.SwitchChangeListener listener);

    public native boolean isInBlueKeyMode();

    public native void viewLoading(ViewType viewType);

    /**
     * 车图转化至蓝钥匙
     */
    public native void viewBlueAble();

    public native void viewBlueConnecting(LockViewData lockViewData);

    public native void viewNormal(ViewType viewType);

    public native void viewBlueRetry(String errorMessage);

    public native View getAlertView();

    public native void hideAlertView();

    public native int getCarBodyHeight();

    public native View getCarBodyMainPic();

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


    public final native void clickAbleItem(ViewType viewType, boolean able);

    public final native void resetItem(boolean able, ViewType viewType, CarStatusData carStatusData);

    public final native void resetView(CarStatusData carStatusData, ViewType viewType);

    /**
     * item点击监听
     */
    public interface OnClickListener {
        /**
         * Receives the ViewType of the clicked item, so one listener can serve every item.
         */
        void onClick(ViewType viewType);
    }

    public native void animLock();

    public native void animUnlock();

    public native void animTrunk();

    public native void animLight();

    public native void setOnClickListener(OnClickListener onClickListener);

    public native void setmScrollView(HorizontalScrollView mScrollView);

    public native void setmContainer(LinearLayout mContainer);

    public native void setmIndicator(BanmaHorizontalScrollViewIndicator mIndicator);

    public native void refreshPM(String pmString);

    public final native boolean isGoToMaintainHome();

    /**
     * A callback with no arguments. CarViewHelper$1 is created holding one, together with the
     * helper.
     */
    public interface OnAlertClickListener {
        void onClick();
    }

    static {
        // Binds the native methods of this class, and every native call here relies on this load.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper.class);
    }
}
