/*
 * Shows a parking booking's detail and lets the user cancel a reserved booking or pay a pending
 * one. initListeners takes the order code and pay order id from the intent and posts a
 * booking-detail request. showOrderData then sets the status button and time lines from
 * order_status. The handle button sends a cancel request for statuses 1 to 3 and a pay request for
 * status 4, each with its own callback bound to this activity. Leaving through the back button or
 * system back sets result code 100 with the needRefresh flag under isNeedToRefresh.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.PersonalCenterParkingBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AlertHelper;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ViewUtils;

public class OrderDetailParkingActivity extends BaseActivity {

    private TextView statusText, parkingNameText, reservationTimeText, timeLengthText,
            reservationCodeText, orderNumberText;
    /**
     * Read from the intent but not used by the shown requests.
     */
    private String orderId;
    LoadingDialog loadingDialog;
    private ImageView backButton;
    private TextView createdTimeText, addressText;
    private RelativeLayout statusHandleLayout;
    TextView statusHandleText;

    // 停车场订单数据类实体
    PersonalCenterParkingBean.ParkingData orderData;

    // 返回时是否需要刷新
    boolean needRefresh = false;

    /**
     * Each request type keeps its own JSON object, so cancel and pay keys never leak into the
     * detail query.
     */
    private JSONObject params, cancelParams, payParams;

    /**
     * orderCode comes from the uoId extra and is sent as order_code; payOrderId is sent as
     * pay_order_id.
     */
    private String orderCode, payOrderId;

    @Override
    protected void initViews() {
        // Must run before the lookups below, or they all return null.
        setContentView(R.layout.activity_order_detail_parking);
        backButton = (ImageView) findViewById(R.id.imv_back);
        statusText = (TextView) findViewById(R.id.tv_status);
        parkingNameText = (TextView) findViewById(R.id.tv_parking_name);

        reservationTimeText = (TextView) findViewById(R.id.tv_reservation_time);
        timeLengthText = (TextView) findViewById(R.id.tv_time_length);
        reservationCodeText = (TextView) findViewById(R.id.tv_reservation_code);
        addressText = (TextView) findViewById(R.id.tv_parking_address);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        createdTimeText = (TextView) findViewById(R.id.tv_created_time);
        statusHandleText = (TextView) findViewById(R.id.tv_status_handle);
        statusHandleLayout = (RelativeLayout) findViewById(R.id.rl_status_handle);
        loadingDialog = LoadingDialog.create(this, false);

        // 更改字体
        ViewUtils.applyFont(reservationTimeText, timeLengthText, reservationCodeText,
                orderNumberText, createdTimeText);

    }

    /**
     * 更新按钮状态
     */
    private void updateStatus(int statusId, PersonalCenterParkingBean.ParkingData orderData) {
        // Statuses 1 to 3 show an orange cancel button and 4 a grey pay button with dark text. 5,
        // 6 and 7 hide the button, and any other status leaves the views untouched.
        switch (statusId) {
        case 1:
        case 2:
        case 3:
            statusText.setText(getString(R.string.have_resered));
            statusHandleText.setText(getString(R.string.reservation_canceled));
            statusHandleText.setBackgroundResource(R.drawable.selector_order_status_handle_orange);
            statusHandleLayout.setVisibility(View.VISIBLE);
            break;
        case 4:
            statusText.setText(getString(R.string.to_pay));
            statusHandleText.setText(getString(R.string.pay));
            statusHandleText.setTextColor(Color.parseColor("#333333"));
            statusHandleText.setBackgroundResource(R.drawable.selector_order_status_handle_grey);
            statusHandleLayout.setVisibility(View.VISIBLE);
            break;
        case 5:
            statusText.setText(getString(R.string.update_seccess));
            statusHandleLayout.setVisibility(View.GONE);
            break;
        case 6:
        case 7:
            statusText.setText(getString(R.string.canceled));
            statusHandleLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * Statuses 1 to 3, 6 and 7 show booking time and booked length, e.g. book_period 2 shows the
     * length label, a colon, 2 and the hour label. Statuses 4 and 5 show entry and exit times
     * instead.
     */
    private void updateTimeInfo(int statusId, PersonalCenterParkingBean.ParkingData orderData) {
        switch (statusId) {
        case 1:
        case 2:
        case 3:
        case 6:
        case 7:
            reservationTimeText.setText(new StringBuilder(getString(R.string.appointment_time))
                    .append(":").append(orderData.book_time));
            timeLengthText.setText(new StringBuilder(getString(R.string.appointment_time_length))
                    .append(":").append(orderData.book_period)
                    .append(getString(R.string.hour_label)));
            break;
        case 4:
        case 5:
            reservationTimeText.setText(new StringBuilder(getString(R.string.enter_time))
                    .append(":").append(orderData.enter_time));
            timeLengthText.setText(new StringBuilder(getString(R.string.exit_time)).append(":")
                    .append(orderData.exit_time));
            break;
        default:
            break;
        }
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderCode = intent.getStringExtra("uoId");
        payOrderId = intent.getStringExtra("payOrderId");
        // The order code must be read above first, since the URL builder puts it in the query.
        requestAnnualCheck(buildBookingDetailUrl());
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        statusHandleText.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
        case R.id.imv_back:
            // Result code 100 carries needRefresh so the caller can tell whether to reload its
            // list.
            Intent data = new Intent().putExtra("isNeedToRefresh", needRefresh);
            setResult(100, data);
            finish();
            break;

        case R.id.tv_status_handle:
            // With no order data the tap does nothing.
            if (null != orderData) { // 如果不缺数据，就是可以 用户操作的
                String order_status = orderData.order_status;
                try {
                    // The status is trimmed before parsing; a null or non-numeric status is caught
                    // below and the tap is ignored.
                    int orderStatusInt = Integer.parseInt(order_status.trim());
                    if ((1 == orderStatusInt)
                            || (2 == orderStatusInt)
                            || (3 == orderStatusInt)) // 已预约
                    {
                        cancelReservation();
                    } else if (4 == orderStatusInt) // 待支付
                    {

                        // Statuses 5 to 7 have no action here, matching updateStatus hiding the
                        // button for them.
                        payOrder();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }

            break;

        default:
            break;
        }
    }

    /**
     * 取消预约
     */
    private void cancelReservation() {
        // Disabled before posting so another tap cannot send a second cancel while this one is
        // pending.
        statusHandleText.setClickable(false);
        postCancelOrder(buildCancelUrl());
    }

    /**
     * 确认支付
     */
    private void payOrder() {
        payParkingOrder(buildPayUrl());
    }

    /**
     * 请求停车场订单
     */
    final void requestAnnualCheck(final String url) {
        Logger.log("AnnuallyCheck_url：" + url);
        // The loading dialog is shown only for the detail request, not for cancel or pay.
        loadingDialog.show();
        HttpPostTask getOrderDetail = new HttpPostTask("httpsPost", new AnnualCheckCallback(this));
        getOrderDetail.execute(url);
    }

    /**
     * 显示停车场信息
     */
    protected void showOrderData(PersonalCenterParkingBean.ParkingData orderData) {
        if (null != orderData) {
            // 设置显示状态
            updateStatus(Integer.parseInt(orderData.order_status), orderData);
            updateTimeInfo(Integer.parseInt(orderData.order_status), orderData);

            // 设置显示停车场名
            parkingNameText.setText(orderData.parking_name);

            // 设置预约代码
            reservationCodeText.setText(orderData.book_code);

            // 设置地址
            addressText.setText(orderData.address);

            // 设置订单创建时间
            createdTimeText.setText(new StringBuilder(getString(R.string.created_time)).append(
                    orderData.create_date));
            // 设置订单编号
            orderNumberText.setText(new StringBuilder(getString(R.string.order_number)).append(
                    orderData.order_code));
        }
    }

    /** 构建预约详情url */
    final String buildBookingDetailUrl() {
        // Reused like the other parameter objects, so keys are overwritten on each call; with no
        // user the query is just the earlier keys or {}.
        if (params == null) {
            params = new JSONObject();
        }

        if (UserSession.getCurrentUser() != null) {
            try {
                params.put("token", UserSession.getCurrentUser().getToken());
                params.put("vin", UserSession.getCurrentUser().getVin());
                params.put("timestamp",
                        new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
                params.put("order_code", orderCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return "https://mp.example/app-mp/parking/1.0/getBookingDetail?data=" + params.toString();
    }

    /**
     * Posts the cancel URL built by buildCancelUrl; the result goes to ParkingOrderCancelCallback.
     */
    public void postCancelOrder(String str) {
        Logger.log("ParkingOrderCancelData : " + str);
        HttpPostTask parkingOrderDetailNetData = new HttpPostTask("httpsPost",
                new ParkingOrderCancelCallback(this));
        parkingOrderDetailNetData.execute(str);
    }

    /** 构建预约取消url */
    private String buildCancelUrl() {
        if (cancelParams == null) {
            cancelParams = new JSONObject();
        }

        if (UserSession.getCurrentUser() != null) {
            try {
                // The cancel request sends token, timestamp and order_code but no vin.
                cancelParams.put("token", UserSession.getCurrentUser().getToken());
                cancelParams.put("timestamp",
                        new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
                cancelParams.put("order_code", orderCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "https://mp.example/app-mp/parking/1.0/cancelBooking?data=" + cancelParams.toString();
    }

    /**
     * 显示取消结果dialog
     */
    protected void showMessageDialog(String message) {
        // Builds an alert with the message and a listener bound to this activity; this method does
        // not itself show it.
        AlertHelper alertHelper = new AlertHelper(this);
        alertHelper.setMessage(message);
        alertHelper.setListener(new OrderDetailParkingConfirmDialogListener(this));
    }

    /** 支付订单 */
    private void payParkingOrder(String url) {
        Logger.log("payParkingOrder_url :" + url);
        HttpPostTask payParkingOrder = new HttpPostTask("httpsPost", new PayParkingOrderCallback(
                this));
        payParkingOrder.execute(url);
    }

    private String buildPayUrl() {
        if (payParams == null) {
            payParams = new JSONObject();
        }

        try {
            // There is no null check on the current user here, so this needs a logged-in user.
            payParams.put("token", UserSession.getCurrentUser().getToken());
            payParams.put("vin", UserSession.getCurrentUser().getVin());
            payParams.put("timestamp",
                    new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
            payParams.put("pay_order_id", payOrderId);
            // The gateway product code is a fixed value for every parking payment.
            payParams.put("pay_gateway_product_code", "11102");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "https://mp.example/app-mp/pay/1.0/redirectPayUrl?data=" + payParams.toString();
    }

    @Override
    public void onBackPressed() {
        // Same result as the back button, so both ways out report needRefresh the same way.
        Intent data = new Intent().putExtra("isNeedToRefresh", needRefresh);
        setResult(100, data);
        finish();
    }

}
