package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.common.animation.FrameAnimaImp;
import org.calderel.teleri.homepage.cardetail.viewdata.CarBodyData;
import org.calderel.teleri.ui.styleable.BanmaCarBody;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.widget.BanmaCharge;

/**
 * Holds the car-body card views. Each lookup runs once in the constructor, so the view passed in
 * must already contain every id used below.
 */
public class CarBodyHolder implements CarHolder {
    public BanmaTextView textUpTime1;
    public BanmaTextView textUpTime2;
    public ImageView imgAnim;
    public BanmaCharge bmChargeLayout;
    public View numView;
    public View oilElecView;
    public View numChild0;
    public View numChild1;
    public View numChild2;
    public View numChild3;
    public LinearLayout avaliMile;//可动履里程数字
    public LinearLayout electavaliMile;//电的里程
    public LinearLayout oilavaliMile;//油的里程
    public FrameAnimaImp animEle;
    public FrameAnimaImp animEleOil;
    public BanmaCarBody carBody;
    /**
     * Touch coordinates kept between touch events; both start at 0.
     */
    public float _x = 0;
    public float _y = 0;
    /**
     * Starts true, so events are handled until something sets it false.
     */
    public boolean isClickEv = true; //是否应该响应事件
    public OnCarBodyClicklistener onCarBodyClicklistener; //车体点击事件监听

    static {
        // 注册本类的native方法
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarBodyHolder.class);
    }

    /**
     * Static accessors for _x, _y, isClickEv and the listener, so the touch listener created below
     * can reach these fields. Each setter returns the value it stored.
     */
    public static float access$000(CarBodyHolder holder) {
        return holder._x;
    }

    public static float access$002(CarBodyHolder holder, float value) {
        holder._x = value;
        return value;
    }

    public static float access$100(CarBodyHolder holder) {
        return holder._y;
    }

    public static float access$102(CarBodyHolder holder, float value) {
        holder._y = value;
        return value;
    }

    public static boolean access$200(CarBodyHolder holder) {
        return holder.isClickEv;
    }

    public static boolean access$202(CarBodyHolder holder, boolean isClickEv) {
        holder.isClickEv = isClickEv;
        return isClickEv;
    }

    public static OnCarBodyClicklistener access$300(CarBodyHolder holder) {
        return holder.onCarBodyClicklistener;
    }

    /**
     * carBody is dereferenced straight away, so a layout without R.id.car_body throws
     * NullPointerException here. The other fields just stay null if their id is missing.
     */
    public CarBodyHolder(View view) {
        textUpTime1 = (BanmaTextView) view.findViewById(R.id.text_last_time_up);
        textUpTime2 = (BanmaTextView) view.findViewById(R.id.text_last_time_bottom);
        imgAnim = (ImageView) view.findViewById(R.id.anim_oil_elic);
        bmChargeLayout = (BanmaCharge) view.findViewById(R.id.bm_charge_layout);
        numView = view.findViewById(R.id.view_text);
        oilElecView = view.findViewById(R.id.view_oil_elec);
        numChild0 = view.findViewById(R.id.view_no_mile);
        numChild1 = view.findViewById(R.id.view_child_text);
        numChild2 = view.findViewById(R.id.view_child_low);
        numChild3 = view.findViewById(R.id.view_child_text_mix);
        avaliMile = (LinearLayout) view.findViewById(R.id.ll_number);
        electavaliMile = (LinearLayout) view.findViewById(R.id.ll_number_mix_elect);
        oilavaliMile = (LinearLayout) view.findViewById(R.id.ll_number_mix_oil);
        carBody = (BanmaCarBody) view.findViewById(R.id.car_body);
        // The listener class registers its own native methods in its static block, which runs
        // before its first onTouch call.
        carBody.setOnTouchListener(new View.OnTouchListener() {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarBodyHolder$1.class);
            }

            @Override
            public native boolean onTouch(View v, MotionEvent event);
        });

    }

    public final native void animEleBegin();

    public final native void oildAndElic(CarBodyData data);

    public final native void animMixBegin();

    public final native void refreshTime(CarBodyData data);

    public final native void setMileageText(LinearLayout linearLayout, String data1, String data2);

    public int alphaHeight = 0;

    @Override
    public native void addOnCarBodyClickListener(OnCarBodyClicklistener onCarBodyClicklistener);

    @Override
    public native void refreshBodyView(CarBodyData data);

    @Override
    public native void refreshCarView(CarBodyData data);

    @Override
    public native void showLightAnim();

    @Override
    public native void showLockAnim();

    @Override
    public native void showUnLockAnim();

    @Override
    public native void showTrunkAnim();

    @Override
    public native View getCarBodyMainPic();//获取车体主界面上的车主体view

    @Override
    public native int getCarBodyHeight();

    public native void animStop();

    public native void refreshOilAndElic(CarBodyData data);

    public native void refreshAvailMile(CarBodyData data);

    /**
     * Callback given to addOnCarBodyClickListener; it receives the clicked View.
     */
    public interface OnCarBodyClicklistener {
        void onClick(View view);
    }
}
