/*
 * Shows the details of one travel record passed in the intent, and lets the user share or save a
 * snapshot of it. onCreate fills the text fields, falls back to "--" or hides a view when a value
 * is missing, sets up the image carousel, and draws the route once the route view has been laid
 * out. The share button draws view_container into a JPEG, then opens the share panel with that
 * file's path. Choosing the save option copies the file into the album folder and registers it
 * with MediaStore. onDestroy releases the PoiTools.
 */
package org.calderel.teleri.journey;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.journey.bean.TravelListBean;
import org.calderel.teleri.journey.view.PoiLineView;
import org.calderel.teleri.security.common.commontool.FileTools;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.OnShareListener;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.widget.looppager.LoopViewPager;
import org.calderel.teleri.widget.ViewPagerIndicator;

public class TravelReviewDetailActivity extends SimpleBaseActivity {

    /**
     * Filled only when the intent has extras; otherwise it stays null and no fields are populated.
     */
    public TravelListBean.TravelBean data;
    public PoiTools                  poiTools;
    /**
     * The view that goToShare captures as the shared picture; it is assigned only in the intent
     * branch of onCreate.
     */
    public View                      viewContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreenAndTransparentStatusBar();
        setPageName("trip_review_detail");

        setContentView(R.layout.activity_travel_review_detail);

        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((ImageView)findViewById(R.id.right)).setOnClickListener(v -> goToShare());

