/*
 * A full-screen popup, shown from the bottom, with a grid of app-store entries built from the
 * package list it is given. Tapping an entry opens this app's details page in that store. If the
 * checkbox is ticked at that moment, the chosen store package is also saved under "to_give_grade".
 * show clears that saved value before the popup appears. The host activity's window is dimmed to
 * 0.4 alpha 30 ms after construction and set back to 1 when the popup is dismissed. A release
 * above the content layout closes the popup.
 */
package org.calderel.teleri.systemsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.styleable.BanmaCheckbox;
import org.calderel.teleri.ui.utils.UIUtils;

public class SystemSettingGiveGradePop extends PopupWindow {
    public Activity context;

    /**
     * Read at click time: when ticked, the chosen store is saved; otherwise the value that show
     * cleared stays empty.
     */
    public final BanmaCheckbox cb;

    public List<String> data;

    /**
     * Package names of the five stores that the adapter has an icon and label for.
     */
    public static final String[] BMSTOTELIST = new String[]{
            "com.qihoo.appstore",//360
            "com.xiaomi.market",//小米
            "com.baidu.appsearch",//百度
            "com.huawei.appmarket",//华为
            "com.tencent.android.qqdownloader"//应用宝
    };

    public SystemSettingGiveGradePop(final Activity context, List<String> data) {
        super(context);
        this.context = context;
        this.data = data;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popup_system_setting_give_grade,null);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // A fully transparent background, so only the dimmed activity window shows around the
        // content layout.
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The popup fills the screen, so a release above the content layout's top counts
                // as an outside tap. With a top of 900 px, releasing at y 400 dismisses and
                // releasing at 1000 does not. Returning true consumes every touch on the root
                // view.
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

        GridView gv = (GridView) mMenuView.findViewById(R.id.gv);
        cb = (BanmaCheckbox) mMenuView.findViewById(R.id.cb);

        gv.setAdapter(new MyAdapter());

        //延迟调暗窗口背景
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundAlpha(0.4f);
            }
        },30);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 dim applied after construction by restoring the window's full
                // alpha.
                backgroundAlpha(1f);
            }
        });
    }

    public static void show(Activity context, View parent, List<String> data) {
        SystemSettingGiveGradePop popupWindow = new SystemSettingGiveGradePop(context,data);
        // Clears the remembered store every time the popup is shown, so only a newly ticked choice
        // is kept.
        SPUtils.putString("to_give_grade","to_give_grade_key","");
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One grid cell per package in data, so data must not be null.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.pop_share_item, null);
                holder = new ViewHolder();
                holder.mBtnShare = (ImageButton) convertView.findViewById(R.id.btn_share);
                holder.mTextShare = (TextView) convertView.findViewById(R.id.text_share);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }


                // Only the five known packages set an icon and label; any other package gets no
                // text or image from this code.
                final String packageName = data.get(position);
                if ("com.qihoo.appstore".equals(packageName)) {
                    holder.mBtnShare.setImageResource(R.drawable.set_logo_360);
                    holder.mTextShare.setText(R.string.qihoo_store);
                } else if ("com.xiaomi.market".equals(packageName)) {
                    holder.mBtnShare.setImageResource(R.drawable.set_logo_xiaomi);
                    holder.mTextShare.setText(R.string.xiaomi_store);
                } else if ("com.baidu.appsearch".equals(packageName)) {
                    holder.mBtnShare.setImageResource(R.drawable.set_logo_baidu);
                    holder.mTextShare.setText(R.string.baidu_store);
                } else if ("com.huawei.appmarket".equals(packageName)) {
                    holder.mBtnShare.setImageResource(R.drawable.set_logo_huawei);
                    holder.mTextShare.setText(R.string.huawei_store);
                } else if ("com.tencent.android.qqdownloader".equals(packageName)) {
                    holder.mBtnShare.setImageResource(R.drawable.set_logo_tengxun);
                    holder.mTextShare.setText(R.string.tencent_store);
                }
                // The click listener is set again on each bind, so a recycled view opens the
                // package at its current position.
                holder.mBtnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(cb.isChecked()){
                            SPUtils.putString("to_give_grade","to_give_grade_key", packageName);
                        }

                        launchAppDetail(packageName);
                    }
                });
            return convertView;
        }

        private class ViewHolder {
            public ImageButton mBtnShare;
            public TextView mTextShare;
        }
    }

    public void launchAppDetail(String packageName) {
        try {
            // The URI names this app's own package, so the store opens this app's details.
            // setPackage picks which store handles it, and an empty package name leaves that
            // choice to the system. If the launch throws, for example because no matching store is
            // installed, the error is printed and the popup stays open.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the host activity's window alpha (0.4 dims it, 1 restores it) and adds
     * FLAG_DIM_BEHIND, which stays set after restoring.
     */
    public final void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
