/*
 * Bottom popup that shows a customer-service number and dials it. The number comes from
 * BrandHelper.getTelephone for an OEM code that is either passed in or taken from
 * UserLogin.getAccountB(), and setTelephoneNumbers can replace it. The call button reads the field
 * at tap time, so the last value set is the one dialed. Tapping the number dismisses the popup,
 * asks for CALL_PHONE through CommonDialogPermissionUtil, then starts an ACTION_CALL intent. Every
 * show method and dismiss go through backgroundAlpha, which dims the host Activity window to
 * bgAlpha and restores full opacity on close.
 */
package org.calderel.teleri.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.BrandHelper;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;

public class ContactPhonePopupWindow extends PopupWindow {
    public Activity context;

    public Button bm_bt_call;
    public Button btn_cancel;
    
    /**
     * Called after the call intent has been started; it is not called when the permission is
     * missing.
     */
    public OnClickDialListener onClickDialListener;

    /**
     * 自定义背景色透明度
     */
    public float bgAlpha = 0.4f;

    /**
     * 客服电话号码
     */
    public String CUSTOMER_SERVICE_TELEPHONE_NUMBERS;

    /**
     * 是否有地图，有地图时不设置阴影
     */
    public boolean isHaveMap;

    /**
     * isHaveMap only controls whether backgroundAlpha adds FLAG_DIM_BEHIND; show(Activity, View,
     * boolean) is the only factory that passes a caller's value through.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public ContactPhonePopupWindow(Activity context, boolean isHaveMap, String oemCode) {
        super(context);
        this.context = context;
        this.isHaveMap = isHaveMap;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popup_contact_phone, null);
        bm_bt_call = mMenuView.findViewById(R.id.bm_bt_call);
        btn_cancel = mMenuView.findViewById(R.id.btn_cancel);
        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        bm_bt_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The popup is dismissed before the permission check, so it is already gone when
                // any permission dialog or the call screen appears.
                dismiss();
                CommonDialogPermissionUtil.checkPermissionWithCommonDialog(
                        false,
                        context,
                        Manifest.permission.CALL_PHONE,
                        new CommonDialogPermissionUtil.OnCheckedOkListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onPermissionChecked() {
                                //电话按钮
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                        + CUSTOMER_SERVICE_TELEPHONE_NUMBERS));
                                // A second check inside the permission callback: without the
                                // grant, the method returns before it starts the call or notifies
                                // onClickDialListener.
                                if (ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                context.startActivity(intent);
                                if (onClickDialListener != null){
                                    onClickDialListener.dial();
                                    LogUtils.d("dial()");
                                }
                            }
                        }
                );
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(-1);
        // 设置弹出窗体的高
        this.setHeight(-1);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Taps are measured in the content view's coordinates against the top of
                // ll_popup_layout, and a release above that edge counts as outside. Example: with
                // the panel's top at 1500, lifting the finger at y 400 closes the popup, while
                // lifting at y 1600 keeps it open. Returning true consumes every touch on the
                // content view.
                int height = mMenuView.findViewById(R.id.ll_popup_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // The number is looked up once here; setTelephoneNumbers later replaces both the label and
        // the dialed value.
        CUSTOMER_SERVICE_TELEPHONE_NUMBERS = BrandHelper.getTelephone(oemCode);
        //设置客服电话
        bm_bt_call.setText(CUSTOMER_SERVICE_TELEPHONE_NUMBERS);
    }

    public static ContactPhonePopupWindow show(Activity context, View parent, String oemCode) {
        ContactPhonePopupWindow window = new ContactPhonePopupWindow(context, false, oemCode);
        window.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return window;
    }

    /**
     * This overload and the next take the OEM code from UserLogin.getAccountB() instead of a
     * parameter.
     */
    public static ContactPhonePopupWindow show(Activity context, View parent) {
        ContactPhonePopupWindow window = new ContactPhonePopupWindow(context, false,
                UserLogin.getAccountB().getOemCode());
        window.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return window;
    }

    public static ContactPhonePopupWindow show(Activity context, View parent, boolean isHaveMap) {
        ContactPhonePopupWindow window = new ContactPhonePopupWindow(context, isHaveMap,
                UserLogin.getAccountB().getOemCode());
        window.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return window;
    }

    public void setTelephoneNumbers(String telephoneNumbers) {
        bm_bt_call.setText(telephoneNumbers);
        CUSTOMER_SERVICE_TELEPHONE_NUMBERS = telephoneNumbers;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming happens after the window is shown, and each show override below repeats it, so
        // every entry point dims the Activity.
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(bgAlpha);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        backgroundAlpha(bgAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
        backgroundAlpha(bgAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        backgroundAlpha(bgAlpha);
    }

    @Override
    public void dismiss() {
        // Restores full opacity after every dismiss, including the one that runs when the number
        // is tapped.
        super.dismiss();

        backgroundAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public final void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
        // When a map is present, only the window alpha changes. Otherwise FLAG_DIM_BEHIND is added
        // on every call, including the restore to 1f.
        if (isHaveMap) {
            return;
        }
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    
    public void setOnClickDialListener(OnClickDialListener onClickDialListener) {
        this.onClickDialListener = onClickDialListener;
    }

    public interface OnClickDialListener {
        void dial();
    }
}
