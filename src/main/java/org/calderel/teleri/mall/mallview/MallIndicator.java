/*
 * Shows a four-tab title bar with a sliding underline and keeps it in step with a ViewPager. A tab
 * click reports the tab index to an optional listener and switches the pager; the pager's
 * page-selected callback then recolors the titles and animates the underline. Until setupViewPager
 * gets a pager with an adapter, clicks reach only the listener.
 */
package org.calderel.teleri.mall.mallview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.UIUtils;

public class MallIndicator extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public TextView mTitle1;
    public TextView mTitle2;
    public TextView mTitle3;
    public TextView mTitle4;
    public List<TextView> mViews = new ArrayList<>();
    public View mSlide;
    public LinearLayout mllgp;

    public int selectorColor = Color.parseColor("#13D9C9");
    public int unselectorColor = Color.parseColor("#000000");

    public ViewPager mViewPager;
    public OnClickTitleTabListener mListener;

    public MallIndicator(Context context) {
        this(context, null);
    }

    public MallIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each title is tagged with its list index so onClick can recover the tab number straight from
     * the clicked view.
     */
    public final void init(Context context) {
        View v = View.inflate(context, R.layout.mall_fragment_indicator, null);
        addView(v);
        mllgp = findViewById(R.id.ll_title);

        mTitle1 = findViewById(R.id.title1);
        mTitle2 = findViewById(R.id.title2);
        mTitle3 = findViewById(R.id.title3);
        mTitle4 = findViewById(R.id.title4);
        mViews.add(mTitle1);
        mViews.add(mTitle2);
        mViews.add(mTitle3);
        mViews.add(mTitle4);
        mSlide = findViewById(R.id.slide);
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setTag(i);
            mViews.get(i).setOnClickListener(this);
        }
    }

    // 初始化指示器偏移量
    public final void initSlide(int index) {
        // Each tab gets a quarter of the width, and the 45dp underline is centered in its quarter;
        // 315dp stands in while the view is unmeasured. For example, with a width of 1080 px and
        // 45dp equal to 135 px, margin is 270 and tab 2 gets 540 + (270 - 135) / 2 = 607.
        int width = getMeasuredWidth();
        if(width == 0){
            width = UIUtils.dip2px(315);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mSlide.getLayoutParams();
        int margin = width / 4;
        lp.leftMargin = index * margin + (margin - UIUtils.dip2px(45)) / 2;
        mSlide.setLayoutParams(lp);
    }

    public final void slideAnim(int index) {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mSlide.getLayoutParams();
        // Uses the same target formula as initSlide but takes the measured width only, so it
        // assumes the bar has been laid out.
        int margin = (getMeasuredWidth() / 4);
        ValueAnimator valueAnimator = new ValueAnimator();
        int start = lp.leftMargin;
        int end = margin * index + (margin - UIUtils.dip2px(45)) / 2;

        valueAnimator.setFloatValues(start, end);
        // Each frame truncates the animated value into the shared layout params and reapplies
        // them, moving the underline step by step over the 300 ms run.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                lp.leftMargin = value.intValue();
                mSlide.setLayoutParams(lp);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public void addTitles(List<String> titles) {
        if(titles==null){
            return;
        }
        // Expects at least four titles: a shorter list throws IndexOutOfBoundsException, and
        // entries past the fourth are ignored.
        for(int i=0;i<4;i++) {
            mViews.get(i).setText(titles.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the page switch; setCurrentItem to a different page fires
        // onPageSelected, which updates the colors and the underline.
        int index = (int)v.getTag();
        if(null != mListener){
            mListener.clickTitleTab(index);
        }
        if(null != mViewPager){
            mViewPager.setCurrentItem(index);
        }
    }

    public void setupViewPager(ViewPager viewPager){
        // Without an adapter the pager is not stored, so clicks will not change pages and page
        // changes will not move the underline.
        if(viewPager == null || viewPager.getAdapter() == null){
            return;
        }
        this.mViewPager = viewPager;
        initSlide(mViewPager.getCurrentItem());
        initTextColor(mViewPager.getCurrentItem());
        // setOnPageChangeListener replaces any listener previously set this way on the pager.
        mViewPager.setOnPageChangeListener(this);
    }

    public void setListener(OnClickTitleTabListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initTextColor(position);
        slideAnim(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnClickTitleTabListener{

        void clickTitleTab(int index);
    }

    /**
     * A position outside 0 to 3 leaves every title in unselectorColor.
     */
    public final void initTextColor(int position) {
        for(int i=0;i<mViews.size(); i++) {
            if(i == position){
                mViews.get(i).setTextColor(selectorColor);
            } else {
                mViews.get(i).setTextColor(unselectorColor);
            }
        }
    }
}
