/*
 * Lists travel records as recycler rows, each showing a cover image, title, subtitle, a summary
 * line and a route preview. The constructor builds one placeholder bitmap that every row shares as
 * both its loading and its error image, and one PoiTools that draws each row's route by record id.
 * The owner must call release once the list is no longer shown, because that frees the shared
 * bitmap and the PoiTools.
 */
package org.calderel.teleri.journey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.journey.bean.TravelListBean;
import org.calderel.teleri.journey.view.PoiLineView;
import org.calderel.teleri.security.common.commontool.UITools;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

public class TravelReviewAdapter extends BaseRecyclerAdapter<TravelListBean.TravelBean> {

    public PoiTools poiTools;
    public ImageLoadOptions options;
    public Bitmap bitmapBg;

    public TravelReviewAdapter(Context context, List<TravelListBean.TravelBean> mDatas) {
        super(context, mDatas, R.layout.item_travel_review);
        // Built once at 340 by 201 dp, so every row shares one bitmap rather than allocating its
        // own placeholder.
        bitmapBg = UITools.creatBgBitmap(UIUtils.dip2px(340), UIUtils.dip2px(201),
                Color.parseColor("#EDF0F8"),R.drawable.img_download_default);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmapBg);
        ImageLoadOptions options = ImageLoadOptions.create();
        options.placeholder(drawable);// 加载中显示的灰色块
        options.error(drawable); // 加载失败显示的灰色块
        this.options = options;
        poiTools = new PoiTools();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, TravelListBean.TravelBean data) {
        ImageView img = holder.getView(R.id.travel_img);
        TextView title = holder.getView(R.id.travel_title);
        TextView subTitle = holder.getView(R.id.travel_data);
        TextView place = holder.getView(R.id.travel_subtitle);
        PoiLineView poiView = holder.getView(R.id.poi_view);
        // The view is cleared before each load because holders are reused, and the new image
        // request replaces any earlier one on this view.
        ImageLoad.clearConvertView(img);
        ImageLoad.loadImageWithOptoins(data.getImage(), img, options);
        title.setText(data.getTitle());
        place.setText(data.getSubTitle());
        subTitle.setText(getShowData(data));
        // Route drawing is skipped when poiTools is null; the field is public, so it can be
        // replaced after construction.
        if (poiTools != null) {
            PoiTools.PoiViewCfg cfg = new PoiTools.PoiViewCfg();
            cfg.radius = 5f;
            // These fixed 149 by 93 sizes and the radius of 5 are the settings passed for the
            // row-sized route view.
            cfg.width = 149f;
            cfg.heigh = 93f;
            poiTools.setPoiPathToView(data.getId(), poiView, cfg);
        }
    }

    /**
     * Joins start time, day count and mileage with " | ", using "--" for any missing part. For
     * example, an empty start time, 3 days and 0 mileage give "-- | 3" plus the day unit, then " |
     * --".
     */
    public final StringBuilder getShowData(TravelListBean.TravelBean data){
        StringBuilder builder = new StringBuilder();
        // 开始时间
        if(TextUtils.isEmpty(data.getStartTime())){
            builder.append("--");
        }else {
            builder.append(data.getStartTime());
        }
        builder.append(" | ");
        // 天数
        if(data.getTime() == 0){
            builder.append("--");
        }else {
            builder.append(data.getTime());
            builder.append(mContext.getString(R.string.common_date_day_value));
        }
        builder.append(" | ");
        // 里程数
        if(data.getMileage() == 0d){
            builder.append("--");
        }else {
            builder.append(data.getFormatMileage());
            builder.append(mContext.getString(R.string.common_distance_kilometre));
        }
        return builder;
    }

    /**
     * The placeholder drawable still refers to bitmapBg after it is recycled, so rows must not
     * bind after this call.
     */
    public void release(){
        if (null != bitmapBg) {
            bitmapBg.recycle();
        }
        if(null != poiTools){
            poiTools.release();
        }
    }

}
