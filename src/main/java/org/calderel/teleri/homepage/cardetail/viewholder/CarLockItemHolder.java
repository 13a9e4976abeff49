/*
 * Wraps one control button and its caption, picked from the shared root view by ViewType, and
 * drives its normal, loading and disabled looks. Taps on the button's icon go through
 * UITools.clikAlpha to the ViewHolderImpl.OnClickListener given later to addOnClickListener, and
 * each tap carries this holder's ViewType. The listener field is read at tap time, so a listener
 * registered after construction still receives taps.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.security.common.commontool.UITools;
import org.calderel.teleri.ui.styleable.BanmaLRImageButton;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;

public class CarLockItemHolder implements LockItemHolder {
    public BanmaLottieImageButton btn;
    public BanmaTextView text;
    public ViewHolderImpl.OnClickListener onClickListener;

    static {
        // 注册本类的native方法
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarLockItemHolder.class);
    }

    public static ViewHolderImpl.OnClickListener access$000(CarLockItemHolder holder) {
        return holder.onClickListener;
    }

    /**
     * type must be one of the seven cases below; for any other value btn stays null and
     * btn.getIcon() throws NullPointerException.
     */
    public CarLockItemHolder(ViewType type, View view) {
        switch (type) {
            case TYPE_LOCK_WIRELESS:
                btn = view.findViewById(R.id.btn_lock_wireless);
                text = view.findViewById(R.id.textView_lock_wireless);
                break;
            case TYPE_UNLOCK_WIRELESS:
                btn = view.findViewById(R.id.btn_unlock_wireless);
                text = view.findViewById(R.id.textView_unlock_wireless);
                break;
            case TYPE_TRUNK_WIRELESS:
                btn = view.findViewById(R.id.btn_trunk_wireless);
                text = view.findViewById(R.id.textView_trunk_wireless);
                break;
            case TYPE_LOCK_BLUETOOTH:
                btn = view.findViewById(R.id.btn_lock_bluetooth);
                text = view.findViewById(R.id.textView_lock_bluetooth);
                break;
            case TYPE_UNLOCK_BLUETOOTH:
                btn = view.findViewById(R.id.btn_unlock_bluetooth);
                text = view.findViewById(R.id.textView_unlock_bluetooth);
                break;
            case TYPE_TRUNK_BLUETOOTH:
                btn = view.findViewById(R.id.btn_trunk_bluetooth);
                text = view.findViewById(R.id.textView_trunk_bluetooth);
                break;
            case TYPE_LOOK_CAR:
                btn = view.findViewById(R.id.btn_look_car);
                text = view.findViewById(R.id.textview_look_car);
                break;
        }
        // The anonymous listener captures type, so each of the seven holders reports its own
        // ViewType; while onClickListener is null, taps do nothing.
        UITools.clikAlpha(btn.getIcon(), new UITools.OnClickListener<BanmaLRImageButton>() {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", java.lang.invoke.MethodHandles.lookup().lookupClass());
            }

            @Override
            public void onClick(BanmaLRImageButton view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view, type);
                }
            }
        });
    }

    @Override
    public void statusNormal() {
        btn.clearAnimation();
        btn.setEnabled(true);
        btn.setSelected(false);
    }

    @Override
    public void statusLoading() {
        btn.setSelected(true);
        btn.animateLoading();
    }

    @Override
    public void statusDisable() {
        btn.clearAnimation();
        btn.setSelected(false);
        btn.setEnabled(false);
    }

    @Override
    public void addOnClickListener(ViewHolderImpl.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setVisible(boolean visiable) {
        btn.setVisibility(visiable ? View.VISIBLE : View.GONE);
        if (text != null) {
            text.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void clickAble(boolean able) {
        btn.getIcon().setClickable(able);
    }
}