        if (null != getIntent() && null != getIntent().getExtras()) {
            // The record arrives as a Serializable extra under "travel_data", and the cast assumes
            // the sender stored a TravelBean there.
            data = (TravelListBean.TravelBean) getIntent().getSerializableExtra("travel_data");
            poiTools = new PoiTools();
            ((TextView) findViewById(R.id.travel_title)).setText(data.getTitle());
            ((TextView) findViewById(R.id.travel_subtitle)).setText(data.getSubTitle());
            if (TextUtils.isEmpty(data.getStartPoint())) {
                findViewById(R.id.place_start).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.place_start)).setText(data.getStartPoint());
            }
            if (TextUtils.isEmpty(data.getEndPoint())) {
                findViewById(R.id.place_end).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.place_end)).setText(data.getEndPoint());
            }
            // 出行时间
            if (TextUtils.isEmpty(data.getStartTime())) {
                ((TextView) findViewById(R.id.travel_data)).setText("--");
            } else {
                ((TextView) findViewById(R.id.travel_data)).setText(data.getStartTime());
            }
            // 天数
            if (data.getTime() == 0) {
                ((TextView) findViewById(R.id.travel_day)).setText("--");
            } else {
                // The numeric day count is turned into a String so that getConnectText can size it
                // separately from the unit.
                StringBuilder builder = new StringBuilder();
                builder.append(data.getTime());
                ((TextView) findViewById(R.id.travel_day)).setText(getConnectText(builder.toString(), getString(R.string.common_date_day_value)));
            }
            // 里程
            if (data.getMileage() == 0d) {
                ((TextView) findViewById(R.id.travel_distance)).setText("--");
            } else {
                ((TextView) findViewById(R.id.travel_distance)).setText(getConnectText(data.getFormatMileage(), getString(R.string.common_distance_kilometre)));
            }
            // 设置轮播图
            LoopViewPager viewPager = (LoopViewPager) findViewById(R.id.viewPager);
            ViewPagerIndicator indicator = (ViewPagerIndicator) findViewById(R.id.indicator);
            viewContainer = findViewById(R.id.view_container);
            JourneyLoopPagerAdapter adapter = new JourneyLoopPagerAdapter(this, data.getImages());
            viewPager.setAdapter(adapter);
            // The indicator is sized from getRealCount instead of the pager's own count.
            indicator.setViewPager(viewPager, adapter.getRealCount());
            // 布局完成后按控件实际尺寸绘制轨迹
            final PoiLineView poiLineView = (PoiLineView) findViewById(R.id.poi_view);
            poiLineView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the route is drawn
                    // once using the view's measured size.
                    poiLineView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (poiTools != null) {
                        PoiTools.PoiViewCfg cfg = new PoiTools.PoiViewCfg();
                        cfg.radius = 5;
                        // The measured pixel sizes are converted with px2dip, so the route
                        // settings match the view's real size rather than the fixed sizes the list
                        // rows use.
                        cfg.width = DisplayUtil.px2dip(poiLineView.getWidth());
                        cfg.heigh = DisplayUtil.px2dip(poiLineView.getHeight());
                        poiTools.setPoiPathToView(data.getId(), poiLineView, cfg);
                    }
                }
            });
        }
    }

    public final void goToShare() {
        commitEvent("", "trip_review_share");
        showLoadingDialog();
        // The snapshot and file write run on the main thread, where the view hierarchy may be
        // drawn safely. The share panel opens on the main thread with the saved path.
        Observable<String> urlObservable = Observable.create(e -> {
            // getLocalPic throws when the write fails. Observable.create then passes the error to
            // the error handler, which only closes the loading dialog.
            e.onNext(getLocalPic(viewContainer));
            e.onComplete();
        });
        Disposable disposable = urlObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localPath -> {
                    closeLoadingDialog();
                    // This local list hides the data field and holds the type codes passed with
                    // the view tag to createSameTag.
                    List<Integer> data = new ArrayList<>();
                    data.add(1);
                    data.add(2);
                    data.add(8);
                    data.add(16);
                    data.add(4);
                    data.add(512);
                    data.add(64);
                    data.add(128);
                    // The tag carries the snapshot's local path, so the share panel works on the
                    // saved JPEG.
                    ViewTag viewTag = new ViewTag(1).setShareType(1).setLoaclPath(localPath);
                    ShareUtil.getInstance()
                            .createSameTag(data,viewTag)
                            .show(this)
                            .setShareListener(new OnShareListener() {
                                @Override
                                public void onGotoShare(int type, ViewTag viewTag) {
                                    // 保存到相册
                                    if (type == 512) {
                                        String modifyPicPath = getDirAbPath();
                                        // A copy goes into the album folder, and the temp snapshot
                                        // stays in place for the next share.
                                        FileTools.copyFile(localPath, modifyPicPath);
                                        ContextWrapper mContext = TravelReviewDetailActivity.this;
                                        File file = new File(modifyPicPath);
                                        try {
                                            // insertImage throws FileNotFoundException when the
                                            // file cannot be read, which shows the failure toast.
                                            // The panel is dismissed in both cases.
                                            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(),
                                                    file.getName(), null);
                                            Intent intent = new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            Uri uri = Uri.fromFile(file);
                                            intent.setData(uri);
                                            // The media scanner broadcast for the copied file's
                                            // URI lets gallery apps find the file under travelPic.
                                            mContext.sendBroadcast(intent);
                                            toast(R.string.travel_detail_save_pic_sus);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                            toast(R.string.travel_detail_save_pic_fail);
                                        }
                                        ShareUtil.dismiss();
                                    }
                                }
                            });
                }, throwable -> closeLoadingDialog());
        // The subscription is added to the base class's composite disposable.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Builds the album folder path, then "travelPic", then a name with a timestamp, separated by
     * File.separator.
     */
    public final String getDirAbPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtils.getAlbumDir(ZXQApplication.getContext()));
        sb.append(File.separator);
        sb.append("travelPic");
        sb.append(File.separator);
        sb.append(getSavePicName());
        return sb.toString();
    }

    /**
     * The pattern gives a four-digit year, month and day, an underscore, then hours, minutes and
     * seconds, all in a fixed locale. Two saves in the same second get the same name.
     */
    public final String getSavePicName() {
        Date currentTime = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CANADA);
        StringBuilder sb = new StringBuilder();
        sb.append("travel_review_").append(ft.format(currentTime)).append(".jpg");
        return sb.toString();
    }

    /**
     * Returns "--" for empty content. Otherwise the content is set at 19 dp and the unit at 11 dp.
     * For "3" plus the day unit, start is 1: span [0,1) is 19 dp and span [1, end) is 11 dp.
     */
    public final SpannableStringBuilder getConnectText(String content, String strTag) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder("--");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int start = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(19, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(strTag);
        builder.setSpan(new AbsoluteSizeSpan(11, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final String getLocalPic(View v) {
        // RGB_565 has no alpha channel, so transparent areas come out opaque. A view with zero
        // width or height makes createBitmap throw.
        Bitmap cacheBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cacheBitmap);
        v.draw(canvas);

        String picPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "zxq" + File.separator + "temp" + File.separator + "pic";
        // Every snapshot goes to the same fixed file name, so each share overwrites the one
        // before.
        File file = new File(picPath, "temp.jpg");

        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                // Missing parent folders are created before the file, because createNewFile fails
                // when the folder does not exist.
                file.createNewFile();
            } else {
                // An existing file is only marked for deletion at VM exit, and the stream below
                // then overwrites it.
                file.deleteOnExit();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Saved as JPEG at quality 80.
            cacheBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // The bitmap is recycled on every path. A failed write throws instead of returning the path.
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
            }
        }

        return file.getAbsolutePath();
    }

    @Override
    public void onDestroy() {
        if (null != poiTools) {
            // Releases the route drawing resources before the base class tears down.
            poiTools.release();
        }
        super.onDestroy();
    }
}
