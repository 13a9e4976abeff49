/*
 * Controls the lock panel: seven CarLockItemHolder buttons kept in holderMap by ViewType (remote
 * lock, unlock and trunk; Bluetooth lock, unlock and trunk; find car), plus the remote/Bluetooth
 * mode switch and the Bluetooth connecting, retry and unavailable panels. bindData is the entry
 * point: it gives one click listener to every button and to the retry control, wires the dismiss
 * control, then calls refreshLockView. Each refresh first runs resetViewParams, which picks the
 * visible buttons from isBlueWirSwitch, then either loads one button and disables the rest or sets
 * all seven from isEnable. The three Bluetooth panel methods each set blueConnView, blueDisView,
 * viewBluethRe and viewBtnContain, so the last one called decides what shows.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.common.animation.FrameAnimaImp;
import org.calderel.teleri.common.view.SwitchButton;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.LockViewData;
import org.calderel.teleri.security.common.commontool.UITools;
import org.calderel.teleri.ui.styleable.BanmaImageView;
import org.calderel.teleri.ui.styleable.BanmaTextView;

/**
 * 锁车view的holder
 */

public class LockViewHolder implements LockHolder {
    public View viewLockAll;
    public TextView textBluethRe;
    public View viewBluethRe;
    public ImageButton btnBluethRe;
    public View viewBtnContain;

    public SwitchButton switchButton;
    public View switchView;
    public BanmaTextView switchText;

    public ImageView imgBlueCon;
    public ImageView blueLoading;

    public View bluethView;
    public View lookCarView;
    public View lookLineView;

    public View lockBtnView;
    public View blueConnView;//该view为蓝牙连接中的view
    public ImageView blueIcon;
    public BanmaTextView blueText;

    public View blueConnText;//该view为蓝牙连接中的view
    public FrameLayout blueDisView;//该View为蓝牙不可用的view
    public ImageView imgBlueDis;
    public BanmaTextView textBlueDis;
    public BanmaImageView btnBlueDis;

    public View btnLock;
    public View btnUnlock;
    public View btnTrunk;

    public int tag1, tag2, tag3, tag4 = 0;
    public FrameAnimaImp animLoading;

