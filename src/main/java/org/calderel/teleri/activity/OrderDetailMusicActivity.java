/*
 * Shows the detail of a music or in-car WiFi order and lets the user move a payable or
 * exchangeable order on to the confirm-order screen. initListeners reads the order keys from the
 * launching intent, sets the icon and posts a detail request whose JSON parameters ride in the URL
 * query, with a MusicOrderDetailCallback bound to this activity. showOrderData fills the views
 * from a PersonalCenterMusicData: status, specification lines, prices parsed by parsePriceMap, and
 * times. openConfirmOrder reads the orderData field and parses its price string again, so that
 * field must be set before the handle button is tapped.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.PersonalCenterMusicBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ViewUtils;

/**
 * 音乐WIFI订单详情
 */
public class OrderDetailMusicActivity extends BaseActivity {

    private TextView statusText, totalPriceText, scoreText,
            totalCountText, orderNumberText;
    LoadingDialog loadingDialog;
    private ImageView backButton, iconImage;
    private TextView itemNameText, itemFirstText, itemSecondText, itemThirdText, orText,
            createdTimeText, paidTimeText, statusHandleText;

    private RelativeLayout statusHandleLayout;

    /**
     * All four come from intent extras in initListeners: unitOrderId is sent as uoId in the detail
     * request, dataFlow picks the icon, description is forwarded to the confirm screen, and
     * orderId is only stored.
     */
    private String orderId, unitOrderId, dataFlow, description;

    // 音乐WiFi订单数据类实体
    PersonalCenterMusicBean.PersonalCenterMusicData orderData;
    /**
     * Created once and reused, so each buildDetailUrl call overwrites the same keys instead of
     * adding new ones.
     */
    private JSONObject params;

    @Override
    protected void initViews() {
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_order_detail_music);
        backButton = (ImageView) findViewById(R.id.imv_back);
        statusText = (TextView) findViewById(R.id.tv_order_status);
        itemNameText = (TextView) findViewById(R.id.tv_order_item);
        iconImage = (ImageView) findViewById(R.id.imv_icon);
        itemFirstText = (TextView) findViewById(R.id.tv_order_item_first);
        itemSecondText = (TextView) findViewById(R.id.tv_order_item_second);
        itemThirdText = (TextView) findViewById(R.id.tv_order_item_third);
        totalPriceText = (TextView) findViewById(R.id.tv_total_coast);
        orText = (TextView) findViewById(R.id.tv_or);
        scoreText = (TextView) findViewById(R.id.tv_score);
        totalCountText = (TextView) findViewById(R.id.tv_total_count);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        createdTimeText = (TextView) findViewById(R.id.tv_created_time);
        paidTimeText = (TextView) findViewById(R.id.tv_order_paid_time);
        statusHandleLayout = (RelativeLayout) findViewById(R.id.rl_status_handle);
        statusHandleText = (TextView) findViewById(R.id.tv_status_handle);
        // Created here and shown by requestOrderDetail before the request goes out.
        loadingDialog = LoadingDialog.create(this, false);

