/*
 * PagerAdapter that pages without end by reporting LOOP_TIMES times as many pages as items and
 * mapping each page back with a modulo. Every page gets a fresh view from mLayoutId, filled by
 * convert with the real index. That view itself is the page key.
 */
package org.calderel.teleri.ui.widget.looppager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.ui.adapter.ViewHolder;

/**
 * 循环翻页的适配器：多于一页时页数放大，第 position 页显示第 position % 实际页数 项
 */
public abstract class BaseLoopPagerAdapter<T> extends PagerAdapter {

    /**
     * With 3 items the pager reports 3000 pages.
     */
    public static final int LOOP_TIMES = 1000;

    public Context mContext;
    public List<T> mData;
    public int mLayoutId;

    public BaseLoopPagerAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        // null data becomes an empty list, so the count is 0.
        mData = data == null ? new ArrayList<>() : data;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, int position, T data);

    public int getRealCount() {
        return mData.size();
    }

    @Override
    public int getCount() {
        // One item or none is not looped: 1 item gives 1 page, and 0 items give 0.
        return getRealCount() > 1 ? getRealCount() * LOOP_TIMES : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page 1502 with 3 items shows item 1502 % 3 = 2.
        int real = position % getRealCount();
        ViewHolder holder = ViewHolder.get(mContext, null, mLayoutId);
        convert(holder, real, mData.get(real));
        container.addView(holder.convertView);
        // The page view is returned as the key object and matched by identity in isViewFromObject.
        return holder.convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
