/*
 * Shows two remaining-data gauges, one for music and one for wifi. Each gauge is a circle whose
 * sweep is a remaining-over-total ratio, plus a number and a unit label. Data arrives through
 * setFlowData, from a RestFlowInfoBean result, or through setData, from a list whose first entry
 * is music and second is wifi; empty input to either falls back to reset. Only setData stores the
 * surplus and unit strings in the m* fields. onClick reads those fields to pass formatted amounts
 * to DataFlowActivity, tagged by which gauge was tapped.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyderen.sdk.flow.bean.RestFlowInfoBean;

import java.util.ArrayList;
import java.util.Locale;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.orders.activity.DataFlowActivity;
import org.calderel.teleri.personalcenter.bean.FlowDataBean;
import org.calderel.teleri.ui.styleable.BanmaFlowCircle;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.TypefaceUtil;

public class PCFlowDataView extends FrameLayout implements View.OnClickListener {

    public BanmaFlowCircle personal_wifi_count;
    public BanmaFlowCircle personal_music_count;
    public TextView tv_music_tv, tv_wifi_tv, music_count, wifi_count;
    /**
     * Surplus and unit as last shown by setData. The surplus holds the display form, such as
     * "2.00" after a G conversion, and onClick reformats it through formatDouble.
     */
    public String mWifiSurplus, mMusicSurplus, mWifiUnit, mMusicUnit;
    public View flow_data_divider;

    public Context mContext;

    /**
     * Inflates pc_flow_data into this layout, so every id looked up below must exist there. Both
     * circles and both empty-state views are routed to onClick.
     */
    public PCFlowDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View.inflate(context, R.layout.pc_flow_data, this);
        personal_music_count = (BanmaFlowCircle) findViewById(R.id.personal_music_count);
        personal_wifi_count = (BanmaFlowCircle) findViewById(R.id.personal_wifi_count);
        music_count = (TextView) findViewById(R.id.music_count);
        tv_music_tv = (TextView) findViewById(R.id.tv_music_tv);
        wifi_count = (TextView) findViewById(R.id.wifi_count);
        tv_wifi_tv = (TextView) findViewById(R.id.tv_wifi_tv);
        flow_data_divider = findViewById(R.id.flow_data_divider);
        personal_music_count.setOnClickListener(this);
        personal_wifi_count.setOnClickListener(this);
        findViewById(R.id.personal_music_empty).setOnClickListener(this);
        findViewById(R.id.personal_wifi_empty).setOnClickListener(this);
        TypefaceUtil.setTypeFace("fonts/SIMPLIFICA.ttf",  music_count, wifi_count);
    }

    @Override
    public void onClick(View view) {
        // Drops taps that AppUtils treats as a fast repeat, so one tap sequence opens
        // DataFlowActivity once.
        if (AppUtils.isFastDoubleClick())
            return;
        Intent intent = new Intent(mContext, DataFlowActivity.class);
        // Both amounts are sent whichever gauge was tapped. They come from the m* fields, which
        // stay null until setData runs, and formatDouble turns null into "".
        intent.putExtra(MagicConstant.MDATA_FLOW_MUSIC,
                formatDouble(mMusicSurplus, mMusicUnit));
        intent.putExtra(MagicConstant.MDATA_FLOW_WIFI, formatDouble(mWifiSurplus, mWifiUnit));
        // Only these four views carry this listener, so one branch always matches: the music views
        // select "generic" and the wifi views select "wifi".
        if (view == personal_music_count || view.getId() == R.id.personal_music_empty) {
            Framework.getDataRecord().ctrlClicked("person_music_flow", "buy");
            intent.putExtra(MagicConstant.FLOW, "generic");
        } else if (view == personal_wifi_count || view.getId() == R.id.personal_wifi_empty) {
            Framework.getDataRecord().ctrlClicked("person_wifi_flow", "buy");
            intent.putExtra(MagicConstant.FLOW, "wifi");
        }
        mContext.startActivity(intent);
    }

    public void setFlowData(RestFlowInfoBean.ResultObjBean objBean) {
        if (objBean == null) {
            reset();
            return;
        }
        RestFlowInfoBean.ResultObjBean.MusicBean musicBean = objBean.getMusic();
        double music_event = 0.0;
        // The ratio uses the time fields when flowType is 2 and the amount fields otherwise, but
        // either way it is computed only when getTotal() is positive. Example: rest 300 of total
        // 1200 gives 0.25.
        if (musicBean.getTotal() > 0) {
            if (musicBean.getFlowType() == 2) {
                music_event = musicBean.getRestTime() * 1.0 / musicBean.getTotalTime();
            } else {
                music_event = musicBean.getRest() * 1.0 / musicBean.getTotal();
            }
        }
        // A ratio of zero or below hides the gauge instead of drawing an empty arc.
        if (music_event > 0) {
            personal_music_count.setVisibility(VISIBLE);
            personal_music_count.setSweepAngle((float) music_event);
        } else {
            personal_music_count.setVisibility(GONE);
        }
        // The last character of the visualization string is the unit and the rest is the number,
        // so "12.5G" shows "12.50" with unit "G". For flowType 2 the number is getRestTime()
        // instead. An empty string leaves both texts as they were.
        String musicSurplus = musicBean.getVisualizationRest();
        if (!TextUtils.isEmpty(musicSurplus)) {
            String musicSurplusNum;
            if (musicBean.getFlowType() == 2) {
                musicSurplusNum = String.valueOf(musicBean.getRestTime());
            } else {
                musicSurplusNum = String.format("%.2f", ParseUtil.parseFloat(musicSurplus.substring(0, musicSurplus.length() - 1)));
            }
            music_count.setText(musicSurplusNum);
            String musicSurplusUnit = musicSurplus.substring(musicSurplus.length() - 1, musicSurplus.length());
            tv_music_tv.setText(getResources().getString(R.string.surplus_data) + " " + musicSurplusUnit);
        }

        // Wifi follows the same steps as music, except the number always comes from the
        // visualization string, whatever the flowType.
        RestFlowInfoBean.ResultObjBean.WifiBean wifiBean = objBean.getWifi();
        float wifi_event = 0;
        if (wifiBean.getTotal() > 0) {
            if (wifiBean.getFlowType() == 2) {
                wifi_event = wifiBean.getRestTime() * 1.0f / wifiBean.getTotalTime();
            } else {
                wifi_event = (float) (wifiBean.getRest() * 1.0 / wifiBean.getTotal());
            }
        }
        if (wifi_event > 0) {
            personal_wifi_count.setVisibility(VISIBLE);
            personal_wifi_count.setSweepAngle(wifi_event);
        } else {
            personal_wifi_count.setVisibility(GONE);
        }
        String wifiSurplus = wifiBean.getVisualizationRest();
        if (!TextUtils.isEmpty(wifiSurplus)) {
            String wifiSurplusNum = String.format("%.2f", ParseUtil.parseFloat(wifiSurplus.substring(0, wifiSurplus.length() - 1)));
            wifi_count.setText(wifiSurplusNum);
            String wifiSurplusUnit = wifiSurplus.substring(wifiSurplus.length() - 1, wifiSurplus.length());
            tv_wifi_tv.setText(getResources().getString(R.string.surplus_data) + " " + wifiSurplusUnit);
        }
    }

    /**
     * Entry 0 feeds the music gauge and entry 1, if present, feeds the wifi gauge. With only one
     * entry, the wifi views and m* wifi fields keep their previous values.
     */
    public void setData(ArrayList<FlowDataBean.FlowSurplusBean> flowSurplus) {

        if (AppUtils.isEmpty(flowSurplus)) {
            reset();
            return;
        }
        FlowDataBean.FlowSurplusBean flowSurplusBean = flowSurplus.get(0);
        mMusicSurplus = flowSurplusBean.getSurplus();
        mMusicUnit = flowSurplusBean.getUnit();
        float music_event = 0.0f;
        String flow_original = flowSurplusBean.getFlow_original();
        // The ratio is surplus over flow_original, and stays 0 when the original parses to 0.
        // Example: surplus 256 of 1024 gives 0.25.
        if (ParseUtil.parseFloat(flow_original) != 0.0f) {
            music_event = ParseUtil.parseFloat(mMusicSurplus) / ParseUtil.parseFloat(flow_original);
        }
        if (music_event > 0) {
            personal_music_count.setVisibility(VISIBLE);
            personal_music_count.setSweepAngle(music_event);
        } else {
            personal_music_count.setVisibility(GONE);
        }
        // Only a flow_type of "1", null or empty is converted; other types keep the given surplus
        // and unit. At 1024 or more the amount switches to G with two decimals, so 2048 becomes
        // "2.00". Below 1024 it is truncated to an int, so "512.7" becomes "512".
        if ("1".equals(flowSurplusBean.getFlow_type()) || flowSurplusBean.getFlow_type() == null
                || "".equals(flowSurplusBean.getFlow_type())) {
            if (ParseUtil.parseDouble(mMusicSurplus) >= 1024) {
                mMusicUnit = "G";
                mMusicSurplus = formatDouble(mMusicSurplus, mMusicUnit);
            } else {
                mMusicSurplus = "" + (int)ParseUtil.parseDouble(mMusicSurplus);
            }
        }
        music_count.setText(mMusicSurplus);
        tv_music_tv.setText(getResources().getString(R.string.surplus_data) + " " + mMusicUnit);

        if (flowSurplus.size() == 1) {
           return;
        }
        FlowDataBean.FlowSurplusBean wifiSurplus = flowSurplus.get(1);
        mWifiUnit = wifiSurplus.getUnit();
        mWifiSurplus = wifiSurplus.getSurplus();
        float wifi_event = 0.0f;
        String wifi_original = wifiSurplus.getFlow_original();
        if (ParseUtil.parseFloat(wifi_original) != 0.0f) {
            wifi_event = ParseUtil.parseFloat(mWifiSurplus) / ParseUtil.parseFloat(wifi_original);
        }
        if (wifi_event > 0) {
            personal_wifi_count.setVisibility(VISIBLE);
            personal_wifi_count.setSweepAngle(wifi_event);
        } else {
            personal_wifi_count.setVisibility(GONE);
        }
        // Wifi is always converted this way, without the flow_type check that music has.
        if (ParseUtil.parseDouble(mWifiSurplus) >= 1024) {
            mWifiUnit = "G";
            mWifiSurplus = formatDouble(mWifiSurplus, mWifiUnit);
        } else {
            mWifiSurplus = "" + (int)ParseUtil.parseDouble(mWifiSurplus);
        }
        wifi_count.setText(mWifiSurplus);
        tv_wifi_tv.setText(getResources().getString(R.string.surplus_data) + " " + mWifiUnit);

    }

    /**
     * Shows the placeholder unit label and "0.00", hides both gauges and sets the counts to 48 sp.
     * The m* fields are left as they were, so a later tap still passes the last values from
     * setData.
     */
    public void reset() {
        tv_music_tv.setText(getResources().getString(R.string.surplus_data_unit));
        tv_wifi_tv.setText(getResources().getString(R.string.surplus_data_unit));
        music_count.setText("0.00");
        wifi_count.setText("0.00");
        personal_music_count.setVisibility(GONE);
        personal_wifi_count.setVisibility(GONE);
        music_count.setTextSize(48f);
        wifi_count.setTextSize(48f);
    }

    /**
     * Divides by 1024 at most once and prints two decimals with a '.' separator from
     * Locale.CANADA. So "1536" gives "1.50", "2000000" gives "1953.13" and "512" gives "512.00".
     * Null, empty or non-numeric input returns "".
     */
    public String formatDouble(String origin, String unit) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        double tmp = 0;
        String result = "";
        try {
            tmp = Double.parseDouble(origin);
            if (tmp >= 1024) {
                tmp = tmp / 1024;
            }
            result = String.format(Locale.CANADA, "%.2f", tmp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setDividerVisibility(int visibility) {
        // findViewById returns null when the layout has no flow_data_divider; this check skips the
        // call in that case.
        if (flow_data_divider != null) {
            flow_data_divider.setVisibility(visibility);
        }
    }

}
