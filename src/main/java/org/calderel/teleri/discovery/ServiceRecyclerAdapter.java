/*
 * Binds discovery service entries into fixed-width cells, each with an icon, a title cut to four
 * characters and an optional tag cut by display width. The count is capped at sixteen when the
 * list is longer than that and holds an entry titled "全部". A null entry still takes a position but
 * its cell is hidden. Clicks are routed to one listener, which must be set before binding because
 * it is attached inside bindData.
 */
package org.calderel.teleri.discovery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

public class ServiceRecyclerAdapter extends RecyclerView.Adapter<ServiceRecyclerAdapter.ViewHolder> {

    public List<DiscoveryServiceBean> mDataList;
    public LayoutInflater mLayoutInflater;
    public OnPageRecycleItemClickListener mClickListener;
    public ImageLoadOptions options;
    public Context mContext;
    /**
     * Passed to every ViewHolder, so all cells share one width whatever the layout file declares.
     */
    public int mItemWidth;

    public ServiceRecyclerAdapter(Context context, List<DiscoveryServiceBean> dataList, int itemWidth) {
        options = ImageLoadOptions.create();
        options.placeholder(R.drawable.feedback_logo_small_nor);
        mContext = context;
        mDataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
        mItemWidth = itemWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_discovery_service, parent, false), mItemWidth);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bindData(mDataList.get(position));

    }

    /**
     * The cap applies only when both conditions hold. With 20 entries and one titled "全部", 16 are
     * shown; with 20 entries and no such title, all 20 are shown. Where the "全部" entry sits in the
     * list is not checked.
     */
    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }
        if (mDataList.size() > 16) {
            for (DiscoveryServiceBean service : mDataList) {
                if (service != null) {
                    String title = service.getContentTitle();
                    if (!TextUtils.isEmpty(title) && title.equals("全部")) {
                        return 16;
                    }
                }
            }
        }
        return mDataList.size();
    }

    // 按显示宽度截取：ASCII 字符计 1，其他字符计 2
    public final String handleText(String text, int maxCount) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int len = text.length();
        int count = 0;
        int end = 0;
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);

            if (c < 128) {
                count++;
            } else {
                count += 2;
            }

            // Stops at the character that brings the width exactly to the limit. With maxCount 8,
            // "ab中文字" reaches 1, 2, 4, 6, 8, so end is 4 and the first five characters are kept.
            if (maxCount == count) {
                end = i;
                break;
            }
            if (c >= 128 && maxCount - 1 == count) {
                end = i;
                break;
            }
            // A wide character that jumps past the limit is dropped. With maxCount 8, "abcdefg"
            // reaches 7, and "中" makes 9, so end is 6 and "abcdefg" is returned.
            if (c >= 128 && maxCount + 1 == count) {
                end = i - 1;
                break;
            }
        }
        // The text is returned whole unless the limit was reached and characters remain after the
        // cut point.
        if (count >= maxCount && end + 1 < len) {
            return text.substring(0, end + 1);
        }
        return text;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;
        public TextView tagTv;

        /**
         * Inflated with the parent but not attached, so the layout params exist and can take the
         * adapter's width.
         */
        public ViewHolder(View itemView, int width) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = width;
            imageView = itemView.findViewById(R.id.iv_icon);
            textView = itemView.findViewById(R.id.tv_title);
            tagTv = itemView.findViewById(R.id.tv_tag);
        }


        /**
         * A null entry hides the whole cell instead of leaving an empty slot visible.
         */
        public final void bindData(final DiscoveryServiceBean itemData) {
            if (itemData != null) {
                itemView.setVisibility(View.VISIBLE);
                String title = itemData.getContentTitle();
                // Titles longer than four characters keep their first four, which are passed into
                // the ellipsize format string; shorter titles are shown as they are.
                if (title.length() > 4) {
                    textView.setText(String.format(mContext.getString(R.string.ellipsize), title.substring(0, 4)));
                } else {
                    textView.setText(title);
                }
                String url = itemData.getImgLink();
                ImageLoad.clearConvertView(imageView);
                ImageLoad.loadImageWithOptoins(url, imageView, options);
                String tag = itemData.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    tagTv.setVisibility(View.VISIBLE);
                    // Tags are limited to a display width of 8, where ASCII counts as 1 and other
                    // characters as 2.
                    tag = handleText(tag, 8);
                    tagTv.setText(tag);
                } else {
                    tagTv.setVisibility(View.GONE);
                }
            } else {
                itemView.setVisibility(View.GONE);
            }
            // Attached only if a listener exists at bind time; cells bound earlier keep no click
            // handler until they are bound again.
            if (mClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.onItemClick(itemView, itemData);
                    }
                });

            }
        }


    }

    public void setOnItemClickListener(OnPageRecycleItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnPageRecycleItemClickListener {
        void onItemClick(View view, DiscoveryServiceBean bean);
    }
}
