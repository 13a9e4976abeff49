/*
 * Lists points of interest around a location, each row showing a name, an optional distance plus
 * address line, charging or parking availability, and a send-to-car button. The constructor fixes
 * isAuthority once from UserRelationManager, and that value decides whether the button is visible.
 * Clicks are passed to the listener set through setOnSendToCarListener. setOpenGps must supply a
 * location before distances appear, since getView reads isOpenGps and currentLatlng on every bind.
 * getView also measures the first row and stores its height in itemHeight, which
 * getItemHeightValue exposes to callers.
 */
package org.calderel.teleri.searchpoi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaDivider;
import org.calderel.teleri.ui.styleable.BanmaImageView;
import org.calderel.teleri.ui.styleable.BanmaSpannableTextView;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;

public class LocationSendCarAdapter extends BaseAdapter {

    public ArrayList<SdkPoiAroundBean.PoiAroundInfo> msearchBeenList;
    public Context mContext;
    /**
     * May stay null; the click handler checks it at click time, so it can be set after rows are
     * already bound.
     */
    public onSendToCarListener onSendToCarListener;
    //该值决定是否显示距离 默认不显示
    public boolean isOpenGps;
    // 高德 以当前位置计算距离
    public LatLng currentLatlng;
    /**
     * Maps row position to measured pixel height; getView only ever writes the entry for position
     * 0.
     */
    public Map<Integer, Integer> itemHeight = new HashMap<>();
    /**
     * Computed once in the constructor and true when the user is owner or granted, so a later
     * change of role is not reflected in an existing adapter.
     */
    public final boolean isAuthority;

    public static class SearchPoiViewHolder {
        public BanmaTextView search_name;
        public BanmaTextView search_distance_and_address;
        public BanmaTextView tuijie_icon;
        public View send_car;
        public BanmaSpannableTextView search_info_tv;
        public BanmaDivider view_line;
    }

    public LocationSendCarAdapter(ArrayList<SdkPoiAroundBean.PoiAroundInfo> searchBeen, Context mContext) {
        this.msearchBeenList = searchBeen;
        this.mContext = mContext;
        itemHeight.clear();
        if (UserRelationManager.isUserOwner() || UserRelationManager.isUserGrant() ) {
            isAuthority = true;
        } else{
            isAuthority= false;
        }
    }

    public void setOnSendToCarListener(LocationSendCarAdapter.onSendToCarListener listener) {
        onSendToCarListener = listener;
    }

