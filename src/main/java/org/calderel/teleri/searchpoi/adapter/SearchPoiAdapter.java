/*
 * Lists search rows in two modes chosen by inputContent. With no input, it shows history or fuzzy
 * suggestions by keyword; with input, it shows results whose keyword is highlighted against the
 * typed text. Callers set setInputContent and setGpsStatus before the list draws, because getView
 * reads both on every bind. Distance comes from each bean's stored value, not from currentLatlng.
 */
package org.calderel.teleri.searchpoi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

import org.calderel.teleri.R;
import org.calderel.teleri.searchpoi.bean.SearchBean;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.utils.StringUtils;

/**
 * 搜索poi结果adapter
 */
public class SearchPoiAdapter extends BaseAdapter {

    public ArrayList<SearchBean> mSearchBeanList;
    public Context mContext;
    /**
     * Gates the distance display; when false, distance is hidden on every row whatever the bean
     * holds.
     */
    public boolean gps_status;
    public LatLng currentLatlng;
    public String inputContent;

    public static class SearchPoiViewHolder {
        public ImageView seach_location_icon;
        public BanmaTextView search_name;
        public TextView search_address;
        public TextView distance_tv;
    }

    public SearchPoiAdapter(ArrayList<SearchBean> searchBean, Context context) {
        this.mSearchBeanList = searchBean;
        this.mContext = context;
    }

    public void setGpsStatus(boolean gps_status, LatLng currentLatlng) {
        this.gps_status = gps_status;
        this.currentLatlng = currentLatlng;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list passed to the constructor must be non-null.
        return mSearchBeanList.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return mSearchBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchPoiViewHolder holder;
        if (convertView == null) {
            holder = new SearchPoiViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_poi_adapter_layout,
                    null);
            holder.seach_location_icon = (ImageView) convertView.findViewById(R.id.seach_location_icon);
            holder.search_name = (BanmaTextView) convertView.findViewById(R.id.search_name);
            holder.search_address = (TextView) convertView
                    .findViewById(R.id.search_address);
            holder.distance_tv = (TextView) convertView.findViewById(R.id.distance_tv);
            // The name colour never changes per item, so it is set once when the row is inflated
            // rather than on every bind.
            holder.search_name.setTextColor(Color.WHITE);
            convertView.setTag(holder);
        } else {
            holder = (SearchPoiViewHolder) convertView.getTag();
        }

        SearchBean bean = mSearchBeanList.get(position);
        // Empty input means history mode, which shows the plain keyword with an icon chosen by
        // searchType. Only "fuzzy" gets the fuzzy icon; any other value, including null, gets the
        // history icon.
        if(StringUtils.isEmpty(inputContent)) {
            holder.search_name.setText(bean.getSearchKeyword());
            if ("fuzzy".equals(bean.getSearchType())) {
                holder.seach_location_icon.setImageResource(R.drawable.search_ic_fuzzy);
            } else {
                holder.seach_location_icon.setImageResource(R.drawable.search_history_icon);
            }
        } else {
            holder.seach_location_icon.setImageResource(R.drawable.home_icon_location_nor);
            // The typed text is passed as the highlight target within the keyword, and every row
            // in this mode shares the same location icon.
            holder.search_name.setTextWithHighlight(bean.getSearchKeyword(), inputContent);
        }

        if (gps_status) {
            // Distance shows only when it is positive; a stored 0 or a negative value hides it
            // even when GPS is on.
            if (bean.getDistance() > 0) {
                holder.distance_tv.setVisibility(View.VISIBLE);
                holder.distance_tv.setText(StringUtils.formatDistance(bean.getDistance()));
            } else {
                holder.distance_tv.setVisibility(View.GONE);
            }
        } else {
            holder.distance_tv.setVisibility(View.GONE);
        }
        // An empty address hides the address view, so the row collapses instead of keeping an
        // empty line.
        if(StringUtils.isEmpty(bean.getAddress())) {
            holder.search_address.setVisibility(View.GONE);
        } else {
            holder.search_address.setVisibility(View.VISIBLE);
            holder.search_address.setText(bean.getAddress());
        }
        return convertView;
    }
}
