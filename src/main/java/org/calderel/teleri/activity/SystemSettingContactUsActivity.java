/*
 * Shows a contact-us settings screen where the user picks a vehicle maker from a list and sees
 * that maker's phone number, and can also open a chat-app account dialog or the official website.
 * getData fills callList from a cached preference string first, then from OemCallRequest, and each
 * successful load calls initData to preselect the entry whose brand code matches the current
 * vehicle. onClick routes the four tappable views: the maker picker (a lazily built
 * OemSelectWindow over the same callList), the phone-number popup, the chat-app dialog and the
 * website link. oemSelectStr carries the current selection between initData, the picker callback
 * and the next opening of the picker.
 */
package org.calderel.teleri.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calderel.teleri.R;

import org.calderel.teleri.bean.OemCallBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.dialog.ContactPhonePopupWindow;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.OemSelectWindow;
import org.calderel.teleri.model.request.open.OemCallRequest;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.web.CommonWebViewActivity;
import org.calderel.teleri.utils.IntentUtil;
import org.calderel.teleri.widget.WheelPicker;

public class SystemSettingContactUsActivity extends SimpleBaseActivity implements View.OnClickListener {

    public LinearLayout mLlActivity;
    public TextView tv_oem_select;
    public TextView tv_phone_number_oem;//oem 电话
    public RelativeLayout mOfficialWeChat;
    public RelativeLayout mOfficialNet;
    public TextView mTvOfficialWechatId;
    public OemSelectWindow mOemSelectWindow;
    /**
     * Shared by getData, initData and the picker; it is always cleared and refilled in place
     * rather than replaced, so the picker, built once with this reference, keeps the same list
     * object.
     */
    public ArrayList<OemCallBean> callList = new ArrayList<>();
    /**
     * Name of the currently selected maker; stays null until initData finds a brand match or the
     * user picks one, and is passed back to the picker each time it opens.
     */
    public String oemSelectStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // requestWindowFeature has to come before setContentView, which Android requires before
        // any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seytem_setting_contact_us);

        initViews();
        // initEvents reads mOfficialWeChat and mOfficialNet, so it must run after initViews has
        // looked them up, or it would throw a NullPointerException.
        initEvents();

