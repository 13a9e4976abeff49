/*
 * Shows a fixed list of ready-made views as pages. instantiateItem adds the view at a position to
 * the container and returns that same view as the page key, isViewFromObject matches views by
 * identity, and destroyItem removes the view again.
 */
package org.calderel.teleri.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @description: ViewPagerAdapter
 */
public class ViewPagerAdapter<T extends View> extends PagerAdapter {

    public String[] titles;
    public List<T> mPageViews;

    public ViewPagerAdapter(List<T> mPageViews) {
        this.mPageViews = mPageViews;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mPageViews == null ? 0 : mPageViews.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by page position, so when set it needs at least as many entries as
        // mPageViews, or an ArrayIndexOutOfBoundsException results.
        return titles == null ? super.getPageTitle(position) : titles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mPageViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mPageViews.get(position));
        return mPageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
