/*
 * Binds one trip order to a list row, showing its origin, destination, formatted departure time
 * and a status label whose text and color depend on the order and evaluation state. setData stores
 * the order and fills the views, and updateState picks the label. A click fetches the order's
 * detail through TripManager and, on success, opens CarpoolMainActivity in ORDER mode. The click
 * handler reads the order stored by setData, so setData must run before the row can be clicked.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetOrderDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripOrderInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderItemRecyclerView extends RecyclerView.ViewHolder {

    public TextView mOrderStateTv;
    public TextView mOrderOriginalAddressTv;
    public TextView mOrderDestAddressTv;
    public TextView mOrderTimeTv;
    public Context mContext;
    public TripOrderInfo mOrderInfo;
    /**
     * mClickListener is a field initializer, so it is already set when the constructor body
     * registers it.
     */
    public OrderItemRecyclerView(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mOrderStateTv = (TextView) itemView.findViewById(R.id.tv_order_state);
        mOrderOriginalAddressTv = (TextView)itemView.findViewById(R.id.tv_original_address);
        mOrderDestAddressTv = (TextView) itemView.findViewById(R.id.tv_dest_address);
        mOrderTimeTv = (TextView)itemView.findViewById(R.id.tv_order_time);
        itemView.setOnClickListener(mClickListener);
    }

    /**
     * 设置数据
     */
    public void setData(TripOrderInfo orderInfo) {
        // Kept so the click handler can find the order id later.
        mOrderInfo = orderInfo;

        updateState(orderInfo.getState(), orderInfo.isHasEvaluated(), orderInfo.getEvaluationState());

        mOrderOriginalAddressTv.setText(orderInfo.getOriginAddress());
        mOrderDestAddressTv.setText(orderInfo.getDestAddress());

        // Pattern gives a four-digit year, two-digit month and day with Chinese date markers, and
        // 24-hour time.
        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

        String dateStr = sdf5.format(orderInfo.getDepartTime());
        mOrderTimeTv.setText(dateStr);

    }

    /**
     *  根据订单状态和评价状态设置状态文字与颜色（进行中、已取消、已完成、待评价、确认）
     */
    public void updateState(String state, boolean isEvaluated, String evaluationState) {
        // The ongoing color is the fallback, so an unmatched state leaves empty text in this
        // color.
        int baseValue = mContext.getResources().getColor(R.color.order_item_state_ongoing_color);
        String stateStr = "";

        // A String switch throws NullPointerException on a null state.
        switch (state){
            case "CREATED":
            case "DRIVER_DEPARTURE":
            case "ARRIVED_ORIGIN":
            case "PASSENGER_ONBOARD":
            case "PASSENGER_PREPAID":
                stateStr = mContext.getString(R.string.order_item_state_ongoing);
                break;
            case "CANCELLED":
                stateStr = mContext.getString(R.string.order_item_state_canceled);
                baseValue = mContext.getResources().getColor(R.color.order_item_state_canceled_color);
                break;
            case "FINISHED":
                // EXPIRED wins over isEvaluated. FINISHED with evaluated false but EXPIRED shows
                // finished in the finished color, not the evaluate prompt.
                if ("EXPIRED".equals(evaluationState)) {
                    stateStr = mContext.getString(R.string.order_item_state_finished);
                    baseValue = mContext.getResources().getColor(R.color.order_item_state_finished_color);
                } else if (isEvaluated) {
                    stateStr = mContext.getString(R.string.order_item_state_finished);
                    baseValue = mContext.getResources().getColor(R.color.order_item_state_finished_color);
                } else {
                    stateStr = mContext.getString(R.string.order_item_state_evaluate);
                    baseValue = mContext.getResources().getColor(R.color.order_item_state_ongoing_color);
                }
                break;
            // ARRIVED_DEST differs from FINISHED only when evaluated: it shows the confirm text
            // instead of finished.
            case "ARRIVED_DEST":
                if ("EXPIRED".equals(evaluationState)) {
                    stateStr = mContext.getString(R.string.order_item_state_finished);
                    baseValue = mContext.getResources().getColor(R.color.order_item_state_finished_color);
                } else if (isEvaluated) {
                    stateStr = mContext.getString(R.string.order_item_state_confirm);
                    baseValue = mContext.getResources().getColor(R.color.order_item_state_finished_color);
                } else {
                    stateStr = mContext.getString(R.string.order_item_state_evaluate);
                    baseValue = mContext.getResources().getColor(R.color.order_item_state_ongoing_color);
                }
                break;
            default:
                break;
        }
        mOrderStateTv.setText(stateStr);
        mOrderStateTv.setTextColor(baseValue);
    }

    /**
     * Clicks reach onNoDoubleClick of PerfectClickListener rather than onClick directly.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            LogUtil.d("OrderListActivity", "click, orderId:" + mOrderInfo.getOrderId());
            // The activity starts only inside onGetOrderDetail, using the supply and demand ids
            // from the fetched detail rather than from mOrderInfo.
            TripManager.getInstance().getOrderDetail(mOrderInfo.getOrderId(), new GetOrderDetailCallback() {
                @Override
                public void onGetOrderDetail(OrderDetail detail) {
                    // mContext comes from the item view, so the activity is started from that
                    // view's context.
                    Intent itt = new Intent(mContext, CarpoolMainActivity.class);
                    itt.putExtra("mode", "ORDER");
                    itt.putExtra("supplyId", detail.getSupplyId());
                    itt.putExtra("demandId", detail.getDemandId());
                    mContext.startActivity(itt);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
        }
    };
}
