/*
 * Binds discovery service entries into grid cells, each showing a title capped at four characters
 * and an icon loaded from the entry's image link. One ImageLoadOptions instance, built in the
 * constructor with a placeholder drawable, is shared by every bound row.
 */
package org.calderel.teleri.discovery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

public class AllServiceRecyclerAdapter extends BaseRecyclerAdapter<DiscoveryServiceBean> {

    public ImageLoadOptions options;

    public AllServiceRecyclerAdapter(Context context, List<DiscoveryServiceBean> data) {
        super(context, data, R.layout.item_discovery_all_service);
        ImageLoadOptions options = ImageLoadOptions.create();
        options.placeholder(R.drawable.feedback_logo_small_nor);
        this.options = options;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, DiscoveryServiceBean data) {
        ImageView imageView = holder.getView(R.id.iv_icon);

        TextView tvTitle = holder.getView(R.id.tv_title);
        String contentTitle = data.getContentTitle();
        // Titles longer than four characters keep only their first four, inserted into the
        // ellipsize format string; a six-character title shows its first four characters through
        // that format.
        if (contentTitle.length() > 4) {
            tvTitle.setText(String.format(mContext.getString(R.string.ellipsize), contentTitle.substring(0, 4)));
        } else {
            tvTitle.setText(contentTitle);
        }
        String imgUrl = data.getImgLink();
        // The icon view goes through ImageLoad.clearConvertView before the new load starts,
        // because holders are reused across positions.
        ImageLoad.clearConvertView(imageView);
        ImageLoad.loadImageWithOptoins(imgUrl, imageView, options);
    }
}
