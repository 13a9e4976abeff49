/*
 * Shows up to five vehicle photos, as a row of thumbnails and a ViewPager of large images, and
 * keeps the frame around the selected thumbnail in step with the pager. onCreate builds a join
 * point and hands RestoreAspect a closure that runs onCreate_aroundBody0. That body reads the
 * CarSecData extra, binds the views, loads the thumbnails and then builds the pager pages.
 * Thumbnail clicks and page swipes both go through setImgGroup, which moves the pager and the
 * highlight and records the selection in lastIndex.
 */
package org.calderel.teleri.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.CarSecData;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.CornerTransformation;
import org.calderel.teleri.ui.utils.glide.CornerType;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

public class CarSecImgActivity extends SimpleBaseActivity {
    /**
     * Set once in ajc$preClinit; describes execution of onCreate(Bundle) and is used to build each
     * onCreate join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public ImageButton mBtnClose;
    public ViewPager mVpPicture;
    public List<ImageView> vpDataList;

    /**
     * Sizes imv and key when the fields are initialised, so changing it later resizes neither
     * array; it is also the adapter's page count.
     */
    public int PICTURE_NUM = 5;

    public Rect outRect;
    /**
     * Slots 0 to 4 are overview, front, back, left and right, in the same order as key and the
     * pager pages.
     */
    public ImageView[] imv = new ImageView[PICTURE_NUM];
    public String[] key = new String[PICTURE_NUM];

    public CarSecData data;
    /**
     * Slot whose parent frame is highlighted; starts at 0, so the first setImgGroup call clears
     * frame 0 before it highlights the new slot.
     */
    public int lastIndex = 0;
    /**
     * Side of each square thumbnail in pixels, computed in onCreate before any thumbnail is
     * loaded.
     */
    public int wh = 0;