    static {
        // 注册本类的native方法
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LockViewHolder.class);
    }

    /**
     * Static accessors that read animLoading, blueConnText, blueLoading, blueDisView and
     * viewLockAll of the given holder; access$002 also writes animLoading and returns it.
     */
    public static FrameAnimaImp access$000(LockViewHolder holder) {
        return holder.animLoading;
    }

    public static FrameAnimaImp access$002(LockViewHolder holder, FrameAnimaImp animLoading) {
        holder.animLoading = animLoading;
        return animLoading;
    }

    public static View access$100(LockViewHolder holder) {
        return holder.blueConnText;
    }

    public static ImageView access$200(LockViewHolder holder) {
        return holder.blueLoading;
    }

    public static FrameLayout access$300(LockViewHolder holder) {
        return holder.blueDisView;
    }

    public static View access$400(LockViewHolder holder) {
        return holder.viewLockAll;
    }

    /**
     * All seven button holders are built from the same root view, so it must contain every button
     * and caption id pair that CarLockItemHolder looks up. resetViewParams fetches all seven
     * entries without null checks, so holderMap must keep them.
     */
    public LockViewHolder(View view) {
        switchButton = view.findViewById(R.id.switchButton);
        switchView = view.findViewById(R.id.view_switch);
        switchText = (BanmaTextView) view.findViewById(R.id.switchText);
        bluethView = view.findViewById(R.id.view_bluetooth);
        lookCarView = view.findViewById(R.id.view_look_car);
        lookLineView = view.findViewById(R.id.view_line);
        lockBtnView = view.findViewById(R.id.view_lock);
        btnLock = view.findViewById(R.id.view_btn_lock);
        btnUnlock = view.findViewById(R.id.view_btn_unlock);
        btnTrunk = view.findViewById(R.id.view_btn_trunk);
        blueIcon = (ImageView) view.findViewById(R.id.view_bluetooth_icon);
        blueText = (BanmaTextView) view.findViewById(R.id.view_bluetooth_text);
        blueConnView = view.findViewById(R.id.view_bluetooth_container);
        blueConnText = view.findViewById(R.id.text_bluetooth_connecting);
        imgBlueCon = (ImageView) view.findViewById(R.id.view_bluetooth_connecting);
        blueLoading = (ImageView) view.findViewById(R.id.bluetooth_connecting_loading);
        blueDisView = (FrameLayout) view.findViewById(R.id.view_bluetooth_disable);
        imgBlueDis = (ImageView) view.findViewById(R.id.view_bluetooth_dis);
        btnBlueDis = (BanmaImageView) view.findViewById(R.id.btn_bluetooth_dis);
        textBlueDis = (BanmaTextView) view.findViewById(R.id.text_bluetooth_dis);
        textBluethRe = (TextView) view.findViewById(R.id.text_bluetooth_retry);
        viewBluethRe = view.findViewById(R.id.view_bluetooth_retry);
        btnBluethRe = (ImageButton) view.findViewById(R.id.btn_bluetooth_retry);
        viewBtnContain = view.findViewById(R.id.view_btn_contain_lock);
        viewLockAll = view.findViewById(R.id.view_lock_all);

        holderMap = new ArrayMap<>();
        holderMap.put(ViewType.TYPE_LOCK_WIRELESS, new CarLockItemHolder(ViewType.TYPE_LOCK_WIRELESS, view));
        holderMap.put(ViewType.TYPE_UNLOCK_WIRELESS, new CarLockItemHolder(ViewType.TYPE_UNLOCK_WIRELESS, view));
        holderMap.put(ViewType.TYPE_TRUNK_WIRELESS, new CarLockItemHolder(ViewType.TYPE_TRUNK_WIRELESS, view));
        holderMap.put(ViewType.TYPE_LOCK_BLUETOOTH, new CarLockItemHolder(ViewType.TYPE_LOCK_BLUETOOTH, view));
        holderMap.put(ViewType.TYPE_UNLOCK_BLUETOOTH, new CarLockItemHolder(ViewType.TYPE_UNLOCK_BLUETOOTH, view));
        holderMap.put(ViewType.TYPE_TRUNK_BLUETOOTH, new CarLockItemHolder(ViewType.TYPE_TRUNK_BLUETOOTH, view));
        holderMap.put(ViewType.TYPE_LOOK_CAR, new CarLockItemHolder(ViewType.TYPE_LOOK_CAR, view));
    }

    public Map<ViewType, LockItemHolder> holderMap;

    /**
     * Receives switch positions from LockViewHolder$2; index 1 is the Bluetooth-key side, as in
     * isInBlueKeyMode.
     */
    public interface SwitchChangeListener {
        /**
         * switchbutton状态改变回调
         */
        public void onViewChange(int currItemIndex);

        public void onChange(int currItemIndex);

    }

    @Override
    public void refreshLockView(LockViewData lockViewData, String deviceMac) {
        resetViewParams(lockViewData);
        if (lockViewData.isLoading() && lockViewData.getCurType() != null) {
            viewLoading(lockViewData.getCurType());
        } else {
            ableAllView(lockViewData);
        }
    }

    @Override
    public void ableAllView(LockViewData lockViewData) {
        for (Map.Entry<ViewType, LockItemHolder> entry : holderMap.entrySet()) {
            if (lockViewData.isEnable()) {
                entry.getValue().statusNormal();
            } else {
                entry.getValue().statusDisable();
            }
            entry.getValue().clickAble(lockViewData.isEnable());
        }
        switchButton.enable(lockViewData.isEnable());
    }

    @Override
    public void viewBlueConnecting(LockViewData lockViewData) {
        blueConnView.setVisibility(View.VISIBLE);
        blueConnText.setVisibility(View.VISIBLE);
        blueDisView.setVisibility(View.GONE);
        viewBluethRe.setVisibility(View.GONE);
        viewBtnContain.setVisibility(View.GONE);
    }

    @Override
    public void viewBlueRetry(String deviceMac) {
        blueConnView.setVisibility(View.GONE);
        blueDisView.setVisibility(View.GONE);
        viewBluethRe.setVisibility(View.VISIBLE);
        textBluethRe.setText(deviceMac);
        viewBtnContain.setVisibility(View.GONE);
    }

    @Override
    public void viewBlueAble() {
        blueConnView.setVisibility(View.GONE);
        blueDisView.setVisibility(View.GONE);
        viewBluethRe.setVisibility(View.GONE);
        viewBtnContain.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToBlue(LockViewData data) {
        data.setBlueWirSwitch(true);
        resetViewParams(data);
    }

    @Override
    public void switchToWireless(LockViewData data) {
        data.setBlueWirSwitch(false);
        // Moves the switch control as well as the data flag, so the view and isInBlueKeyMode agree
        // with the data.
        switchButton.switchToL();
        resetViewParams(data);
        // the Bluetooth connecting/retry panels hid the buttons; remote control shows them again
        viewBtnContain.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchButtonToBlue() {
        switchButton.switchToR();
    }

    @Override
    public void listenSwitchBtnChange(LockViewHolder.SwitchChangeListener listener) {
        // Each call wraps listener in a new LockViewHolder$2, so switchText updates before the
        // caller is notified.
        switchButton.addOnchageListener(new LockViewHolder$2(this, listener));
    }

    @Override
    public boolean isInBlueKeyMode() {
        // 0：远程控制，1：蓝牙钥匙
        return switchButton.getCurrentType() == 1;
    }

    @Override
    public void viewLoading(ViewType type) {
        for (Map.Entry<ViewType, LockItemHolder> entry : holderMap.entrySet()) {
            if (entry.getKey() == type) {
                entry.getValue().statusLoading();
            } else {
                entry.getValue().statusDisable();
            }
            entry.getValue().clickAble(false);
        }
    }

    @Override
    public void viewNoramal(LockViewData data, ViewType type) {
        ableAllView(data);
    }

    @Override
    public void clickAble(boolean isClickAble) {
        for (LockItemHolder holder : holderMap.values()) {
            holder.clickAble(isClickAble);
        }
        switchButton.enable(isClickAble);
    }

    @Override
    public void bindData(LockViewData data, final ViewHolderImpl.OnClickListener onClickListener) {
        for (LockItemHolder holder : holderMap.values()) {
            holder.addOnClickListener(onClickListener);
        }
        UITools.clikAlpha(btnBluethRe, new LockViewHolder$3(this, onClickListener));
        UITools.clikAlpha(btnBlueDis, new LockViewHolder$4(this));
        refreshLockView(data, null);
    }

    /**
     * 重置所有view的属性
     */
    public final void resetViewParams(LockViewData data) {
        // Example: isBlueWirSwitch=false and isLookCar=true show the three remote buttons, the
        // find-car button and lookCarView, and hide the Bluetooth buttons and bluethView.
        boolean blue = data.isBlueWirSwitch();
        holderMap.get(ViewType.TYPE_LOCK_WIRELESS).setVisible(!blue);
        holderMap.get(ViewType.TYPE_UNLOCK_WIRELESS).setVisible(!blue);
        holderMap.get(ViewType.TYPE_TRUNK_WIRELESS).setVisible(!blue);
        holderMap.get(ViewType.TYPE_LOCK_BLUETOOTH).setVisible(blue);
        holderMap.get(ViewType.TYPE_UNLOCK_BLUETOOTH).setVisible(blue);
        holderMap.get(ViewType.TYPE_TRUNK_BLUETOOTH).setVisible(blue);
        // 寻车只在远程模式下可用
        holderMap.get(ViewType.TYPE_LOOK_CAR).setVisible(!blue && data.isLookCar());
        lookCarView.setVisibility(!blue && data.isLookCar() ? View.VISIBLE : View.GONE);
        bluethView.setVisibility(blue ? View.VISIBLE : View.GONE);
        // The mode-switch row shows whenever the car has Bluetooth or Bluetooth authorization, in
        // either mode.
        switchView.setVisibility(data.hasBlueth() || data.isBluethAuth() ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置view不可用
     */
    public final void setViewDisable(ViewType type) {
        // Types missing from holderMap are ignored.
        LockItemHolder holder = holderMap.get(type);
        if (holder != null) {
            holder.statusDisable();
        }
    }

    /**
     * @param viewType 锁车view
     */
    public void viewEnable(boolean visiable, ViewType viewType) {
        // Shows or hides one button with its caption; types missing from holderMap are ignored.
        LockItemHolder holder = holderMap.get(viewType);
        if (holder != null) {
            holder.setVisible(visiable);
        }
    }

}
