/*
 * Shows recommended forum posts with a title, an intro and a rounded icon, in a list that repeats
 * endlessly once it has two or more items. getRealItemCount reports Integer.MAX_VALUE in that
 * case, and onBindViewHolder folds each adapter position back onto the data with a modulo, then
 * binds the row and wires its click itself using the folded index.
 */
package org.calderel.teleri.discovery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.BBSRecommendBean;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.CornerTransformation;
import org.calderel.teleri.ui.utils.glide.CornerType;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

public class BbsAdapter extends BaseRecyclerAdapter<BBSRecommendBean> {

    public ImageLoadOptions options;

    public BbsAdapter(Context context, List<BBSRecommendBean> data) {
        super(context, data, R.layout.item_discovery_bbs);
        // The error image is decoded from resources once and wrapped as a drawable shared by all
        // rows, together with a 4 dp corner transformation on every corner.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dicovery_queshengtu);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

        ImageLoadOptions options = ImageLoadOptions.create();
        options.transform(new CornerTransformation(UIUtils.dip2px(4.0f), CornerType.ALL));
        options.error(drawable);
        this.options = options;
    }

    @Override
    public int getRealItemCount() {
        // With zero or one item the real count is returned, so a single post is not repeated.
        if (mData.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return mData.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Example with three posts and no headers: position 7 gives 7 % 3 = 1, so the second post
        // is bound, and the click listener reports that folded index rather than the raw position.
        final int realPosition = position % mData.size() - getHeadersCount();
        convert(holder, position, mData.get(realPosition));
        // this adapter binds its rows itself, so it wires the row click as the base class does
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, realPosition));
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, BBSRecommendBean data) {
        TextView title = holder.getView(R.id.tv_title);
        TextView subTitle = holder.getView(R.id.tv_subtitle);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        title.setText(data.getRecommend_title());
        subTitle.setText(data.getRecommend_intro());
        ImageLoad.clearConvertView(ivIcon);
        ImageLoad.loadImageWithOptoins(data.getRecommend_icon(), ivIcon, options);
    }
}