    /**
     * Original onCreate body, run by RestoreAspect through CarSecImgActivity$AjcClosure1.
     */
    public static final void onCreate_aroundBody0(CarSecImgActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // super.onCreate must run before setContentView and findViewById.
        activity.super$onCreate(savedInstanceState);
        activity.outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(activity.outRect);
        // Five thumbnails share the visible width less 48dp; with a width of 1080px and dip2px(48)
        // returning 144, wh = (1080 - 144) / 5 = 187.
        activity.wh = (activity.outRect.width() - UIUtils.dip2px(48)) / 5;

        // The extra must be present, because initPicView and initVpPicView read its photo map
        // without a null check.
        activity.data = (CarSecData) activity.getIntent().getParcelableExtra("carsec_img_map");
        // The layout must be set before initView looks up the views.
        activity.setContentView(R.layout.activity_security_img);
        activity.initView();
        activity.key[0] = "overview";
        activity.key[1] = "front";
        activity.key[2] = "back";
        activity.key[3] = "left";
        activity.key[4] = "right";
        // Runs after initView, since it loads into the imv slots.
        activity.initPicView(activity.data);

        // The activity itself handles the clicks; onClick maps each view id to a slot.
        activity.mBtnClose.setOnClickListener(activity);
        activity.imv[0].setOnClickListener(activity);
        activity.imv[1].setOnClickListener(activity);
        activity.imv[2].setOnClickListener(activity);
        activity.imv[3].setOnClickListener(activity);
        activity.imv[4].setOnClickListener(activity);

        // Comes last because it needs data and mVpPicture, and its initial setImgGroup needs the
        // thumbnail frames.
        activity.initVpData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // The closure carries the activity, bundle and join point; the body runs only when
            // RestoreAspect's advice proceeds through it. The numeric flag is passed through
            // unchanged.
            aspect.doCreate(new CarSecImgActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable undeclared$) {
            // Rethrows the throwable unchanged, including checked ones, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    public final void initView() {
        imv[0] = (ImageView) findViewById(R.id.imv0);
        imv[1] = (ImageView) findViewById(R.id.imv1);
        imv[2] = (ImageView) findViewById(R.id.imv2);
        imv[3] = (ImageView) findViewById(R.id.imv3);
        imv[4] = (ImageView) findViewById(R.id.imv4);
        mVpPicture = (ViewPager) findViewById(R.id.vp_picture);
        mBtnClose = findViewById(R.id.btn_close);
    }

    public final void initVpData() {
        vpDataList = new ArrayList<>();

        // Builds one full-size page per slot; each shows the large default image until a photo
        // loads.
        for (int i = 0; i < PICTURE_NUM; i++) {
            ImageView imageView = new ImageView(this);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.vehicle_alarm_img_big_default);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            vpDataList.add(imageView);
        }

        // Must follow the loop, because initVpPicView loads into vpDataList by index 0 to 4.
        initVpPicView(data);

        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        mVpPicture.setAdapter(pagerAdapter);

        mVpPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the thumbnail highlight in step when the user swipes.
                setImgGroup(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The initial slot defaults to 0 and must be within 0 to 4, because setImgGroup indexes
        // imv with it.
        int imgIndex = 0;
        if (getIntent() != null) {
            imgIndex = getIntent().getIntExtra("img_index", 0);
            LogUtils.d("imgIndex:" + imgIndex);
        }
        setImgGroup(imgIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.imv0:
                setImgGroup(0);
                break;
            case R.id.imv1:
                setImgGroup(1);
                break;
            case R.id.imv2:
                setImgGroup(2);
                break;
            case R.id.imv3:
                setImgGroup(3);
                break;
            case R.id.imv4:
                setImgGroup(4);
                break;
            default:
                break;
        }
    }

    /**
     * Loads each known photo key into its thumbnail slot and ignores any other key; a slot with no
     * key keeps the image set by the layout.
     */
    public final void initPicView(CarSecData data) {
        for (String key : data.getPhotoMap().keySet()) {
            switch (key) {
                case "overview":
                    loadImg(data.getPhotoMap().get(key), imv[0], wh);
                    break;
                case "front":
                    loadImg(data.getPhotoMap().get(key), imv[1], wh);
                    break;
                case "back":
                    loadImg(data.getPhotoMap().get(key), imv[2], wh);
                    break;
                case "left":
                    loadImg(data.getPhotoMap().get(key), imv[3], wh);
                    break;
                case "right":
                    loadImg(data.getPhotoMap().get(key), imv[4], wh);
                    break;
            }
        }
    }

    /**
     * Same key-to-slot mapping as initPicView, but loads the photos into the pager pages at full
     * size.
     */
    public final void initVpPicView(CarSecData data) {
        LogUtils.d("data.toString():" + data.getPhotoMap().keySet().toString() + ",data.size():" + data.getPhotoMap().keySet().size());
        for (String key : data.getPhotoMap().keySet()) {
            switch (key) {
                case "overview":
                    loadBigImg(data.getPhotoMap().get(key), vpDataList.get(0));
                    break;
                case "front":
                    loadBigImg(data.getPhotoMap().get(key), vpDataList.get(1));
                    break;
                case "back":
                    loadBigImg(data.getPhotoMap().get(key), vpDataList.get(2));
                    break;
                case "left":
                    loadBigImg(data.getPhotoMap().get(key), vpDataList.get(3));
                    break;
                case "right":
                    loadBigImg(data.getPhotoMap().get(key), vpDataList.get(4));
                    break;
            }
        }
    }

    public void setImgGroup(int i) {
        mVpPicture.setCurrentItem(i);

        // Each thumbnail's parent must be a FrameLayout. The old frame is cleared before the new
        // one is set, so when i equals lastIndex the same frame is cleared and then highlighted
        // again.
        FrameLayout lastFrame = (FrameLayout) imv[lastIndex].getParent();
        lastFrame.setBackgroundResource(R.color.transparent);
        FrameLayout frameLayout = (FrameLayout) imv[i].getParent();
        frameLayout.setBackgroundResource(R.drawable.shape_set_ff13d9c9_4dp);

        lastIndex = i;
    }


    /**
     * Serves the prebuilt views in vpDataList; each page object is the view itself, so
     * isViewFromObject compares by identity.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PICTURE_NUM;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = vpDataList.get(position);
            // destroyItem removes the view again, so the same view can be added back when the page
            // is recreated.
            container.addView(view);

            return view;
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

    /**
     * 预警大图加载
     */
    public final void loadBigImg(String url, ImageView imageView) {
        // The placeholder and error image are the same default drawable the pages start with.
        ImageLoadOptions options = ImageLoadOptions.create();
        options.placeholder(R.drawable.vehicle_alarm_img_big_default);
        options.error(R.drawable.vehicle_alarm_img_big_default);
        ImageLoad.loadImageWithOptoins(url, imageView, options);
    }

    /**
     * Loads a thumbnail resized to wh by wh, center-cropped and given 4dp rounded corners, with
     * the small default drawable as placeholder and error image.
     */
    public void loadImg(String url, ImageView imageView, int wh) {
        ImageLoadOptions cropOptions = ImageLoadOptions.create();
        cropOptions.placeholder(R.drawable.vehicle_alarm_img_default);
        cropOptions.error(R.drawable.vehicle_alarm_img_default);
        cropOptions.override(wh, wh);
        cropOptions.centerCrop();
        cropOptions.transform(new CornerTransformation(UIUtils.dip2px(4), CornerType.ALL));
        ImageLoad.loadImageWithOptoins(url, imageView, cropOptions);
    }


    static {
        // Ensures ajc$tjp_0 is set before any instance runs onCreate.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CarSecImgActivity.java", CarSecImgActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.activity.CarSecImgActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 48);
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates as-is without a checked
        // declaration.
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        // Lets the static onCreate_aroundBody0 reach SimpleBaseActivity.onCreate, which a static
        // method cannot call through super.
        super.onCreate(savedInstanceState);
    }
}