    /**
     * Hides both views when ext is null. Charging info takes precedence over parking info.
     */
    public static void showView(SdkPoiAroundBean.Ext ext, BanmaTextView tuijie_icon, BanmaSpannableTextView
            search_info_tv) {
        // With no ext, both the recommendation icon and the info line are hidden, because a
        // recycled row may still show them from an earlier item.
        if (ext == null) {
            tuijie_icon.setVisibility(View.GONE);
            search_info_tv.setVisibility(View.GONE);
            return;
        }
        if (!StringUtils.isEmpty(ext.spType)) {
            tuijie_icon.setVisibility(View.VISIBLE);
        } else {
            tuijie_icon.setVisibility(View.GONE);
        }

        // Charging info wins over parking: when charging is present, parking is never examined.
        if (ext.charging != null) {
            //展示充电信息
            StringBuilder mStringBuilder = new StringBuilder();

            // When both pile types are full, the whole text is passed as its own highlight, so the
            // entire line is highlighted instead of being split into spans.
            if (ext.charging.dcPileNumFree == 0 && ext.charging.acPileNumFree == 0) {
                mStringBuilder.append("快充已满");
                mStringBuilder.append("慢充已满");
                search_info_tv.setTextWithHighlight(mStringBuilder.toString(), mStringBuilder.toString());
            } else {
                // Each pile type shows either its free count over total or its full label. For
                // example, dc free 3 of 10 with ac free 0 gives 快充空3/共10 慢充已满, and the separating
                // space is added only after the fast-charge total.
                if (ext.charging.dcPileNumFree != 0) {
                    mStringBuilder.append("快充空");
                    mStringBuilder.append(ext.charging.dcPileNumFree);
                    mStringBuilder.append("/共" + ext.charging.dcPileNumTotal + " ");
                } else {
                    mStringBuilder.append("快充已满");
                }
                if (ext.charging.acPileNumFree != 0) {
                    mStringBuilder.append("慢充空");
                    mStringBuilder.append(ext.charging.acPileNumFree);
                    mStringBuilder.append("/" + "共" + ext.charging.acPileNumTotal);
                } else {
                    mStringBuilder.append("慢充已满");
                }
                search_info_tv.setSpannableText(mStringBuilder.toString());
            }
            search_info_tv.setVisibility(View.VISIBLE);
        } else if (ext.parking != null && !StringUtils.isEmpty(ext.parking.numSpaceFree)) {
            // 展示车位信息
            StringBuilder m = new StringBuilder();
            // numSpaceFree is a string, so fullness is tested against "0". Free "5" of total "20"
            // gives 车位空5/共20, while "0" gives the full label followed by /共20.
            if (!"0".equals(ext.parking.numSpaceFree)) {
                m.append("车位空");
                m.append(ext.parking.numSpaceFree);
            } else {
                m.append("车位已满 ");
            }
            m.append("/共" + ext.parking.numSpaceTotal);
            search_info_tv.setSpannableText(m.toString());
            search_info_tv.setVisibility(View.VISIBLE);
        } else {
            search_info_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 是否计算距离
     *
     * @param isOpenGps 是否计算距离
     */
    public void setOpenGps(boolean isOpenGps, LatLng clatlng) {
        this.isOpenGps = isOpenGps;
        this.currentLatlng = clatlng;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list given to the constructor must be non-null.
        return msearchBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return msearchBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchPoiViewHolder holder;
        if (convertView == null) {
            holder = new SearchPoiViewHolder();
            // Inflated with the parent but not attached, so the row gets layout params from the
            // list and the list still decides where to add it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_send_car_item, parent, false);
            holder.search_name = (BanmaTextView) convertView.findViewById(R.id.search_name);
            holder.search_distance_and_address = (BanmaTextView) convertView.findViewById(R.id.search_distance_and_address);
            holder.send_car = convertView.findViewById(R.id.send_car);
            holder.search_info_tv = (BanmaSpannableTextView) convertView.findViewById(R.id.search_info_tv);
            holder.tuijie_icon = (BanmaTextView) convertView.findViewById(R.id.tuijie_icon);
            holder.view_line = (BanmaDivider) convertView.findViewById(R.id.view_line);
            BanmaImageView send_car_img = (BanmaImageView) convertView.findViewById(R.id.send_car_img);
            send_car_img.setTouchable(false);

            convertView.setTag(holder);
        } else {
            holder = (SearchPoiViewHolder) convertView.getTag();
        }

        final SdkPoiAroundBean.PoiAroundInfo searchBean = msearchBeenList.get(position);
        // Visibility is set on every bind because rows are recycled across positions.
        if (isAuthority) {
            holder.send_car.setVisibility(View.VISIBLE);
        } else {
            holder.send_car.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind so that it captures this position's bean,
        // replacing the one left from the row's previous item.
        holder.send_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendToCarListener != null) {
                    onSendToCarListener.onSendToCar(searchBean);
                }
            }
        });
        final SearchPoiViewHolder finalSearchPoiViewHolder = holder;
        // The touch listener only dims the button as press feedback and returns false, so the
        // event is not consumed and the click listener above still fires.
        holder.send_car.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //点击时设置透明度30%
                    case MotionEvent.ACTION_DOWN:
                        finalSearchPoiViewHolder.send_car.setAlpha(0.3f);
                        break;
                    //松开或取消时恢复透明度100%
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        finalSearchPoiViewHolder.send_car.setAlpha(1.0f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        if (isOpenGps) {
            // Straight-line distance in metres from currentLatlng. A result of 0, such as the same
            // point, adds no prefix, and the line shows only the address.
            LatLng searchLatlng = new LatLng(searchBean.lat, searchBean.lng);
            double lineDistance = AMapUtils.calculateLineDistance(currentLatlng, searchLatlng);
            if (lineDistance > 0) {
                // Writes the computed distance back into the bean in the shared list, so other
                // code reading this item sees the value.
                searchBean.distance = lineDistance;
                stringBuilder.append(StringUtils.formatDistance(lineDistance)).append(" | ");
            }
        }
        stringBuilder.append(searchBean.address);
        holder.search_distance_and_address.setText(stringBuilder.toString());
        showView(searchBean.ext, holder.tuijie_icon, holder.search_info_tv);

        if (position == (msearchBeenList.size() - 1)) {
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        holder.search_name.setText(searchBean.poiName);


        // Only the first row is measured: width is capped at the display height minus 12dp, and
        // the height spec 0 means UNSPECIFIED. The result is stored for getItemHeightValue.
        if (position == 0) { // 计算高度
            convertView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.getDisplayHeight()
                    - UIUtils.dip2px(12), View.MeasureSpec.AT_MOST), 0);
            itemHeight.put(position, convertView.getMeasuredHeight());
        }
        return convertView;
    }

    public int getItemHeightValue(int position) {
        // A position that was never measured returns 0; with getView as written, that is every
        // position except 0, and position 0 too until row 0 has been bound.
        if (itemHeight.containsKey(position)) {
            return itemHeight.get(position);
        } else {
            return 0;
        }
    }

    public interface onSendToCarListener {
        void onSendToCar(SdkPoiAroundBean.PoiAroundInfo searchBean);
    }
}