        ViewUtils.applyFont(totalPriceText, scoreText, orderNumberText,
                createdTimeText, paidTimeText, itemSecondText
        );
    }

    /**
     * 更新按钮状态
     */
    private void updateStatus(int statusId) {
        // Only 2003 and 2004 show the handle button, with exchange and pay labels. 2005 to 2007
        // only change the status text, and any other code leaves the views as they are.
        switch (statusId) {
        case 2003:
            statusText.setText(getString(R.string.to_exchange));
            statusHandleText.setText(getString(R.string.exchange));
            statusHandleLayout.setVisibility(View.VISIBLE);
            break;
        case 2004:
            statusText.setText(getString(R.string.to_pay));
            statusHandleText.setText(getString(R.string.pay));
            statusHandleLayout.setVisibility(View.VISIBLE);
            break;
        case 2005:
            statusText.setText(getString(R.string.have_paid));
            break;
        case 2006:
            statusText.setText(getString(R.string.update_seccess));
            break;
        case 2007:
            statusText.setText(getString(R.string.deal_closed));
            break;
        default:
            break;
        }
    }

    @Override
    protected void initListeners() {
        // These extras must be read before buildDetailUrl and updateIcon run, since both use the
        // fields set here.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        unitOrderId = intent.getStringExtra("uoId");
        dataFlow = intent.getStringExtra("dataFlow");
        description = intent.getStringExtra("description");

        // The icon depends only on the dataFlow extra, so it is set right away rather than after
        // the response.
        updateIcon();

        requestOrderDetail(buildDetailUrl());
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        statusHandleText.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
        case R.id.imv_back: {
            finish();
            break;
        }

        // The handle text is only made visible by updateStatus for codes 2003 and 2004, so it is
        // only reachable for those states.
        case R.id.tv_status_handle:
            // 确认订单
            openConfirmOrder();
            break;

        default:
            break;
        }

    }

    /**
     * 请求订单信息
     */
    private void requestOrderDetail(final String url) {
        Logger.log("OrderDetailMusic_url：" + url);
        // The dialog stays up until something dismisses it; this method never does.
        loadingDialog.show();
        // The callback gets this activity so it can reach back into it with the result.
        HttpPostTask getOrderDetail = new HttpPostTask("httpsPost",
                new MusicOrderDetailCallback(this));
        getOrderDetail.execute(url);
    }

    /**
     * 显示订单信息
     */
    protected void showOrderData(PersonalCenterMusicBean.PersonalCenterMusicData orderData) {
        // A null order leaves every view unchanged.
        if (orderData != null) {
            // 设置显示订单状态信息
            try {
                // status_id is numeric text; if it is null or not a number the exception is caught
                // here and the rest of the order is still shown.
                updateStatus(Integer.parseInt(orderData.status_id));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置显示品牌名
            itemNameText.setText(orderData.store_name);
            // 设置显示类型
            itemFirstText.setText(orderData.business_title);

            // Each spec is shown as name:value, e.g. a spec named Size with value 1M shows as
            // Size:1M.
            if (orderData.specification != null && !orderData.specification.isEmpty()) {
                // 设置显示规格信息
                itemSecondText.setText(new StringBuilder(String.valueOf(orderData.specification.get(0).spec_name))
                        .append(":").append(orderData.specification.get(0).spec_value));
                // The third line is filled only when at least two specs exist; any specs past the
                // second are not shown.
                if (orderData.specification.size() >= 2) // 如果有第三个textView
                {
                    itemThirdText.setText(new StringBuilder(String.valueOf(orderData.specification.get(1).spec_name))
                            .append(":").append(orderData.specification.get(1).spec_value));
                }
            } else {
                // Both lines are cleared when there is no specification list.
                itemSecondText.setText("");
                itemThirdText.setText("");
            }
            // 设置显示总价
            HashMap<String, String> priceMap = parsePriceMap(orderData.price);
            // Exactly two entries means both a money price and a value under key 10, so price,
            // separator, score and count views are all shown.
            if ((null != priceMap) && 2 == priceMap.size()) // 总价
            {
                // The currency sign is put before the formatted amount, e.g. the sign followed by
                // 12.50. The first span styles only character 0 and the second styles the rest.
                String moneyString = new StringBuilder(
                        AppContext.getContext().getString(R.string.rmb_sign))
                        .append(priceMap.get("11")).toString();
                // 建立多样式字符串
                SpannableString styleString = new SpannableString(moneyString);
                // 设置字符样式
                styleString.setSpan(
                        new TextAppearanceSpan(this, R.style.symbostyle), 0,
                        1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span runs from index 1 to the end, so it covers the whole amount
                // after the single sign character.
                styleString.setSpan(new TextAppearanceSpan(AppContext.getContext(),
                        R.style.moneytyle), 1, styleString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本
                totalPriceText.setText(styleString, TextView.BufferType.SPANNABLE);
                // Key 10 is shown on its own, without the sign.
                scoreText.setText(priceMap.get("10"));
                totalPriceText.setVisibility(View.VISIBLE);
                orText.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);
                totalCountText.setVisibility(View.VISIBLE);

            } else if ((null != priceMap) && priceMap.containsKey("11")) {

                // Only a money price under key 11: just the price view is made visible.
                String moneyString = new StringBuilder(
                        AppContext.getContext().getString(R.string.rmb_sign))
                        .append(priceMap.get("11")).toString();
                // 建立多样式字符串
                SpannableString styleString = new SpannableString(moneyString);
                // 设置字符样式
                styleString.setSpan(new TextAppearanceSpan(AppContext.getContext(),
                        R.style.symbostyle), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styleString.setSpan(new TextAppearanceSpan(AppContext.getContext(),
                        R.style.moneytyle), 1, styleString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本
                totalPriceText.setText(styleString, TextView.BufferType.SPANNABLE);
                totalPriceText.setVisibility(View.VISIBLE);

            } else
            {
                // No money price: a map without key 10 makes get return null, so the score text is
                // set to null, and a null map leaves the score text as it was.
                if (null != priceMap)
                {
                    scoreText.setText(priceMap.get("10"));
                }
                // The score and count views are shown in this branch even when the map is null.
                scoreText.setVisibility(View.VISIBLE);
                totalCountText.setVisibility(View.VISIBLE);
            }

            // 设置订单创建时间
            createdTimeText.setText(new StringBuilder(getString(R.string.created_time)).append(
                    orderData.create_time));
            // 设置订单编号
            orderNumberText.setText(new StringBuilder(getString(R.string.order_number)).append(
                    orderData.uoId));
            // 设置支付时间
            if ((null != orderData.payTime) && (0 != orderData.payTime.trim().length())) {
                // The paid time is shown only when payTime has non-whitespace content; otherwise
                // the whole row is hidden.
                paidTimeText.setText(new StringBuilder(getString(R.string.paid_time)).append(
                        orderData.payTime));
            } else {
                paidTimeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取并解析当前订单商品的商品金额
     */
    private HashMap<String, String> parsePriceMap(String priceString) {
        // Parses segments of key:amount split on the pipe, formatting each amount to two decimals,
        // e.g. 10:5|11:12.5 gives {10=5.00, 11=12.50}. Null or empty input returns null rather
        // than an empty map.
        HashMap<String, String> priceMap = null;
        if ((null != priceString) && !"".equals(priceString)) {
            try {
                priceMap = new HashMap<String, String>();
                // A string with no pipe is a single segment, e.g. 11:8 gives {11=8.00}.
                if (priceString.contains("|")) {
                    for (String str : priceString.split("\\|")) {
                        String[] tmp = str.split(":");
                        // tmp[1] must be a number; tmp[0] is used as the key unchanged.
                        double inString = Double.parseDouble(tmp[1]);
                        tmp[1] = String.format("%.2f", inString);
                        // A repeated key keeps the value of its last segment.
                        priceMap.put(tmp[0], tmp[1]);
                    }
                } else {
                    String[] tmp = priceString.split(":");
                    double inString = Double.parseDouble(tmp[1]);
                    tmp[1] = String.format("%.2f", inString);
                    priceMap.put(tmp[0], tmp[1]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Any segment that fails to parse discards the whole result, so callers get an
                // empty map, not a partial one.
                priceMap = new HashMap<String, String>();
            }
        }
        return priceMap;
    }

    /**
     * 更新图标信息
     */
    private void updateIcon() {
        // Any dataFlow other than music or wifi, including null, leaves the icon unchanged.
        if ("music".equals(dataFlow)) // 音乐
        {
            iconImage.setBackgroundResource(R.drawable.person_center_icon_music);
        } else if ("wifi".equals(dataFlow)) // wifi
        {
            iconImage.setBackgroundResource(R.drawable.person_center_wifi_wifi_icon);
        }
    }

    private String buildDetailUrl() {
        // Reusing the object means an earlier uoId or token is replaced on each call, not
        // appended.
        if (params == null) {
            params = new JSONObject();
        }

        // With no current user nothing is put, and the URL carries only the keys left from earlier
        // calls, or {} on the first.
        if (UserSession.getCurrentUser() != null) {
            try {
                params.put("token", UserSession.getCurrentUser().getToken());
                params.put("vin", UserSession.getCurrentUser().getVin());
                // The timestamp is the current epoch time in milliseconds, as decimal text.
                params.put("timestamp",
                        new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
                params.put("uoId", unitOrderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The JSON text is appended to the query as it is.
        return "https://mp.example/app-mp/zmall/1.0/orderDetail?data=" + params.toString();
    }

    /**
     * 打开确认订单界面
     */
    private void openConfirmOrder() {
        // 跳转到确认订单界面
        Intent intent = new Intent(AppContext.getContext(),
                PersonalCenterConfirmOrderActivity.class);

        // 将支付订单信息传递过去
        intent.putExtra("payOrderId", orderData.payOrderId);

        // 传递数据
        HashMap<String, String> priceMap = parsePriceMap(orderData.price);
        // orderData must be non-null here. Key 10 is passed as zxqPrice and key 11 as rmbPrice,
        // and both are null when price is null or empty.
        intent.putExtra("zxqPrice",
                priceMap == null ? null : priceMap.get("10"));
        intent.putExtra("rmbPrice",
                priceMap == null ? null : priceMap.get("11"));
        // Only the first spec value is forwarded.
        if (orderData.specification != null && !orderData.specification.isEmpty()) {
            intent.putExtra("specValue", orderData.specification.get(0).spec_value);
        }
        intent.putExtra("imageUrl", "");
        intent.putExtra("description", description);
        // The fourth character of order_cat_id picks the goods type: 1 maps to the music name with
        // category 0101, and anything else maps to the WiFi name with 0102. The id must be at
        // least four characters long, or substring throws.
        if ("1".equals(orderData.order_cat_id.substring(3, 4))) {

            intent.putExtra("goodsName",
                    AppContext.getContext().getString(R.string.music_entertainment));
            intent.putExtra("goodsCatId", "0101");
        } else {
            intent.putExtra("goodsName", AppContext.getContext().getString(R.string.wifi_in_car));
            intent.putExtra("goodsCatId", "0102");
        }
        // This activity is not finished, so back from the confirm screen returns here.
        startActivity(intent);
    }

}
