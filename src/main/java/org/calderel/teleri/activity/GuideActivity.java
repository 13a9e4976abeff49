/*
 * Shows a full-screen, swipeable run of three guide images with a row of indicator dots and a
 * start button. onCreate requests no title and fullscreen before setContentView, then initViews
 * finds the views and setupPager builds one ImageView page and one dot per drawable. The page
 * listener keeps only the current page's dot selected and shows the start button on any page
 * except the first. The start button either just finishes, when launched with setting_to_guide
 * equal to "setting", or opens LoginActivity and then finishes.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.util.AppInfo;
import org.calderel.teleri.util.DensityUtils;

/**
 * guide page activity
 */
public class GuideActivity extends Activity {
    ImageView startButton;
    LinearLayout dotsLayout;

    private ViewPager viewPager;

    /**
     * Its length drives both the page loop and the dot loop, so dot i always belongs to page i.
     */
    private int[] guideImageIds;

    List<View> guidePages;

    private GuidePagerAdapter pagerAdapter;

    /**
     * The setting_to_guide extra; null when absent or when the Intent is null.
     */
    String fromSetting;

    int deviceType;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        startButton = (ImageView) findViewById(R.id.imv_guide_start);
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots_group);
    }

    /**
     * Set up guide pages
     */
    private void setupPager() {

        Intent intent = getIntent();
        if (intent != null) {
            fromSetting = intent.getStringExtra("setting_to_guide");
        }
        guideImageIds = new int[]{
                R.drawable.zxq_guide_guide01,
                R.drawable.zxq_guide_guide02,
                R.drawable.zxq_guide_guide03
        };

        guidePages = new ArrayList<View>();
        // Pages are ImageViews built once and held in guidePages; the adapter adds and removes
        // these same instances instead of creating new ones.
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(guideImageIds[i]);
            guidePages.add(imageView);
        }

        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.selector_guide_dot_bg);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot gets a 17dp left margin converted to pixels, except the first, which is
            // reset to 0 so the row starts flush.
            parms.setMargins(DensityUtils.dip2px(this, 17.0F), 0, 0, 0);
            if (i == 0) {
                parms.setMargins(0, 0, 0, 0);
            }
            imageView.setLayoutParams(parms);
            // The first dot starts selected because the pager opens on page 0.
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotsLayout.addView(imageView);
        }

        pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The start button is hidden only on page 0 and shown on pages 1 and 2.
                if (position != 0) {
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.GONE);
                }
                // The modulo keeps the index inside the dot row; with 3 pages, positions 0 to 2
                // map to themselves.
                int selectedIndex = position % guideImageIds.length;
                for (int i = 0; i < guideImageIds.length; i++) {
                    if (i == selectedIndex) {
                        dotsLayout.getChildAt(selectedIndex).setSelected(true);
                    } else {
                        dotsLayout.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal keeps a null fromSetting on the login branch.
                if ("setting".equals(fromSetting)) {
                    finish();
                } else {
                    Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        deviceType = AppInfo.getDeviceType();
        initViews();
        setupPager();
    }

    /**
     * Guide Pager Adapter
     */
    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Returns 0 while guidePages is still null.
            return guidePages == null ? 0 : guidePages.size();
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view, so identity comparison matches a page to its
            // view.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for the position; destroyItem removes that same view, so it
            // is never attached to the container twice.
            View pagerV = guidePages.get(position);
            container.addView(pagerV);
            return pagerV;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
