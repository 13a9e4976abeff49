/*
 * A personal-center card with four entries: welcome voice, driving behaviour, album sync and audio
 * clone. Each entry exists twice, once in a horizontal row and once in a vertical row, so the card
 * can switch layouts. init inflates the layout and wires the clicks. isWelcomeDrivingBehaviorShow
 * reads the vehicle function map, hides the card when no entry is enabled, and chooses the row and
 * separators. Clicks start an activity, route a URI, ask for fine location before opening the
 * album, or navigate with ARouter. Users who are not normal get a mask drawn over the card.
 */
package org.calderel.teleri.personalcenter.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.album.AlbumActivity;
import org.calderel.teleri.album.AlbumSyncManager;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Toast;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.permission.PermissionBackListener;
import org.calderel.teleri.ui.styleable.BanmaMask;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.calderel.teleri.welomevoice.WelcomeVoiceActivity;

public class PCWelcomeCard extends FrameLayout implements View.OnClickListener {
    /**
     * Only one row is visible at a time. This horizontal row is used for one or two enabled
     * entries, and pc_welcome_vertical for three or more.
     */
    public LinearLayout pc_welcome_horizontal;
    public LinearLayout pc_welcome_vertical;

    public PCWelcomeCard(Context context, AttributeSet attr) {
        super(context, attr);
        // init runs before the mask is added, so the mask becomes the last child of this
        // FrameLayout and draws above the inflated layout.
        init(context);
        if (!UserRelationManager.isUserNormal()) {
            BanmaMask banmaMask = new BanmaMask(getContext());
            banmaMask.setScaleType(ImageView.ScaleType.FIT_START);
            // The mask is full width and 80 dp tall, converted to pixels, and FIT_START anchors
            // its image at the top.
            this.addView(banmaMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(80)));
            // The mask is not clickable, so it does not consume touches and taps can reach the
            // entries beneath it.
            banmaMask.setClickable(false);
        }
    }

    public final void init(Context context) {
        // The layout is inflated into this view itself, so every findViewById below searches the
        // inflated children.
        inflate(context, R.layout.pc_welcome, this);
        findViewById(R.id.ll_welcome_voice).setOnClickListener(this);
        findViewById(R.id.ll_welcome_voice2).setOnClickListener(this);
        findViewById(R.id.ll_driver_action).setOnClickListener(this);
        findViewById(R.id.ll_driver_action2).setOnClickListener(this);
        findViewById(R.id.ll_album_sync).setOnClickListener(this);
        findViewById(R.id.ll_album_sync2).setOnClickListener(this);
        pc_welcome_horizontal = (LinearLayout) findViewById(R.id.pc_welcome_horizontal);
        pc_welcome_vertical = (LinearLayout) findViewById(R.id.pc_welcome_vertical);
        // Audio clone entries use a separate listener, which is why onClick has no branch for
        // them.
        findViewById(R.id.ll_audio_clone).setOnClickListener(onAudioCloneClickListener);
        findViewById(R.id.ll_audio_clone2).setOnClickListener(onAudioCloneClickListener);
    }

    @Override
    public void onClick(View v) {
        // The 1500 argument goes to AppUtils.isFastDoubleClick. A click that it reports as a fast
        // repeat opens nothing.
        if (AppUtils.isFastDoubleClick(1500)) return;
        if (v.getId() == R.id.ll_welcome_voice || v.getId() == R.id.ll_welcome_voice2) {
            VehicleFunctionBean bean = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
            // This is the same function-map key that isWelcomeDrivingBehaviorShow uses to show the
            // voice entry. It is read again at click time, so a flag that is now false gives the
            // permission_not_have toast instead of the activity.
            boolean isVoice = (boolean) bean.getFunctionMap().get("9-3-0-0-0");
            if (isVoice) {
                getContext().startActivity(new Intent(getContext(), WelcomeVoiceActivity.class));
            } else {
                AppUtils.showToast(R.string.permission_not_have);
            }
        } else if (v.getId() == R.id.ll_driver_action || v.getId() == R.id.ll_driver_action2) {
            // Driving behaviour is opened through Router with a URI rather than an explicit
            // Intent.
            Router.route("zxq://maindriverBehavior");
        } else if (v.getId() == R.id.ll_album_sync || v.getId() == R.id.ll_album_sync2) {
            // Album sync never opens directly. The activity starts only from the success callback
            // of the permission check.
            checkLocationPermission();
        }
    }

    /**
     * 检查定位权限，然后才能进入albumActivity
     */
    public final void checkLocationPermission() {
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // The context is cast to Activity, so this card must be created with an Activity context.
        CommonDialogPermissionUtil.checkMultPermission((Activity) getContext(),
                permissionList, new PermissionBackListener() {
                    @Override
                    public void actionAllSus() {
                        // On Android 9 (API 28) and above, a granted permission is not enough: GPS
                        // must also be on, otherwise a toast explains this and nothing opens.
                        // Below API 28 the album opens right after the grant.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                            if (AlbumSyncManager.checkGPSOpen(getContext())){
                                navigateToAlbumActivity();
                            }else{
                                Toast.show("针对安卓9及以上系统，需要打开GPS定位服务以确保为车机Wi-Fi。");
                            }
                        }else {
                            navigateToAlbumActivity();
                        }
                    }

                    // When permission is refused nothing happens, and the card stays as it is.
                    @Override
                    public void actionAllHasFailOnce
                            (Activity context, BackListener listener) {
                    }
                });
    }

    public final void navigateToAlbumActivity() {
        getContext().startActivity(new Intent(getContext(), AlbumActivity.class));
        // The entry is recorded under page "me" with event me_photosync_enter after the activity
        // start is requested.
        Framework.getDataRecord().ctrlClicked("me", "me_photosync_enter");
    }

    /**
     * Recomputes all visibility from the current function map, so call it again whenever that data
     * changes. totalNum counts enabled entries, with each entry counting at most once.
     */
    public void isWelcomeDrivingBehaviorShow() {
        // If the rows were not found in the inflated layout, nothing is changed.
        if (pc_welcome_horizontal == null) return;
        VehicleFunctionBean bean = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        boolean isDrivingA = (boolean) bean.getFunctionMap().get("2-5-3-0-0");
        boolean isDrivingB = (boolean) bean.getFunctionMap().get("2-5-2-0-0");
        boolean isDrivingC = (boolean) bean.getFunctionMap().get("2-5-1-0-0");
        int totalNum = 0;
        int drivingNum = 0;
        // Any one of the three driving flags shows the single driving entry, so drivingNum is 0 or
        // 1 like the other counters.
        if (isDrivingA || isDrivingB || isDrivingC) {
            drivingNum = 1;
            totalNum++;
        }
        int voiceNum = (boolean) bean.getFunctionMap().get("9-3-0-0-0") ? 1 : 0;
        totalNum += voiceNum;
        // Album sync counts only when its flag is set and UserRelationManager.isUserOwner() is
        // also true.
        int albumSyncNum = (boolean) bean.getFunctionMap().get("2-12-1-0-0") && UserRelationManager.isUserOwner() ? 1 : 0; //相册同步
        totalNum += albumSyncNum;
        int audioCloneNum = (boolean) bean.getFunctionMap().get("9-4-0-0-0") ? 1 : 0;
        totalNum += audioCloneNum;
        // With nothing enabled, the whole card is hidden, including any mask.
        if (totalNum == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            // Example: driving flag B true, voice true, album flag true but user not owner, and
            // audio clone false gives totalNum 2, so the horizontal row is used. Enabling audio
            // clone as well gives 3 and switches to the vertical row.
            if (totalNum >= 3) {
                pc_welcome_vertical.setVisibility(VISIBLE);
                pc_welcome_horizontal.setVisibility(GONE);
            } else {
                pc_welcome_horizontal.setVisibility(VISIBLE);
                pc_welcome_vertical.setVisibility(GONE);
            }
            if (voiceNum == 0) {
                findViewById(R.id.ll_welcome_voice).setVisibility(GONE);
                findViewById(R.id.ll_welcome_voice2).setVisibility(GONE);
            } else {
                findViewById(R.id.ll_welcome_voice).setVisibility(VISIBLE);
                findViewById(R.id.ll_welcome_voice2).setVisibility(VISIBLE);
            }

            if (drivingNum == 0) {
                findViewById(R.id.ll_driver_action).setVisibility(GONE);
                findViewById(R.id.ll_driver_action2).setVisibility(GONE);
            } else {
                findViewById(R.id.ll_driver_action).setVisibility(VISIBLE);
                findViewById(R.id.ll_driver_action2).setVisibility(VISIBLE);
            }
            if (albumSyncNum == 0) {
                findViewById(R.id.ll_album_sync).setVisibility(GONE);
                findViewById(R.id.ll_album_sync2).setVisibility(GONE);
            } else {
                findViewById(R.id.ll_album_sync).setVisibility(VISIBLE);
                findViewById(R.id.ll_album_sync2).setVisibility(VISIBLE);
            }

            // The driving separator is shown only when voice and driving are both shown.
            if (!(voiceNum == 0 || drivingNum == 0)) {
                findViewById(R.id.line_driver).setVisibility(VISIBLE);
                findViewById(R.id.line_driver2).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.line_driver).setVisibility(GONE);
                findViewById(R.id.line_driver2).setVisibility(GONE);
            }

            // The album separator is shown when album sync appears together with voice or driving.
            // Album sync alone hides it.
            if (!(albumSyncNum == 0 || voiceNum == 0) || !(albumSyncNum == 0 || drivingNum == 0)) {
                findViewById(R.id.line_album_sync).setVisibility(VISIBLE);
                findViewById(R.id.line_album_sync2).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.line_album_sync).setVisibility(GONE);
                findViewById(R.id.line_album_sync2).setVisibility(GONE);
            }

            if (audioCloneNum == 0) {
                findViewById(R.id.line_divider_line_3).setVisibility(GONE);
                findViewById(R.id.ll_audio_clone).setVisibility(GONE);
                findViewById(R.id.line_divider_line_32).setVisibility(GONE);
                findViewById(R.id.ll_audio_clone2).setVisibility(GONE);
            } else {
                findViewById(R.id.ll_audio_clone).setVisibility(VISIBLE);
                findViewById(R.id.ll_audio_clone2).setVisibility(VISIBLE);
                // The divider before audio clone appears only if another entry is shown too. For
                // example, audio clone alone gives totalNum 1, the horizontal row, and no divider.
                if (voiceNum != 0 || drivingNum != 0 || albumSyncNum != 0) {
                    findViewById(R.id.line_divider_line_3).setVisibility(VISIBLE);
                    findViewById(R.id.line_divider_line_32).setVisibility(VISIBLE);
                } else {
                    findViewById(R.id.line_divider_line_3).setVisibility(GONE);
                    findViewById(R.id.line_divider_line_32).setVisibility(GONE);
                }
            }

        }
    }

    public final void navigateToAudioClone() {
        // Navigation goes through an ARouter path. This path has no double-click guard or
        // permission check.
        ARouter.getInstance().build("/main/audioclone").navigation();
    }

    /**
     * This is a field initializer, so it runs before the constructor body calls init and is
     * already non-null there. Both audio clone entries share this one instance.
     */
    public OnClickListener onAudioCloneClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            navigateToAudioClone();
        }
    };

}
