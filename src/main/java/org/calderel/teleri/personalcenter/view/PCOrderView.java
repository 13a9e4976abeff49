/*
 * Shows an order panel with unread badges for reserved, in-process and to-pay orders, plus an
 * entry for all orders. showUnReadItem takes counts from order data and toggles each badge. Each
 * tap records a "my_order" click event with a type, sets mUrl to the order list address with a
 * status query, and then opens the order-list route with that URL and the status id.
 * startOrderList reads mUrl, so the URL has to be assigned before it is called.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.orders.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.windvareweb.BasicWebData;

/**
 * The three buttons are the unread count badges, found once in init.
 */
public class PCOrderView extends LinearLayout implements View.OnClickListener {
    public Button mTvUnReadReservation;
    public Button mTvUnReadService;
    public Button mTvUnReadPay;
    public String mUrl;
    public Context mContext;

    /**
     * The one-argument constructor passes a null attribute set to the two-argument one, which runs
     * init.
     */
    public PCOrderView(Context context) {
        this(context, null);
    }

    public PCOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public final void init(Context context) {
        mContext = context;
        inflate(context, R.layout.pc_order, this);
        mTvUnReadReservation = (Button) findViewById(R.id.tv_unread_reserved);
        mTvUnReadService = (Button) findViewById(R.id.tv_unread_inprocess);
        mTvUnReadPay = (Button) findViewById(R.id.tv_unread_pay);
        TextView tvReservation = (TextView) findViewById(R.id.tv_reserved);
        TextView tvService = (TextView) findViewById(R.id.tv_inprocess);
        TextView tvPay = (TextView) findViewById(R.id.tv_pay);
        // The icon and the text of each order type share one handler, and onClick maps both ids to
        // the same branch.
        findViewById(R.id.ll_check_all_orders).setOnClickListener(this);
        findViewById(R.id.img_reserved).setOnClickListener(this);
        tvReservation.setOnClickListener(this);
        findViewById(R.id.img_inprocess).setOnClickListener(this);
        tvService.setOnClickListener(this);
        findViewById(R.id.img_unpaid).setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    /**
     * Null data changes nothing. A count of zero or less hides its badge, and a positive count
     * shows it as text, for example 5 shows "5".
     */
    public void showUnReadItem(PersonalCenterAllOrdersBean.AllOrderData data) {
        if (data == null) {
            return;
        }
        int unReadService = data.processedCount;
        int unReadReservation = data.reservedCount;
        int unReadPay = data.toPayedCount;
        if (unReadReservation > 0) {
            mTvUnReadReservation.setVisibility(View.VISIBLE);
            mTvUnReadReservation.setText(String.valueOf(unReadReservation));
        } else {
            mTvUnReadReservation.setVisibility(View.GONE);
        }
        if (unReadService > 0) {
            mTvUnReadService.setVisibility(View.VISIBLE);
            mTvUnReadService.setText(String.valueOf(unReadService));
        } else {
            mTvUnReadService.setVisibility(View.GONE);
        }
        if (unReadPay > 0) {
            mTvUnReadPay.setVisibility(View.VISIBLE);
            mTvUnReadPay.setText(String.valueOf(unReadPay));
        } else {
            mTvUnReadPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap within 1500 ms of the previous one does nothing: no event is recorded and no
        // screen opens.
        if (AppUtils.isFastDoubleClick(1500L)) {
            return;
        }
        switch (v.getId()) {
            // 点击查看预约
            case R.id.img_reserved:
            case R.id.tv_reserved: {
                IDataRecordManager dataRecord = Framework.getDataRecord();
                IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
                builder.type("appointment");
                dataRecord.ctrlClicked("person_account", "my_order", builder.build());
                // The query status (1002 here) is also passed on as status_id.
                mUrl = Constant.LIST_ORDER + "status=1002";
                startOrderList("1002");
                break;
            }

            // 进行中的订单
            case R.id.img_inprocess:
            case R.id.tv_inprocess: {
                IDataRecordManager dataRecord = Framework.getDataRecord();
                IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
                builder.type("process");
                dataRecord.ctrlClicked("person_account", "my_order", builder.build());
                mUrl = Constant.LIST_ORDER + "status=1003";
                startOrderList("1003");
                break;
            }
            // 待付款订单
            case R.id.img_unpaid:
            case R.id.tv_pay: {
                IDataRecordManager dataRecord = Framework.getDataRecord();
                IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
                builder.type("topay");
                dataRecord.ctrlClicked("person_account", "my_order", builder.build());
                mUrl = Constant.LIST_ORDER + "status=1004";
                startOrderList("1004");
                break;
            }

            case R.id.ll_check_all_orders: {
                IDataRecordManager dataRecord = Framework.getDataRecord();
                IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
                builder.type("all");
                dataRecord.ctrlClicked("person_account", "my_order", builder.build());
                // The all-orders case ends the query with an empty status and passes an empty
                // status_id.
                mUrl = Constant.LIST_ORDER + "status=";
                startOrderList("");
                break;
            }

            default:
                break;
        }
    }

    /**
     * The web data wraps whatever is in mUrl at the time of the call, so each click branch sets
     * mUrl first.
     */
    public final void startOrderList(String status) {
        BasicWebData basicWebData = new BasicWebData(mUrl);
        ARouter.getInstance().build("/main/orderlist").withParcelable("BASIC_WEB_DATA", basicWebData).withString("status_id", status).navigation();
    }
}
