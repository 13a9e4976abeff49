/*
 * Backs the address search result list. Result batches arrive through setPositionEntities or
 * mixPositionEntities, get a distance in km from the user's location and are sorted nearest first,
 * then getView renders each row. mSearchKey tags the current query so batches for other keys are
 * dropped. cleanData only marks the list, so old rows stay visible until the next matching batch
 * replaces them. The activity is told whether the list is empty, and postDataAppendChange passes
 * appended data back to it.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySearchAddressBinding;
import com.yunos.zebrax.zebracarpoolsdk.presenter.amap.PositionEntity;
import com.yunos.zebrax.zebracarpoolsdk.ui.SearchAddressActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {
    public static final String TAG = "SearchAddressAdapter";
    /**
     * Holds the very list object setPositionEntities last received, and mixPositionEntities
     * appends into that same object.
     */
    public List<PositionEntity> mPositionEntities;
    public SearchAddressActivity mActivity;
    public ZebraxActivitySearchAddressBinding binding;
    /**
     * Boxed so null can mean no known location; distances are then not computed and entities keep
     * their existing mDistance.
     */
    public Double mMyLatitude;
    public Double mMyLongitude;
    public String mSearchKey;
    /**
     * Set by cleanData and consumed by the next matching mixPositionEntities, which clears the old
     * rows just before adding the new batch.
     */
    public boolean mNeedCleanData;

    public SearchAddressAdapter(SearchAddressActivity activity, ZebraxActivitySearchAddressBinding binding, Double myLatitude, Double myLongitude) {
        mActivity = activity;
        this.binding = binding;
        mMyLatitude = myLatitude;
        mMyLongitude = myLongitude;
        mPositionEntities = new ArrayList<>();
    }

    public void mixPositionEntities(List<PositionEntity> entities, String key) {
        LogUtil.d(TAG, "mixPositionEntities, key: " + key + ", mSearchKey = " + mSearchKey);
        if (entities == null || key == null) {
            return;
        }
        // Batches whose key differs from the current search key are ignored, so late results of an
        // earlier query never mix in; while mSearchKey is null every batch is rejected.
        if (!key.equals(mSearchKey)) {
            return;
        }
        if (mNeedCleanData && mPositionEntities != null) {
            mPositionEntities.clear();
            mNeedCleanData = false;
        }
        LogUtil.d(TAG, "mixPositionEntities, entities.size: " + entities.size());
        // With existing rows, only the new batch is sorted and then appended, so order holds
        // within each batch rather than across the whole list. An empty list goes through
        // setPositionEntities, which also updates the empty view.
        if (mPositionEntities != null && mPositionEntities.size() > 0) {
            if (mMyLatitude != null && mMyLongitude != null) {
                calculateeDistance(entities, new LatLng(mMyLatitude, mMyLongitude));
            }
            mPositionEntities.addAll(entities);
            notifyDataSetChanged();
        } else {
            setPositionEntities(entities);
        }
    }

    public void setPositionEntities(List<PositionEntity> entities) {
        // A null list shows the empty view but leaves the current rows in place.
        if (entities == null) {
            mActivity.setEmptyVisible(true);
            return;
        }
        LogUtil.d(TAG, "setPositionEntities, entities.size: " + entities.size());
        if (mMyLatitude != null && mMyLongitude != null) {
            calculateeDistance(entities, new LatLng(mMyLatitude, mMyLongitude));
            mPositionEntities = entities;
        } else {
            mPositionEntities = entities;
        }
        int listSize = mPositionEntities.size();
        mActivity.setEmptyVisible(listSize == 0 ? true : false);
        notifyDataSetChanged();
    }

    /**
     * 计算出当前位置与传递过来的位置的距离，然后按照距离大小按从小到大顺序排列
     *
     * @param list 进行操组的列表
     * @param latLng  当前位置的经纬度
     * @return 把已经操作好的列表返回
     */
    private List<PositionEntity> calculateeDistance(List<PositionEntity> list, LatLng latLng) {
        double distance;
        try {
            for (int i = 0; i < list.size(); i++) {
                PositionEntity entity = list.get(i);
                // Worked example: 1234 m / 100 = 12.34, rounded to 12, then / 10 = 1.2 km, so
                // distances keep one decimal. Anything under 50 m becomes 0, and getView then
                // shows no distance.
                distance = (double) CalculateLineDistance(new LatLng(entity.latitude, entity.longitude), latLng) / 100;
                distance = Math.round(distance);
                distance = distance / 10;
                // 从高德中得到的距离结果是以米为单位，1公里 = 1000 米
                entity.mDistance = distance;
                LogUtil.d(TAG, "calculateeDistance, name: " + entity.mName + ", latLng:" + entity.latitude + ", " + entity.longitude + ", MyLocation:" + latLng
                        + "Distance:" + distance);
            }

            // The sort is in place, which is what callers rely on, since they ignore the returned
            // list, the same object.
            Collections.sort(list, new Comparator<PositionEntity>() {
                @Override
                public int compare(PositionEntity lhs, PositionEntity rhs) {
                    return Double.compare(lhs.mDistance, rhs.mDistance);
                }
            });
        }catch (Exception e){
            // On any exception the list is returned with whatever distances and order it had
            // reached.
            LogUtil.e(TAG,"calculateeDistance, Exception: "+e);
        }
        return list;
    }

    /**
     * 计算 2 个经纬度之间的距离
     *
     * @param point1 点 1
     * @param point2 点 2
     * @return 两者之间的距离
     */
    public static float CalculateLineDistance(LatLng point1, LatLng point2) {
        return AMapUtils.calculateLineDistance(point1, point2);
    }

    public void cleanData() {
        mNeedCleanData = true;
    }

    @Override
    public int getCount() {
        if (mPositionEntities == null) {
            return 0;
        } else {
            return mPositionEntities.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mPositionEntities == null) {
            return null;
        } else {
            return mPositionEntities.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no data, the view passed in is returned unchanged.
        if (mPositionEntities == null || mPositionEntities.size() == 0) {
            return convertView;
        }

        PositionEntity entity = mPositionEntities.get(position);
        // A row is inflated only when no recycled view is given, and its ViewHolder is kept in the
        // tag so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.zebrax_search_view_recommond, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind resets a reused row to the normal item layout and hides the clean item
        // layout.
        holder.mItem_normal.setVisibility(View.VISIBLE);
        holder.mItem_claen.setVisibility(View.GONE);

        holder.tv_address.setText(entity.address);
        holder.tv_name.setText(entity.mName);
        // A distance of exactly 0, either never computed or rounded down, leaves the distance text
        // empty instead of showing 0.0km.
        if (entity.mDistance != 0) {
            String distance = Double.toString(entity.mDistance) + "km";
            holder.tv_distance.setText(distance);
        } else {
            holder.tv_distance.setText("");
        }
        holder.mItem_Image.setText(R.string.search_map_item_icon);
        return convertView;
    }

    class ViewHolder {
        public TextView tv_address;
        public TextView tv_name;
        public TextView tv_distance;
        public View mItem_normal;
        public View mItem_claen;
        public TextView mItem_Image;

        public ViewHolder(View view) {
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_distance = (TextView) view.findViewById(R.id.tv_my_distance);

            mItem_normal = view.findViewById(R.id.search_item_normal);
            mItem_claen = view.findViewById(R.id.search_item_clean);
            mItem_Image = (TextView) view.findViewById(R.id.search_item_image);
            // Applies the icon typeface to the image TextView, whose text getView sets to
            // search_map_item_icon.
            Typeface iconfont = GlobalUtil.getIconTypeface(GlobalUtil.getApplicationContext());
            mItem_Image.setTypeface(iconfont);
        }
    }

    public void setSearchKey(String key) {
        mSearchKey = key;
    }

    /**
     * Passes the list and key straight to the activity.
     */
    public void postDataAppendChange(final ArrayList<PositionEntity> list, final String key) {
        mActivity.postDataAppendChange(list, key);
    }
}