        // Loads the list last, once tv_oem_select and tv_phone_number_oem exist for initData to
        // write into.
        getData();
    }

    public final void initViews() {
        initTitleBar();
        mLlActivity = findViewById(R.id.ll_activity);
        tv_oem_select = findViewById(R.id.tv_oem_select);
        tv_phone_number_oem = findViewById(R.id.tv_phone_number_oem);
        tv_phone_number_oem.setOnClickListener(this);

        mOfficialWeChat = findViewById(R.id.rl_official_wechat_number);
        mOfficialNet = findViewById(R.id.rl_contact_us_official_net);
        mTvOfficialWechatId = findViewById(R.id.tv_official_wechat_id);
    }

    public final void initTitleBar() {
        ImageView back = findViewById(R.id.back);
        TextView title = findViewById(R.id.title_tv);
        title.setText(getString(R.string.contact_us));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initEvents() {
        findViewById(R.id.ll_contact_us_phone).setOnClickListener(this);
        mOfficialWeChat.setOnClickListener(this);
        mOfficialNet.setOnClickListener(this);
    }

    public final void getData() {
        // The cached copy lets the screen show numbers at once; it is the raw response string
        // saved by a previous successful request.
        List<OemCallBean> list = Json.fromList(SPHelper.getString("oem_call_response"), OemCallBean.class);
        if (!AppUtils.isEmpty(list)) {
            callList.clear();
            callList.addAll(list);
            initData();
        }

        // The network result replaces the cached one only when it parses to a non-empty list, so a
        // failed or empty reply keeps what the cache showed.
        Disposable rxSubscribe = new org.calderel.teleri.model.request.open.OemCallRequest().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtils.d("OemCallRequest", s);
                JSONArray data = null;
                try {
                    data = new JSONArray(s);
                    // The payload is read from the first array element only: its "jsonData" field
                    // is itself a JSON string, parsed again to reach "oem_call_response".
                    if (data.length() > 0) {
                        JSONObject jsonObject = data.getJSONObject(0);
                        String jsonData = jsonObject.getString("jsonData");//获取jsonData数据字符串

                        JSONObject jsonObjectTwo = new JSONObject(jsonData);//创建Json对象
                        String response = jsonObjectTwo.getString("oem_call_response");//获取oem_call_response数据
                        List<OemCallBean> list = Json.fromList(response, OemCallBean.class);
                        if (AppUtils.isEmpty(list)) {
                            return;
                        }
                        // Saves the raw response, not the parsed list, so the next getData can
                        // parse it the same way.
                        SPHelper.setPreference("oem_call_response", response);
                        callList.clear();
                        callList.addAll(list);

                        initData();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        // Registers the subscription with the base activity's composite so it is held together
        // with the activity's other subscriptions.
        mCompositeDisposable.add(rxSubscribe);
    }

    public final void initData() {
        // Looks up the brand code of the account's current vehicle to choose the default maker.
        String vin = Framework.getAccountInject().getVin();
        String brandCode = PCHelper.getVinInfoBean(vin).getVehicleBrandCode();
        LogUtils.d("OemCallRequest", "brandCode=" + brandCode);
        // The first bean whose brand code equals the vehicle's wins; for example with brand code
        // "A" and entries (B, A, A) the second entry is shown and the loop stops. With no match
        // nothing changes and the phone number stays as it was.
        for (OemCallBean bean : callList) {
            if (!brandCode.equals(bean.getBrandCode())) {
                continue;
            }
            tv_oem_select.setText(bean.getOemName());
            oemSelectStr = bean.getOemName();
            tv_phone_number_oem.setVisibility(View.VISIBLE);
            tv_phone_number_oem.setText(bean.getOemCall());
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_contact_us_phone://点击选择OEM
                // An empty list means neither the cache nor the request has produced data yet, so
                // this shows a toast and requests again instead of opening an empty picker.
                if (AppUtils.isEmpty(callList)) {
                    toast("数据获取中");
                    getData();
                    return;
                }
                // Built only on first use and reused afterwards; later refills of callList reach
                // it through the shared list reference.
                if (mOemSelectWindow == null) {
                    mOemSelectWindow = new OemSelectWindow(this, callList, new WheelPicker.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(String reData) {
                            mOemSelectWindow.dismiss();
                            // An empty selection dismisses the picker and leaves the current maker
                            // unchanged.
                            if (TextUtils.isEmpty(reData)) {
                                return;
                            }
                            oemSelectStr = reData;
                            tv_oem_select.setText(reData);

                            // Finds the number by matching the chosen name; if two entries share a
                            // name the first one is shown, and with no match the previous number
                            // stays visible.
                            for (OemCallBean bean : callList) {
                                if (!reData.equals(bean.getOemName())) {
                                    continue;
                                }
                                tv_oem_select.setText(bean.getOemName());
                                tv_phone_number_oem.setVisibility(View.VISIBLE);
                                tv_phone_number_oem.setText(bean.getOemCall());
                                break;
                            }
                        }
                    });
                }
                mOemSelectWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // Restores the highlighted row to the last selection after the window is shown;
                // oemSelectStr may still be null here.
                mOemSelectWindow.setSelected(oemSelectStr);
                break;

            case R.id.tv_phone_number_oem:
                ContactPhonePopupWindow popupWindow = ContactPhonePopupWindow.show(this, v);
                // Hands the popup whatever number is currently displayed, so it follows the latest
                // initData or picker choice.
                popupWindow.setTelephoneNumbers(tv_phone_number_oem.getText().toString());
                break;

            case R.id.rl_official_wechat_number:// 官方微信号弹框内容
                String wechatID = mTvOfficialWechatId.getText().toString().trim();
                // With no account ID shown there is nothing to copy, so no dialog is opened.
                if ("".equals(wechatID)) {
                    return;
                }

                final NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "去微信"}, mLlActivity);
                dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
                    @Override
                    public void onRightClick() {
                        // 复制微信号
                        copyWechatIdToClipBoard();
                        // 调起微信
                        gotoWechatApp();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                dialog.setDialogTitle(getString(R.string.offer_wechat_number));
                dialog.setDialogContent(setGoWechatContent());

                dialog.show();
                break;
            case R.id.rl_contact_us_official_net:// 官方网址
                // Opens the site directly when online; offline, it opens NoNetworkActivity with
                // the title, URL and target web activity class as extras.
                if (NetUtil.isNetWorkConnected()) {
                    IntentUtil.startWebActivityWithTitle(this, "https://www.official-site.example", getString(R.string.smart_driver_official_website));
                } else {
                    Intent goMainImt = new Intent(this, NoNetworkActivity.class);
                    goMainImt.putExtra("title", getString(R.string.smart_driver_official_website));
                    goMainImt.putExtra("url", "https://www.official-site.example");
                    goMainImt.putExtra("clazz", CommonWebViewActivity.class);
                    startActivity(goMainImt);
                }
                break;

            default:
                break;
        }
    }

    // 复制微信号到剪贴板中
    public final void copyWechatIdToClipBoard() {
        String wechatID = mTvOfficialWechatId.getText().toString().trim();
        // The null check cannot fail after toString(); the empty check stops an empty clip from
        // replacing the clipboard.
        if (wechatID != null && !"".equals(wechatID)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", wechatID);
            cmb.setPrimaryClip(clip);
        }
    }

    // 去微信
    public final void gotoWechatApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on this
            // activity's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(R.string.no_wechat_app);
        }
    }

    public final SpannableStringBuilder setGoWechatContent() {
        String goWechatContent = getString(R.string.goto_wechat_content);
        SpannableStringBuilder datSpan = new SpannableStringBuilder(goWechatContent);
        // Colours characters 0 to 11 of the dialog text; the string resource must be at least 12
        // characters long, since setSpan rejects an end past the text.
        datSpan.setSpan(new ForegroundColorSpan(0XFF13D9C9), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return datSpan;
    }

}
