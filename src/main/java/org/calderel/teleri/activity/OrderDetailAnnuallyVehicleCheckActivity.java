/*
 * Shows one annual vehicle inspection order. initListeners reads the order uid, phone and store
 * name from the Intent, then builds a GET URL whose data query parameter is a JSON object with the
 * session token, VIN, a timestamp and the order uid, and sends it through HttpPostTask to
 * ProcessListCallback while a loading dialog is shown. bindOrderData reads the `data` field, which
 * must be set before it runs because it is used without a null check. It fills the status text,
 * plate, contact phone, order number and creation time, then hands the process list to
 * showProcessList. That method fills a four-row timeline and colours the furthest step reached.
 * The contact popup dims the window and offers to dial servicePhone.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.PersonalCenterAnnuallyVehicleCheckBean;
import org.calderel.teleri.bean.PersonalCenterAnnuallyVehicleCheckBean.AnnuallyVehicleCheckData;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ViewUtils;

/**
 * 个人中心-年检订单详情
 */
@SuppressLint("UseSparseArrays")
public class OrderDetailAnnuallyVehicleCheckActivity extends BaseActivity {
    private ImageView backButton;   // 后退
    private TextView statusText;    // 订单状态
    private TextView itemFirstText; // 年检门店
    private TextView itemSecondText;// 车牌号
    private TextView itemThirdText;// 年检联系电话
    private TextView customServiceText;// 联系客服
    /**
     * showProcessList makes this visible once a process list is present.
     */
    private View belowContentView;
    /**
     * The four step rows run in the reverse order of the process status: status 4 fills the first
     * row and status 1 fills the fourth, as showProcessList shows.
     */
    private RelativeLayout firstStepLayout; // 还车完成节点
    private TextView returnCompletedTimeText;
    private TextView returnCompletedText;
    private RelativeLayout secondStepLayout;// 检查完成节点
    private View secondStepLine;
    private TextView inspectCompletedTimeText;
    private TextView inspectCompletedText;
    private RelativeLayout thirdStepLayout; // 年检检验中
    private View thirdStepLine;
    private TextView inspectingTimeText;
    private TextView inspectingText;
    private RelativeLayout fourthStepLayout;// 取车节点
    private View fourthStepLine;
    private TextView vehicleTimeText;
    private TextView vehicleText;
    private TextView orderNumberText;
    private TextView createdTimeText;
    private String orderId;
    /**
     * Read from the uoId extra; it is sent as orderId in the request and shown as the order
     * number.
     */
    private String orderUid;
    private String phone;
    private String storeName;
    /**
     * Null until bindOrderData runs; from then on it is never null, because a missing server value
     * becomes "".
     */
    private String servicePhone;
    /**
     * Kept across calls to buildListUrl; each put overwrites the same keys.
     */
    private JSONObject requestParams;
    /**
     * Parsed server response, read by bindOrderData.
     */
    PersonalCenterAnnuallyVehicleCheckBean data;
    /**
     * A new popup is created on every showContactPopup; the call and cancel cases dismiss the most
     * recent one.
     */
    PopupWindow popupWindow;
    LoadingDialog loadingDialog5;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order_detail_annually_vehicle_check);

        backButton            = (ImageView)  findViewById(R.id.imv_back);
        statusText            = (TextView)   findViewById(R.id.tv_order_status);
        itemFirstText         = (TextView)   findViewById(R.id.tv_tv_order_item);
        itemSecondText        = (TextView)   findViewById(R.id.tv_order_item_second);
        itemThirdText         = (TextView)   findViewById(R.id.tv_order_item_third);
        customServiceText     = (TextView)   findViewById(R.id.tv_contact_custom_service);
        belowContentView      = findViewById(R.id.v_below_content);
        firstStepLayout       = (RelativeLayout) findViewById(R.id.rl_first);
        returnCompletedTimeText  = (TextView)    findViewById(R.id.tv_time_return_vehicle_completed);
        returnCompletedText      = (TextView)    findViewById(R.id.tv_return_vehicle_completed);
        secondStepLayout      = (RelativeLayout) findViewById(R.id.rl_second);
        secondStepLine        = findViewById(R.id.v_vertical_line_second);
        inspectCompletedTimeText = (TextView)     findViewById(R.id.tv_time_inspect_completed);
        inspectCompletedText     = (TextView)     findViewById(R.id.tv_inspect_completed);
        thirdStepLayout       = (RelativeLayout) findViewById(R.id.rl_third);
        thirdStepLine         = findViewById(R.id.v_vertical_line_third);
        inspectingTimeText    = (TextView)    findViewById(R.id.tv_time_inspecting);
        inspectingText        = (TextView)    findViewById(R.id.tv_inspecting);
        fourthStepLayout      = (RelativeLayout) findViewById(R.id.rl_fourth);
        fourthStepLine        = findViewById(R.id.v_vertical_line_fourth);
        vehicleTimeText       = (TextView)    findViewById(R.id.tv_time_get_vehicle);
        vehicleText           = (TextView)    findViewById(R.id.tv_get_vehicle);
        orderNumberText       = (TextView)    findViewById(R.id.tv_order_number);
        createdTimeText       = (TextView)    findViewById(R.id.tv_created_time);

        ViewUtils.applyTextStyle(itemSecondText, itemThirdText,
                returnCompletedTimeText, inspectCompletedTimeText,
                inspectingTimeText,      vehicleTimeText,
                orderNumberText,         createdTimeText);

        // requestList shows this dialog, so it has to exist before any request is sent.
        loadingDialog5 = LoadingDialog.create(this, false);
    }

    @Override
    protected void initData() {
        // The activity itself is the click listener for both views; the popup's call and cancel
        // rows register it the same way.
        backButton.setOnClickListener(this);
        customServiceText.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Any extra the caller did not supply comes back as null.
        Intent intent = getIntent();
        // 从Intent中获取数据
        orderId = intent.getStringExtra("orderId");
        orderUid = intent.getStringExtra("uoId");
        phone = intent.getStringExtra("phone");
        storeName = intent.getStringExtra("store_name");

        itemFirstText.setText(storeName);// 设置年检门店

        // The URL depends on orderUid, so the extras have to be read first; the request is sent as
        // soon as setup reaches this point.
        String url = buildListUrl();// 组装网络请求的url
        requestList(url);// 获取服务器数据
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_contact_custom_service:
                showContactPopup();// 联系客服弹框
                break;
            case R.id.rl_contact_phone_call:// 联系客服弹框中的拨号按钮
                // servicePhone is null only if this runs before bindOrderData; after that it is at
                // least "", which gives the URI "tel:".
                if(servicePhone != null) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone)));
                } else {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:")));
                }
                // Dismissing also fires the onDismiss listener, which resets the alpha as well, so
                // the window is restored either way.
                popupWindow.dismiss();
                setWindowAlpha(1);
                break;
            case R.id.rl_contact_phone_cancel:// 联系客服弹框中的取消按钮
                popupWindow.dismiss();
                setWindowAlpha(1);
                break;
            default:
                break;
        }
    }

    /**
     * 显示联系客服弹框
     */
    private void showContactPopup() {
        //加载需要显示的布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the PopupWindow constructor sets the size instead, with full
        // width and height that wraps the content.
        View popView = inflater.inflate(R.layout.popup_contact_phone, null);
        RelativeLayout popLayout = (RelativeLayout) popView.findViewById(R.id.rl_pop_phone);
        // The alpha byte is 00, so the row background is fully transparent and the dimmed window
        // shows through.
        popLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
        RelativeLayout call = (RelativeLayout) popView.findViewById(R.id.rl_contact_phone_call);
        RelativeLayout cancel = (RelativeLayout) popView.findViewById(R.id.rl_contact_phone_cancel);
        TextView callPhone = (TextView) popView.findViewById(R.id.tv_call);
        // Before order data has arrived, the text keeps whatever the layout defines.
        if (servicePhone != null) {
            callPhone.setText(servicePhone);
        }
        ViewUtils.applyTextStyle(callPhone);
        call.setOnClickListener(this);
        cancel.setOnClickListener(this);
        popView.setOnTouchListener(new PopupTouchListener(this, popView));
        // Dims the whole activity window behind the popup. Any dismissal of the popup resets it.
        setWindowAlpha(0.6f);
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // Restores full opacity on any dismissal, including ones the click handlers do not see,
        // such as a touch outside or Back on this focusable popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置PopupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // The anchor view only supplies the window token; BOTTOM with CENTER_HORIZONTAL and zero
        // offsets places the popup at the bottom centre of the screen.
        popupWindow.showAtLocation(customServiceText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window: 0.6 dims it behind the popup and 1 makes it
     * fully opaque again.
     */
    public void setWindowAlpha(float alpha) {
        LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void requestList(String url) {
        // 请求参数中带有token，日志中只记录地址部分
        int queryStart = url != null ? url.indexOf('?') : -1;
        Logger.debug("AnnuallyCheck_url：" + (queryStart >= 0 ? url.substring(0, queryStart) : url));
        loadingDialog5.show();
        new HttpPostTask("httpsGet", new ProcessListCallback(this)).execute(url);
    }

    /**
     * 1：取车 2：年检中 3：检验完成 4：还车完成
     */
    protected void showProcessList(ArrayList<AnnuallyVehicleCheckData.OrderProcess> processList) {
        if (processList != null) {
            belowContentView.setVisibility(View.VISIBLE);
            // Starts at 1, so an empty list still highlights the status-1 row. For statuses [1, 2,
            // 3], maxIndex ends at 3 and the inspection-completed row is coloured.
            int maxIndex = 1;
            int minIndex = 1;
            HashMap<Integer, AnnuallyVehicleCheckData.OrderProcess> processMap = new HashMap<Integer, AnnuallyVehicleCheckData.OrderProcess>();
            for (AnnuallyVehicleCheckData.OrderProcess process : processList) {
                // validate_status must be a decimal integer string; otherwise parseInt throws
                // NumberFormatException out of this method.
                int index = Integer.parseInt(process.validate_status);
                // A repeated status replaces the earlier entry, and the row texts below are also
                // overwritten by the later entry.
                processMap.put(index, process);
                if (index > maxIndex) maxIndex = index;
                if (index < minIndex) minIndex = index;
                String time = process.validate_time;
                String content = process.validate_comments;
                // Statuses outside 1–4 still raise maxIndex but fill no row.
                switch (index) {
                    case 1:
                        fourthStepLayout.setVisibility(View.VISIBLE);
                        fourthStepLine.setVisibility(View.VISIBLE);
                        vehicleTimeText.setText(time);
                        vehicleText.setText(content);
                        break;
                    case 2:
                        thirdStepLayout.setVisibility(View.VISIBLE);
                        thirdStepLine.setVisibility(View.VISIBLE);
                        inspectingTimeText.setText(time);
                        inspectingText.setText(content);
                        break;
                    case 3:
                        secondStepLayout.setVisibility(View.VISIBLE);
                        secondStepLine.setVisibility(View.VISIBLE);
                        inspectCompletedTimeText.setText(time);
                        inspectCompletedText.setText(content);
                        break;
                    case 4:
                        // Unlike the other three cases, this one makes no connecting line visible.
                        firstStepLayout.setVisibility(View.VISIBLE);
                        returnCompletedTimeText.setText(time);
                        returnCompletedText.setText(content);
                        break;
                }
            }
            // Colours only the furthest status reached; the earlier rows keep their default
            // colour.
            highlightStep(maxIndex);
        }
    }

    private void highlightStep(int maxIndex) {
        // A maxIndex outside 1–4, such as 5, matches no case, and no row is coloured.
        switch (maxIndex) {
            case 1:
                vehicleTimeText.setTextColor(Color.parseColor("#13d9c9"));
                vehicleText.setTextColor(Color.parseColor("#13d9c9"));
                break;
            case 2:
                inspectingTimeText.setTextColor(Color.parseColor("#13d9c9"));
                inspectingText.setTextColor(Color.parseColor("#13d9c9"));
                break;
            case 3:
                inspectCompletedTimeText.setTextColor(Color.parseColor("#13d9c9"));
                inspectCompletedText.setTextColor(Color.parseColor("#13d9c9"));
                break;
            case 4:
                returnCompletedTimeText.setTextColor(Color.parseColor("#13d9c9"));
                returnCompletedText.setTextColor(Color.parseColor("#13d9c9"));
                break;
        }
    }

    private String buildListUrl() {
        String url;
        if (requestParams == null) {
            requestParams = new JSONObject();
        }
        // With no current session nothing is added, so a fresh object sends data={} in the URL.
        if (UserSession.getCurrent() != null) {
            try {
                requestParams.put("token", UserSession.getCurrent().getToken());
                requestParams.put("vin", UserSession.getCurrent().getVin());
                // Milliseconds since the epoch, sent as a string like the other values.
                requestParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
                requestParams.put("orderId", orderUid);
                requestParams.put("limit", "10");
                requestParams.put("page", "1");

            } catch (JSONException e) {
                // If a put fails, the keys already set stay in the object and the URL is still
                // built.
                e.printStackTrace();
            }
        }
        // The JSON text becomes the value of the data query parameter.
        url = "https://mp.api.example/app-mp/vs/1.0/findProcessList?data=" + requestParams.toString();
        return url;
    }

    /**
     * 显示订单详情数据
     */
    protected void bindOrderData() {
        // If the response has no data section, nothing on the screen changes and no process list
        // is shown.
        if (data.data != null) {
            int status;
            String order_status = data.data.order_status;
            try {
                // A non-numeric order_status is caught here: the status text stays as it was, and
                // the rest of the fields are still filled.
                status = Integer.parseInt(order_status);
                showStatus(status);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A missing sp_phone becomes "", so the popup shows an empty number and the call uses
            // "tel:".
            servicePhone = data.data.sp_phone;
            if(servicePhone == null) {
                servicePhone = "";
            }
            // String concatenation turns a null field into the text "null", e.g. "<label>:null".
            itemSecondText.setText(getString(R.string.vehicle_number) + ":" + data.data.license_plate);
            itemThirdText.setText(getString(R.string.annually_check_phone) + ":" + data.data.contact_phone);
            // The number shown comes from the Intent extra, not from the response.
            orderNumberText.setText(getString(R.string.order_number) + orderUid);
            createdTimeText.setText(getString(R.string.created_time) + data.data.create_date);

            ArrayList<AnnuallyVehicleCheckData.OrderProcess> processList = data.data.orderProcessList;
            showProcessList(processList);
        }
    }

    /**
     * Maps order codes to labels: 1 and 19 show to_confirm, 2 shows processing, 3 and 99 show
     * abnormal_shutdown, and 4 to 6 show update_seccess. Any other code leaves the text unchanged.
     */
    private void showStatus(int status) {
        switch (status) {
            case 1:case 19:
                statusText.setText(getString(R.string.to_confirm));
                break;
            case 2:
                statusText.setText(getString(R.string.processing));
                break;
            case 3:case 99:
                statusText.setText(getString(R.string.abnormal_shutdown));
                break;
            case 4:case 5:case 6:
                statusText.setText(getString(R.string.update_seccess));
                break;
        }
    }
}
