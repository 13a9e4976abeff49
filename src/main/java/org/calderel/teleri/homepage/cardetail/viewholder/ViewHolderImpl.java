/*
 * Binds one remote climate, heating, charging or engine tile inside a given item view and moves
 * its look between states. The constructor picks the button, label and running-background view by
 * the ViewType it is given, plus the particle-count views for air cleaning only. It also routes
 * taps on the button's icon to the listener set through setOnClickLister. Callers then switch the
 * tile with normal(), loading(), running(data) or disable(true), each of which records the state
 * in statusType and resets the button's selection or animation. refreshPM updates the count badge
 * and does nothing on tiles without one.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;
import org.calderel.teleri.security.common.commontool.UITools;
import org.calderel.teleri.ui.styleable.BanmaLRImageButton;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;

public class ViewHolderImpl {
    /**
     * Type given to the constructor; it is passed back with every forwarded click, so one listener
     * can serve many tiles.
     */
    public ViewType curType;

    public interface OnClickListener {
        <T extends View> void onClick(T view, ViewType type);
    }

    /**
     * May stay null; the icon click handler checks for null, so taps before setOnClickLister are
     * dropped.
     */
    public OnClickListener clickListener;

    public void setOnClickLister(OnClickListener listener) {
        this.clickListener = listener;
    }

    public BanmaLottieImageButton btn;

    public BanmaTextView text;
    /**
     * Values stored in statusType: normal() sets 1, disable(true) sets 2, running() sets 3 and
     * loading() sets 4.
     */
    public final int VIEW_TYPE_NORMAL = 1;
    public final int VIEW_TYPE_DISABLE = 2;
    public final int VIEW_TYPE_RUNNING = 3;
    public final int VIEW_TYPE_LOADING = 4;
    /**
     * Starts at 0, which matches none of the four values, until the first state call.
     */
    public int statusType = 0;

    public View itemView;
    /**
     * bottomShapeView is looked up for every type, while cleanView is bound only for
     * TYPE_AIR_CLEAN and stays null for all other types.
     */
    public View bottomShapeView, cleanView;
    /**
     * Background shown under a running tile: the hot drawable for both driver-heat types, the
     * custom-heat type and proximity charging, and the clean drawable for the other five.
     */
    public int runResId;
    /**
     * Label restored by running() and normal(); TYPE_HEAT_DRIVER and TYPE_HEAT_DRIVER_WHEEL load
     * the same string.
     */
    public String modeName;
    public TextView cleanNum;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ViewHolderImpl.class);
    }

    public ViewHolderImpl(View itemView, ViewType carAdjustType) {
        this.curType = carAdjustType;
        this.itemView = itemView;

        // Only the nine listed types bind btn and text, and there is no default branch; the click
        // hookup after the switch dereferences btn, so the type passed must be one of these.
        switch (carAdjustType) {
            case TYPE_TEM_DOWN:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_001);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_cold);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_cold);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_clean_light;
                break;
            case TYPE_TEM_UP:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_002);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_hot);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_hot);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_clean_light;
                break;
            case TYPE_AIR_CLEAN:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_003);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_clean);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_clean);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                cleanView = itemView.findViewById(R.id.view_clean);
                cleanNum = (TextView) itemView.findViewById(R.id.clean_num);
                runResId = R.drawable.home_bg_clean_light;
                break;
            case TYPE_VENTILATOR:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_000);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_ventilator);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_ventilator);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_clean_light;
                break;
            case TYPE_HEAT_DRIVER:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_004);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_seat_l);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_seat_l);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_hot_light;
                break;
            case TYPE_HEAT_DRIVER_WHEEL:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_004);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_seat_lw);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_seat_lw);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_hot_light;
                break;
            case TYPE_HEAT_CUSTOM:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_005);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_seat_r);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_seat_r);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_hot_light;
                break;
            case TYPE_PROXIMITY_CHARGING:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_006);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_charge);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_charge);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_hot_light;
                break;
            case TYPE_PROXIMITY_ENGINE:
                modeName = ZXQApplication.getContext().getString(R.string.car_control_text_041);
                btn = (BanmaLottieImageButton) itemView.findViewById(R.id.btn_func_engine);
                text = (BanmaTextView) itemView.findViewById(R.id.textView_func_engine);
                bottomShapeView = itemView.findViewById(R.id.view_shape_running);
                runResId = R.drawable.home_bg_clean_light;
                break;
        }


        //点击动画 加在Icon上
        UITools.clikAlpha(btn.getIcon(), new UITools.OnClickListener<BanmaLRImageButton>() {
            @Override
            public void onClick(BanmaLRImageButton skinView) {
                // The listener gets the icon view that was tapped, not btn itself, together with
                // this tile's type.
                if (clickListener != null) {
                    clickListener.onClick(skinView, curType);
                }
            }
        });
    }


    /**
     * Sets the flag on both the button and its icon, because the click handler from the
     * constructor is attached to the icon, not to btn.
     */
    public void clickAble(boolean enable) {
        btn.setEnabled(enable);
        btn.getIcon().setClickable(enable);
    }

    /**
     * Passing false leaves statusType, selection and the running background as they were; it only
     * re-enables the button and restores its normal drawable.
     */
    public void disable(boolean enable) {
        // enable为true时置灰不可用，false时恢复正常
        if (enable) {
            statusType = VIEW_TYPE_DISABLE;
            // Stops any loading animation before greying the tile, and hides the running
            // background so a disabled tile never looks active.
            btn.clearAnimation();
            btn.setSelected(false);
            if (bottomShapeView != null) {
                bottomShapeView.setVisibility(View.INVISIBLE);
            }
        }
        btn.setEnabled(!enable);
        btn.changeDisableDrawable(enable);
    }

    public void refreshPM(String pm) {
        // Only air-clean tiles bind both views, so on every other tile the call does nothing.
        if (cleanNum != null && cleanView != null) {
            // A null, empty or "-1" reading hides the badge and clears its text; for example "35"
            // shows the badge with 35, and "-1" hides it.
            boolean has = pm != null && pm.length() > 0 && !"-1".equals(pm);
            cleanView.setVisibility(has ? View.VISIBLE : View.GONE);
            cleanNum.setText(has ? pm : "");
        }
    }

    /**
     * Takes a View visibility constant and applies it to the whole item view, not just the button.
     */
    public void setVisable(int vs) {
        itemView.setVisibility(vs);
    }

    public void running(CarStatusData data) {
        statusType = VIEW_TYPE_RUNNING;
        // Ends the animation started by loading() before the running look is applied.
        btn.clearAnimation();
        // Without status data the button stays enabled; otherwise the data's enable flag decides,
        // so a running function can still be shown as not tappable.
        btn.setEnabled(data == null || data.isEnable());
        btn.setSelected(true);
        text.setText(modeName);
        if (bottomShapeView != null) {
            bottomShapeView.setBackgroundResource(runResId);
            bottomShapeView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses the item view's own context, unlike modeName, which is read through the application
     * context.
     */
    public Resources getBaseResource() {
        return itemView.getResources();
    }


    /**
     * Idle look: enabled, unselected, default label, and running background set INVISIBLE so the
     * tile keeps its layout space; this undoes running().
     */
    public void normal() {
        statusType = VIEW_TYPE_NORMAL;
        btn.clearAnimation();
        btn.setEnabled(true);
        btn.setSelected(false);
        text.setText(modeName);
        if (bottomShapeView != null) {
            bottomShapeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Enabled state and label are left as they are; the next normal(), running() or disable(true)
     * calls clearAnimation on the button.
     */
    public void loading() {
        statusType = VIEW_TYPE_LOADING;
        btn.setSelected(false);
        btn.animateLoading();
    }


}
