/*
 * Binds friend-location records into selectable gallery cards and keeps one selected card in step
 * with map markers. Tapping a card, or calling resetCheckedFriend with a marker, clears the
 * earlier selection, marks the new record, passes it to the RefreshFriendToMeListener and
 * refreshes the whole list. Avatars load from the record's photo URL with shared circular options,
 * else use a source icon, else a default picture.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.amap.AMapUtil;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.styleable.BanmaGhostLinearLayout;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.utils.VehiclePositionUtils;

/**
 * @Description: 画廊适配器
 */

public class TakeOverGalleryAdapter extends BaseRecyclerAdapter<LatLonPointBean> {

    /**
     * Set to the same context passed to the base class; it hides the base field of the same name.
     */
    public Context mContext;

    public RefreshFriendToMeListener mListener;

    /**
     * Built once in the constructor and shared by every photo load: 23dp square, circle-cropped,
     * with the decoded default avatar as the error image.
     */
    public ImageLoadOptions options;

    public interface RefreshFriendToMeListener {
        /**
         * 设置选中的好友信息
         */
        void getFriendInfo(LatLonPointBean mFriendInfo);
    }

    public TakeOverGalleryAdapter(Context mContext, List<LatLonPointBean> mData, RefreshFriendToMeListener listener) {
        super(mContext, mData, R.layout.item_take_over);
        this.mContext = mContext;
        this.mListener = listener;
        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.pc_pic_touxiang_default);
        BitmapDrawable defult_drawabel = new BitmapDrawable(mContext.getResources(), mBitmap);
        ImageLoadOptions options = ImageLoadOptions.create();
        options.override(DisplayUtil.dip2px(23), DisplayUtil.dip2px(23));
        options.circleCrop();
        options.error(defult_drawabel);
        this.options = options;
    }


    @Override
    public void convert(RecyclerViewHolder holder, final int position, LatLonPointBean data) {
        BanmaGhostLinearLayout llItemLayout = holder.getView(R.id.ll_take_over);
        ImageView ivPhoto = holder.getView(R.id.iv_friend);
        TextView tvNickName = holder.getView(R.id.tv_friend_nick);
        TextView tvTime = holder.getView(R.id.tv_friend_time);
        TextView tvLocation = holder.getView(R.id.tv_friend_resource);
        String mPhotoUrl = data.getmPhotoUrl();
        // With neither a photo URL nor a source, the default avatar is shown.
        if (TextUtils.isEmpty(mPhotoUrl)) {
            // Without a photo URL, a non-empty source picks its icon through VehiclePositionUtils.
            if (!TextUtils.isEmpty(data.getSource())) {
                ivPhoto.setImageResource(VehiclePositionUtils.getInstance().
                        getResId(data.getSource()));
            } else {
                // The loader's state for this view is cleared before the default resource is set,
                // as setPhotoUrl also does before a new load.
                ImageLoad.clearConvertView(ivPhoto);
                ivPhoto.setImageResource(R.drawable.pc_pic_touxiang_default);
            }
        } else {
            setPhotoUrl(mPhotoUrl, ivPhoto);
        }
        String defNickName = mContext.getString(R.string.default_nick_name);
        // An empty friend name falls back to the default nickname string.
        tvNickName.setText(!TextUtils.isEmpty(data.getmFriName()) ? data.getmFriName() : defNickName);
        tvTime.setText(data.getCreateTime());
        tvLocation.setText(VehiclePositionUtils.getInstance().gettxtValue(mContext, data.getSource()));

        //  设置选中状态
        llItemLayout.setSelected(data.isSelected());

        llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Framework.getDataRecord().ctrlClicked("total_map","friend_location");
                // Clears at most one other selected record and stops, which holds while only one
                // record is selected at a time.
                for (int i = 0; i < mData.size(); i++) {   //  注销之前选中的画廊状态
                    if (position == i) continue;
                    if (mData.get(i).isSelected()) {    //  之前选中是画廊状态
                        mData.get(i).setSelected(false);
                        break;
                    }
                }
                // The listener is called before the record is marked and is not null-checked, so
                // it must be set.
                mListener.getFriendInfo(mData.get(position));  //  传递好友位置对象
                mData.get(position).setSelected(true);  //  选中当前画廊
                // A full refresh redraws both the old and the new selected card.
                notifyDataSetChanged();
            }
        });
    }


    public void setPhotoUrl(String url, ImageView iv) {
        ImageLoad.clearConvertView(iv);
        ImageLoad.loadImageWithOptoins(url, iv, options);
    }

    //重置选中的点位，并返回数组坐标
    public int resetCheckedFriend(Marker marker) {
        // Stays 0 when no point matches the marker, so a miss returns the first index although
        // nothing is then selected.
        int currentSelectPosition = 0;
        for (int i = 0; i < mData.size(); i++) {  //  注销之前的选项状态
            if (mData.get(i).isSelected()) {      //  之前选中是画廊状态
                mData.get(i).setSelected(false);
                break;
            }
        }

        for (int i = 0; i < mData.size(); i++) {  //  重新选择当前选中的状态
            LatLng latLng = AMapUtil.convertToLatLng(mData.get(i).getmPoint());
            // Needs exact equality of both coordinates, so the marker must sit at the same point
            // the record holds. Example: a marker at record 2's point selects record 2 and returns
            // 2.
            if (marker.getPosition().latitude == latLng.latitude &&
                    marker.getPosition().longitude == latLng.longitude) {
                mListener.getFriendInfo(mData.get(i));  //  传递好友位置对象
                mData.get(i).setSelected(true);     //  选中当前画廊
                currentSelectPosition = i;
                break;
            }
        }

        notifyDataSetChanged();
        return currentSelectPosition;
    }
}
