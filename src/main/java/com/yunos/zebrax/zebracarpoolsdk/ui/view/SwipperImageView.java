/*
 * Shows a swipeable carousel of three fixed guide images, each with a caption and a row of thin
 * indicator bars beneath. Construction inflates the layout, builds one bar and one ImageView per
 * image resource, and hands the prebuilt views to a ViewPager adapter. A single Handler runnable
 * advances the page every DELAY milliseconds and reschedules itself. The page-change listener
 * pauses advancing during a drag and keeps currentItem, caption and bar colors in step with the
 * shown page. The pending runnable is cleared when the view leaves the window and reposted when it
 * returns.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SwipperImageView extends FrameLayout {

    public static final String TAG = "SwipperImageView";

    /**
     * Auto-advance interval in milliseconds, passed to every postDelayed call.
     */
    public static final int DELAY = 3000;

    public ViewPager mImageViewPager;
    public TextView mDescriptionText;

    public List<View> mDotsIV;
    public List<View> mPagesIV;
    /**
     * Parallel to descriptionList: index i of both lists describes page i, and onPageSelected
     * reads the caption by the same position, so the two lists must stay the same length.
     */
    public List<Integer> imageResList = new ArrayList<>();
    public List<String> descriptionList = new ArrayList<>();

    public Context mContext;

    public Handler mHandler = new Handler();

    /**
     * Cleared while the user drags the pager; the runnable keeps rescheduling but skips advancing
     * while it is false.
     */
    public boolean isAutoPlay;

    public int currentItem;

    public SwipperImageView(Context context) {
        this(context, null);
    }

    public SwipperImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mPagesIV = new ArrayList<>();
        mDotsIV = new ArrayList<>();
        imageResList.add(R.mipmap.img_binding_0);
        descriptionList.add("连接并打开车盒，进入地图");
        imageResList.add(R.mipmap.img_binding_1);
        descriptionList.add("点击地图右侧顺风车按钮");
        imageResList.add(R.mipmap.img_binding_2);
        descriptionList.add("扫描顺风车盒绑定二维码");
        initContent();
    }

    private void initContent(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.zebrax_layout_swiper_image_view, SwipperImageView.this, true);
        mImageViewPager = (ViewPager) findViewById(R.id.vp_image);
        mDescriptionText = findViewById(R.id.tv_description);
        LinearLayout dotsContainer = (LinearLayout) contentView.findViewById(R.id.dots);

        int iconSize = imageResList.size();

        // One bar per image resource, each 28 dp wide and 2 dp tall with 4 dp on each side,
        // starting in the dimmed color (black at alpha 51, about 20 percent opacity).
        for (int i = 0; i < iconSize; i++) {
            View mDot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(mContext, 28), DisplayUtil.dp2px(mContext, 2));
            lp.leftMargin = DisplayUtil.dp2px(mContext, 4);
            lp.rightMargin = DisplayUtil.dp2px(mContext, 4);
            dotsContainer.addView(mDot, lp);
            mDot.setBackgroundColor(Color.argb(51,0,0,0));
            mDotsIV.add(mDot);
        }

        for (int iconRes: imageResList) {
            ImageView img = new ImageView(mContext);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            img.setImageResource(iconRes);
            mPagesIV.add(img);
        }

        mImageViewPager.setAdapter(new TopPagerAdapter());// 设置一个pager的适配器
        mImageViewPager.setFocusable(true);
        mImageViewPager.setCurrentItem(currentItem);// 设置当前图片
        // The page-change listener is attached only after this line, so the first bar is
        // highlighted by hand here.
        mDotsIV.get(currentItem).setBackgroundColor(Color.argb(255,39,220,219));
        mImageViewPager.addOnPageChangeListener(new TopOnPageChangeListener());// 页面变化时的监听器
        startCarousel();
    }

    /**
     * Posts the first tick; onAttachedToWindow later removes and reposts it, so only one tick is
     * left pending.
     */
    private void startCarousel(){
        isAutoPlay = true;
        mHandler.postDelayed(task, DELAY);
    }

    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay) {
                // Wraps around: with three pages, currentItem 2 gives (2 + 1) % 3 = 0, back to the
                // first image.
                currentItem = (currentItem + 1) % mPagesIV.size();
                mImageViewPager.setCurrentItem(currentItem);
                mHandler.postDelayed(task, DELAY);
            } else {
                // Still reposted while paused, so auto-play resumes once a drag ends without
                // needing a new post.
                mHandler.postDelayed(task, DELAY);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    class TopOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // 1 and 2 are ViewPager's dragging and settling states; idle (0) leaves the flag
            // unchanged.
            switch (arg0) {
                case 1://正在滑动
                    isAutoPlay = false;
                    break;
                case 2://滑动完毕
                    isAutoPlay = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            mDescriptionText.setText(descriptionList.get(position));
            // Highlights only the bar at position and dims all the others.
            for (int i = 0; i < mDotsIV.size(); i++) {
                if (i == position) {
                    mDotsIV.get(i).setBackgroundColor(Color.argb(255,39,220,219));
                } else {
                    mDotsIV.get(i).setBackgroundColor(Color.argb(51,0,0,0));
                }
            }
        }
    }

    class TopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPagesIV.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPagesIV.get(position));
            return mPagesIV.get(position);
        }
    }
}
