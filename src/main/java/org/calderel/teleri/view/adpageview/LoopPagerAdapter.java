/*
 * Pages FlashBean images for a LoopViewPager. With more than one item it reports Integer.MAX_VALUE
 * pages and maps each position to a data index by modulo, so the pager can keep moving forward.
 * finishUpdate moves the pager away from the first and last positions without animation. It reads
 * viewPager there, so setViewPager must come first; LoopViewPager.setAdapter does that. Each page
 * loads its image asynchronously and reports clicks with the real data index.
 */
package org.calderel.teleri.view.adpageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Priority;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.adapter.ViewHolder;
import org.calderel.teleri.bean.FlashBean;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.ui.utils.glide.listener.SimpleLoadListener;

public class LoopPagerAdapter<T> extends PagerAdapter {

    public List<T> mData;
    public Context mContext;
    /**
     * Fixed at construction from the data size; data must be non-null, since its size is read
     * there.
     */
    public boolean canLoop = true;
    /**
     * Pager that finishUpdate repositions; set by LoopViewPager.setAdapter.
     */
    public LoopViewPager viewPager;
    public OnItemClickListener mOnItemClickListener;

    public LoopPagerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
        int size = this.mData.size();
        this.canLoop = size > 1;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Maps a pager position to a data index; e.g. position 7 with 3 items gives 1. The zero check
     * avoids division by zero when the list is empty.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int realposition = position % realCount;
        return realposition;
    }

    @Override
    public int getCount() {
        // With one item the pager has a single page and no looping.
        return canLoop ? Integer.MAX_VALUE : 1;
    }

    public int getRealCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so identity is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No view is passed for reuse, and the real index is used so that positions far past the
        // data size still bind a valid item.
        View view = getView(toRealPosition(position), null, container);
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Without looping there are no edges to move away from.
        if (!canLoop) {
            return;
        }
        int position = viewPager.getCurrentItem();

        // Looping with 3 items, position 0 jumps to 3, which maps to the same data index 0, so the
        // jump shows the same image; other positions are set again without animation.
        if (position == 0) {
            position = viewPager.getFirstItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }
        // The exception is caught and printed so that a failed reposition does not break the
        // update.
        try {
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setViewPager(LoopViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, R.layout.item_loop_pager);
        final ImageView imageView = holder.getView(R.id.imageView);
        final ImageView iv_null = holder.getView(R.id.iv_null);
        // The placeholder shows until a bitmap arrives.
        iv_null.setVisibility(View.VISIBLE);
        // With no data there is nothing to bind, and null is returned.
        if (AppUtils.isEmpty(mData)) return null;

        // Items must be FlashBean instances, since each one is cast here.
        FlashBean imgData = (FlashBean) mData.get(position);
        String picUrl = imgData.getImgLink();

        final ImageLoadOptions options = ImageLoadOptions.create();
        options.priority(Priority.HIGH);

        final SimpleLoadListener<Bitmap> mListener = new SimpleLoadListener<Bitmap>() {

            @Override
            public void onCompleted(Bitmap bitmap) {
                // Only a non-null bitmap hides the placeholder, so a failed load leaves it
                // visible.
                if (bitmap != null) {
                    iv_null.setVisibility(View.GONE);
                    imageView.setImageBitmap(bitmap);
                }
            }
        };
        ImageLoad.loadImageByTarget(picUrl, mContext,options, mListener);

        if (mOnItemClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the real data index that getView received, not the pager
                    // position.
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        return holder.getConvertView();
    }
}
