/*
 * Shows a bottom-anchored dialog listing navigation apps and, when one is tapped, opens that app
 * with a route to the end point. The host fills in the app list, start and end points, travel
 * modes, nav type and analytics flag through setters, then shows the dialog, and onCreateDialog
 * builds the list from that state. Each row passes its package name to jumpDefaultMap, which
 * builds a route URI for the Baidu, Gaode or Tencent map app and, when analytics is on, records
 * which one was chosen. A start point is sent only when it has a usable address, while the end
 * point is dereferenced on every route and must be set.
 */
package org.calderel.teleri.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amap.api.services.core.LatLonPoint;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.AppInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * ****************************************************************************
 * Module Name:   NavigateDialogFragment
 * Module Description: 导航 Dialog
 *******************************************************************************/
public class NavigateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * The setters must be called before the dialog is shown, because onCreateDialog builds the
     * list from data. A dialog recreated by the system has no data, and its list is empty.
     */
    public TextView mTvTitle;
    public ListView mLvNavigate;
    public BanmaButton mBtCancel;
    public NavigateAdapter mNavigateAdapter;
    public List<AppInfoBean> data;
    public LatLonPoint mStartGpsPoint, mEndGpsPoint;
    public String mStartAddress, mEndAddress, mBaiduMode, mTencentMode;
    /**
     * Values 1 and 2 choose the analytics detail type; the default 0 means no record is written.
     */
    public int navType = 0;
    /**
     * Decides whether setDataAnalysis runs after a map app is launched.
     */
    public boolean isDataAnalysis;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_navigate, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MapDialog);
        initView(view);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // A 12dp margin on the sides and bottom keeps the full-width sheet off the screen edges.
        dialogWindow.getDecorView().setPadding(UIUtils.dip2px(12.0F), 0, UIUtils.dip2px(12.0F), UIUtils.dip2px(12.0F));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, as tall as its content, anchored to the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        return dialog;
    }


    public void setDataAnalysisFlag(boolean dataAnalysisFlag) {
        isDataAnalysis = dataAnalysisFlag;
    }

    public void setMapData(List<AppInfoBean> list) {
        data = list;
    }

    public void setmStartGpsPoint(LatLonPoint mStartGpsPoint, String mStartAddress) {
        this.mStartGpsPoint = mStartGpsPoint;
        this.mStartAddress = mStartAddress;

    }

    public void setmEndGpsPoint(LatLonPoint mEndGpsPoint, String mEndAddress) {
        this.mEndGpsPoint = mEndGpsPoint;
        this.mEndAddress = mEndAddress;

    }

    public void setNavType(int navType) {
        this.navType = navType;
    }

    public void setmBaiduMode(String mBaiduMode) {
        this.mBaiduMode = mBaiduMode;
    }

    public void setmTencentMode(String mTencentMode) {
        this.mTencentMode = mTencentMode;
    }

    public final void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mLvNavigate = view.findViewById(R.id.lv_navigate);

        mBtCancel = view.findViewById(R.id.tv_cancel);
        mBtCancel.setOnClickListener(this);

        // Created once per fragment instance and bound to the list held at that moment; a later
        // setMapData does not reach an existing adapter.
        if (mNavigateAdapter == null) {
            mNavigateAdapter = new NavigateAdapter(getActivity(), data);
        }
        mLvNavigate.setAdapter(mNavigateAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    public final void startBaiduMap(LatLonPoint startGpsPoint, String start, LatLonPoint endGpsPoint, String end, String baiduMode) {
        String params = "";
        // The origin is sent only when there is a point and its address is neither empty nor the
        // "cannot get" placeholder text.
        if (startGpsPoint != null) {
            if (!TextUtils.isEmpty(start) && !ZXQApplication.getContext().getString(R.string.common_text_cannot_get).equals(start)) {
                params = "origin=" + "latlng:" + startGpsPoint.getLatitude()
                        + "," + startGpsPoint.getLongitude()
                        + "|name:" + Uri.encode(start) + "&";
            }
        }
        // For example, end (39.9, 116.4) named A with mode driving gives
        // destination=latlng:39.9,116.4|name:A&mode=driving&coord_type=gcj02&src=<package>,
        // appended after any origin part.
        params += "destination=latlng:" + endGpsPoint.getLatitude()
                + "," + endGpsPoint.getLongitude()
                + "|name:" + Uri.encode(end)
                + "&mode=" + baiduMode
                + "&coord_type=gcj02&src=" + UIUtils.getPackageName();
        try {
            // Parsed as an intent URI that targets the Baidu package with the bdapp scheme; a
            // malformed URI is only logged.
            Intent intent = Intent.getIntent("intent://map/direction?" + params + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent);
        } catch (URISyntaxException e) {
            LogUtils.w("error to startBaiduMap:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public final void jumpDefaultMap(String mClickMap) {
        String event = null;
        // Any other package name launches nothing and leaves event null.
        if (mClickMap.equals("com.baidu.BaiduMap")) { //百度地图
            startBaiduMap(mStartGpsPoint, mStartAddress, mEndGpsPoint, mEndAddress, mBaiduMode);
            event = "baidu_map";
        } else if (mClickMap.equals("com.autonavi.minimap")) { //高德地图
            // Gaode receives the Baidu mode string, which startGaodeMap maps to its own route
            // type.
            startGaodeMap(mStartGpsPoint, mStartAddress, mEndGpsPoint, mEndAddress, mBaiduMode);
            event="autonavi_map";
        } else if (mClickMap.equals("com.tencent.map")) {//腾讯地图
            startTencentMap(mStartGpsPoint, mStartAddress, mEndGpsPoint, mEndAddress, mTencentMode);
            event="tencent_map";
        }
        if(isDataAnalysis){
            setDataAnalysis(event);
        }

    }

    public final void setDataAnalysis(String event) {
        String detailType = null;
        // Only nav types 1 and 2 are recorded; any other value returns without a record.
        if(navType == 1){
            detailType = "vehicle_guide_detail";
        }else if(navType == 2){
            detailType = "friend_guide_detail";
        }else{
            return;
        }
        IDataRecordBuilder build = Framework.getDataRecord().buildManager();
        // The record carries the chosen app's event name and a fixed "suc" status under the
        // total_map control.
        build.type(event);
        build.typeB("suc");
        Map<String,String> map = build.build();
        Framework.getDataRecord().ctrlClicked("total_map",detailType,map);
    }

    public final void startGaodeMap(LatLonPoint startGpsPoint, String start, LatLonPoint endGpsPoint, String end, String baiduMode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        int typePoint;
        // Only "driving" maps to t=2; any other mode, including null, gives t=4.
        if ("driving".equals(baiduMode)) {
            typePoint = 2;
        } else {
            typePoint = 4;
        }

        String params = "";
        if (startGpsPoint != null) {
            if (!TextUtils.isEmpty(start) && !ZXQApplication.getContext().getString(R.string.common_text_cannot_get).equals(start)) {
                params = "&slat=" + startGpsPoint.getLatitude()
                        + "&slon=" + startGpsPoint.getLongitude()
                        + "&sname=" + Uri.encode(start);
            }
        }
        String url = "androidamap://route?sourceApplication=" + UIUtils.getPackageName() +
                params +
                "&dlat=" + endGpsPoint.getLatitude() +
                "&dlon=" + endGpsPoint.getLongitude() +
                "&dname=" + Uri.encode(end) +
                "&dev=0&m=0&t=" + typePoint;
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public final void startTencentMap(LatLonPoint startGpsPoint, String start, LatLonPoint endGpsPoint, String end, String type) {
        String url = "qqmap://map/routeplan?type=" + type;
        // 起点无法获取时 from 留空
        if (TextUtils.isEmpty(start) || ZXQApplication.getContext().getString(R.string.common_text_cannot_get).equals(start)) {
            // Unlike the other two apps, no start coordinates are ever sent: fromcoord is fixed to
            // CurrentLocation, and only the start name varies.
            url += "&from=";
        } else {
            url += "&from=" + Uri.encode(start);
        }
        url += "&fromcoord=CurrentLocation&to=" + Uri.encode(end)
                + "&tocoord=" + endGpsPoint.getLatitude() + "," + endGpsPoint.getLongitude()
                + "&coord_type=1&policy=0&referer=" + UIUtils.getPackageName();
        Intent tencentIntent = new Intent(Intent.ACTION_VIEW);
        tencentIntent.setData(Uri.parse(url));
        startActivity(tencentIntent);
    }


    class NavigateAdapter extends BaseAdapter {
        public Context mContext;
        public List<AppInfoBean> data;

        public NavigateAdapter(Context context, List<AppInfoBean> data) {
            this.data = data;
            mContext = context;
        }

        @Override
        public int getCount() {
            // A null list gives an empty dialog instead of an exception.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_navigate, null);
                holder.tvMavigate = convertView.findViewById(R.id.tv_navigate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AppInfoBean appInfoBean = data.get(position);
            holder.tvMavigate.setText(appInfoBean.label);
            // Each row's listener captures its own bean, so a tap launches that row's app and then
            // closes the dialog.
            holder.tvMavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpDefaultMap(appInfoBean.packName);
                    dismiss();
                }
            });

            return convertView;
        }

        private class ViewHolder {
            public TextView tvMavigate;
        }
    }


}
