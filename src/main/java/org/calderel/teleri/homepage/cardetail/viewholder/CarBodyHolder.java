/*
 * Binds a car-detail view tree and renders a CarBodyData snapshot onto it: the door, trunk, lock
 * and power layers of the BanmaCarBody, a charging panel with a frame animation, remaining-range
 * text and the update-time labels. refreshCarView is the entry point and calls refreshBodyView,
 * refreshOilAndElic, refreshAvailMile and refreshTime in that order. A touch listener on carBody
 * turns a press into a click on the listener given to addOnCarBodyClickListener, but only if the
 * finger never moves more than 10 pixels on either axis. The fields _x, _y and isClickEv carry
 * that gesture's state from one touch event to the next.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.decorator.CarBodyLayer;
import org.calderel.teleri.common.animation.FrameAnimaImp;
import org.calderel.teleri.homepage.cardetail.viewdata.CarBodyData;
import org.calderel.teleri.ui.styleable.BanmaCarBody;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.widget.BanmaCharge;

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
     * Coordinates of the last ACTION_DOWN relative to carBody; they are the origin for the
     * 10-pixel movement test in onTouch.
     */
    public float _x = 0;
    public float _y = 0;
    /**
     * Set back to true on every ACTION_DOWN and cleared only by movement, so once a gesture moves
     * too far it stays a non-click until the next press.
     */
    public boolean isClickEv = true; //是否应该响应事件
    public OnCarBodyClicklistener onCarBodyClicklistener; //车体点击事件监听

    static {
        // 注册本类的native方法
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarBodyHolder.class);
    }

    /**
     * Static accessors that read or write _x, _y and isClickEv on the given holder; each setter
     * returns the value it stored.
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
     * The root view must contain every id looked up here, and each view must have the cast type;
     * carBody is used at once, so a layout without R.id.car_body throws NullPointerException.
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
        // onTouch always returns true, so carBody consumes the whole gesture and View's own click
        // handling on carBody is not reached.
        carBody.setOnTouchListener(new View.OnTouchListener() {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", java.lang.invoke.MethodHandles.lookup().lookupClass());
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按下记录位置，抬起时移动距离小于10像素视为点击车图
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        _x = event.getX();
                        _y = event.getY();
                        isClickEv = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a press at (100,100) that moves to (105,112) has dy 12 > 10, so
                        // the gesture is no longer a click, even if the finger returns before
                        // lifting.
                        if (Math.abs(event.getX() - _x) > 10 || Math.abs(event.getY() - _y) > 10) {
                            isClickEv = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // ACTION_CANCEL falls through to default, so a cancelled gesture never
                        // fires the listener.
                        if (isClickEv && onCarBodyClicklistener != null) {
                            onCarBodyClicklistener.onClick(v);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Creates animEle lazily on the first call and reuses it afterwards, then shows imgAnim;
     * animStop later hides imgAnim and stops whichever animation objects exist.
     */
    public final void animEleBegin() {
        if (animEle == null) {
            animEle = new FrameAnimaImp();
        }
        imgAnim.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only from refreshAvailMile when hasMile is true, so at least one energy type is
     * present. Hybrids show numChild3 with separate electric and oil figures. Otherwise numChild1
     * shows one figure: electric range if hasElic, else oil range. Example: hasOil=false,
     * hasElic=true, numElic=320 writes "320" and "km" into avaliMile.
     */
    public final void oildAndElic(CarBodyData data) {
        // 纯电、纯油或油电混合的续航显示
        if (data.isHasOil() && data.isHasElic()) {
            numChild3.setVisibility(View.VISIBLE);
            numChild1.setVisibility(View.GONE);
            setMileageText(electavaliMile, String.valueOf(data.getNumElic()), "km");
            setMileageText(oilavaliMile, String.valueOf(data.getNumOil()), "km");
        } else {
            numChild3.setVisibility(View.GONE);
            numChild1.setVisibility(View.VISIBLE);
            int num = data.isHasElic() ? data.getNumElic() : data.getNumOil();
            setMileageText(avaliMile, String.valueOf(num), "km");
        }
    }

    /**
     * Same lazy pattern as animEleBegin, but for the mixed oil/electric animation object
     * animEleOil.
     */
    public final void animMixBegin() {
        if (animEleOil == null) {
            animEleOil = new FrameAnimaImp();
        }
        imgAnim.setVisibility(View.VISIBLE);
    }

    /**
     * Only the visibility of both update-time labels follows data.enable; their text is not set
     * here.
     */
    public final void refreshTime(CarBodyData data) {
        textUpTime1.setVisibility(data.enable ? View.VISIBLE : View.GONE);
        textUpTime2.setVisibility(data.enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the layout first, so repeated refreshes never pile up children, then adds two
     * default-styled TextViews: the number, then the unit. A null layout is ignored.
     */
    public final void setMileageText(LinearLayout linearLayout, String data1, String data2) {
        if (linearLayout == null) {
            return;
        }
        linearLayout.removeAllViews();
        TextView num = new TextView(linearLayout.getContext());
        num.setText(data1);
        linearLayout.addView(num);
        TextView unit = new TextView(linearLayout.getContext());
        unit.setText(data2);
        linearLayout.addView(unit);
    }

    public int alphaHeight = 0;

    @Override
    public void addOnCarBodyClickListener(OnCarBodyClicklistener onCarBodyClicklistener) {
        this.onCarBodyClicklistener = onCarBodyClicklistener;
    }

    @Override
    public void refreshBodyView(CarBodyData data) {
        // 车门、尾门、车锁图层
        setLayer(CarBodyLayer.DriverDoor, data.isDoorAvail() && data.isDoorLF());
        setLayer(CarBodyLayer.DriverRearDoor, data.isDoorAvail() && data.isDoorLB());
        setLayer(CarBodyLayer.SideDoor, data.isDoorAvail() && data.isDoorRF());
        setLayer(CarBodyLayer.SideDoor2, data.isDoorAvail() && data.isDoorRB());
        setLayer(CarBodyLayer.Trunk, data.isTrunAvail() && data.isDoorBB());
        setLayer(CarBodyLayer.Lock, data.isLockAvail() && data.isLock());
        setLayer(CarBodyLayer.Unlocking, data.isLockAvail() && !data.isLock());
        setLayer(CarBodyLayer.PowerOff, !data.isPower());
    }

    @Override
    public void refreshCarView(CarBodyData data) {
        refreshBodyView(data);
        refreshOilAndElic(data);
        refreshAvailMile(data);
        refreshTime(data);
    }

    /**
     * The four show*Anim methods just forward to the matching BanmaCarBody animation.
     */
    @Override
    public void showLightAnim() {
        carBody.animateLight();
    }

    @Override
    public void showLockAnim() {
        carBody.animateLock();
    }

    @Override
    public void showUnLockAnim() {
        carBody.animateUnlocking();
    }

    @Override
    public void showTrunkAnim() {
        carBody.animateTrunk();
    }

    @Override
    public View getCarBodyMainPic() {//获取车体主界面上的车主体view
        return carBody.getLayer(CarBodyLayer.Car);
    }

    @Override
    public int getCarBodyHeight() {
        return carBody.getHeight();
    }

    /**
     * Null animation objects are skipped, so this works before either begin method has run;
     * imgAnim is hidden in every case.
     */
    public void animStop() {
        if (animEle != null) {
            animEle.animStop();
        }
        if (animEleOil != null) {
            animEleOil.animStop();
        }
        imgAnim.setVisibility(View.GONE);
    }

    /**
     * The charging panel's visibility follows isCharge. While charging, a car with oil uses the
     * mixed animation and any other car uses the electric one; when not charging, both are
     * stopped.
     */
    public void refreshOilAndElic(CarBodyData data) {
        // 充电中显示充电动画
        bmChargeLayout.setVisibility(data.isCharge() ? View.VISIBLE : View.GONE);
        if (data.isCharge()) {
            if (data.isHasOil()) {
                animMixBegin();
            } else {
                animEleBegin();
            }
        } else {
            animStop();
        }
    }

    public void refreshAvailMile(CarBodyData data) {
        // hasMile needs a mileage value and at least one energy type. Example: isHasMileage=true
        // with hasOil and hasElic both false gives hasMile=false. Then the no-mileage view
        // numChild0 shows, numView hides, and the range text from the last refresh stays
        // untouched.
        boolean hasMile = data.isHasMileage() && (data.isHasOil() || data.isHasElic());
        numChild0.setVisibility(hasMile ? View.GONE : View.VISIBLE);
        numView.setVisibility(hasMile ? View.VISIBLE : View.GONE);
        // The short-range hint shows only when a mileage is displayed at all.
        numChild2.setVisibility(hasMile && data.isRangeShort() ? View.VISIBLE : View.GONE);
        if (hasMile) {
            oildAndElic(data);
        }
    }

    /**
     * Callback for a tap on the car body, sent from onTouch with carBody as the view.
     */
    public interface OnCarBodyClicklistener {
        void onClick(View view);
    }

    /**
     * Layers that carBody returns as null are skipped; hidden layers use INVISIBLE, which, unlike
     * GONE, keeps their layout space.
     */
    public final void setLayer(CarBodyLayer layer, boolean visible) {
        View view = carBody.getLayer(layer);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
