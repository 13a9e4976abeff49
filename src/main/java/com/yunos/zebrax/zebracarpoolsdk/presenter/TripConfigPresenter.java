/*
 * Drives the supply-trip setup panel. initSupplyInfo takes a SupplyDetail, fills the origin,
 * destination, date and time labels, checks the four-seat option, wires the listeners and asks the
 * activity to draw the route. The date and time pickers write back into the shared supplyTrip's
 * depart time and relabel the view. The publish button runs the certification and departure-time
 * checks, then optional face verification, and only then PublishSupplyTrip, which sets the seat
 * count and hands the trip to TripManager. initSupplyInfo must run first because the click
 * handlers read supplyTrip.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.alibaba.security.rp.RPSDK;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetBioDetectTokenCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMainBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AuthManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.BottomSheetAssistant;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ICarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.pickerView.view.TimePickerViewDialog;
import com.yunos.zebrax.zebracarpoolsdk.utils.AnimationUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Also listens to the seat RadioGroup, but only to report the chosen count for tracking. The seat
 * count stored on the trip is read from the group again at publish time.
 */
public class TripConfigPresenter implements RadioGroup.OnCheckedChangeListener {
    public final static String TAG = "TripConfigPresenter";

    /**
     * Every view this presenter touches is reached through binding.tripConfig.
     */
    public ZebraxActivityMainBinding binding;
    public ICarpoolMainActivity mainActivity;

    /**
     * Trip being configured. It is set by initSupplyInfo and changed in place by the date and time
     * refresh methods and by PublishSupplyTrip, so the object sent to TripManager carries every
     * edit made on the panel.
     */
    public SupplyDetail supplyTrip;


    public TripConfigPresenter(ICarpoolMainActivity mainActivity, ZebraxActivityMainBinding binding, BottomSheetAssistant bottomSheetAssistant) {
        this.mainActivity = mainActivity;
        this.binding = binding;
        this.bottomSheetAssistant = bottomSheetAssistant;
    }

    /**
     * Used to reopen the trip-config sheet when face verification fails, is not completed or
     * cannot get its token.
     */
    public BottomSheetAssistant bottomSheetAssistant;

    /**
     * Shared by the date label, time label and publish button. It branches on the clicked view id
     * and sends a tracking event before each action.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int i = v.getId();
            if (i == R.id.tvDate) {
                TrackService.getInstance().sendCustomEvent("configSupplyPage", "selectDate", 0L, null);
                // The picker is preselected from the date text currently shown, which
                // Util.getCalendar parses back, rather than from supplyTrip directly.
                Calendar calendar = Util.getCalendar(binding.tripConfig.tvDate.getText().toString());
                DatePickerDialog dpd = new DatePickerDialog(mainActivity.getActivity(), R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // DatePicker months are zero-based like Calendar.MONTH, so the month
                        // passes through unchanged.
                        refreshDepartDate(year, month, dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();

            } else if (i == R.id.tvTime) {
                TrackService.getInstance().sendCustomEvent("configSupplyPage", "selectTime", 0L, Util.addTrackParams("type", "time"));
                // The time picker starts from the stored depart time, read in the default time
                // zone.
                Date date = new Date(supplyTrip.getDepartTime());

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                TimePickerViewDialog timePickerViewDialog = new TimePickerViewDialog.Builder(mainActivity.getActivity())
                        .setHour(calendar.get(Calendar.HOUR_OF_DAY))
                        .setMinute(calendar.get(Calendar.MINUTE))
                        .setTimeListener((view, hourOfDay, minute) -> {
                            refreshDepartTime(hourOfDay, minute);
                        }).create();
                timePickerViewDialog.show();

            } else if (i == R.id.btnPublish) {
                TrackService.getInstance().sendCustomEvent("configSupplyPage", "publishSupply", 0L, null);
                prePublishCheck();
            }
        }
    };

    /**
     * Gates publishing. Driver certification and car certification must both be true, and the
     * depart time must not be earlier than now. The first failing check shows a toast and returns
     * without publishing.
     */
    private void prePublishCheck() {
        UserInfo userInfo = AccountManager.getInstance().getAccountInfo().getUserInfo();
        if (!userInfo.isDriverCertification()) {
            ToastUtil.showToast("车主认证尚未通过，请耐心等待！");
            return;
        }

        if (!userInfo.isCarCertification()) {
            ToastUtil.showToast("车主认证尚未通过，请耐心等待！");
            return;
        }


        // Compares epoch milliseconds, so a depart time exactly equal to now still passes. An
        // earlier time shakes both the date and time labels.
        if (supplyTrip.getDepartTime() < System.currentTimeMillis()) {
            binding.tripConfig.tvDate.startAnimation(AnimationUtil.shakeAnimation(3));
            binding.tripConfig.tvTime.startAnimation(AnimationUtil.shakeAnimation(3));
            ToastUtil.showToast("出发时间不能小于当前时间");
            return;
        }

        showFaceAuth();

    }

    /**
     * Binds the panel to supplyDetailNow and runs call after the labels are filled and route
     * drawing is requested. Listeners are attached here, so no click can reach the handlers before
     * supplyTrip is set.
     */
    public void initSupplyInfo(SupplyDetail supplyDetailNow, Runnable call) {
        this.supplyTrip = supplyDetailNow;

        binding.tripConfig.btnPublish.setOnClickListener(mClickListener);
        binding.tripConfig.tvDate.setOnClickListener(mClickListener);
        binding.tripConfig.tvTime.setOnClickListener(mClickListener);

        binding.tripConfig.rgSeat.setOnCheckedChangeListener(this);

        binding.tripConfig.tvOriginAddress.setText(supplyTrip.getOriginAddress());
        binding.tripConfig.tvDestAddress.setText(supplyTrip.getDestAddress());
        binding.tripConfig.tvDate.setText(Util.getFriendlyDate(supplyTrip.getDepartTime()));
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeStr = formatter.format(new Date(supplyTrip.getDepartTime()));
        binding.tripConfig.tvTime.setText(timeStr);
        // Four seats is the default. If it was not already checked, this also fires
        // onCheckedChanged, which logs a selectSeat event with count 4.
        binding.tripConfig.rbFourSeat.setChecked(true);

        mainActivity.drawRoute(supplyTrip.getOriginLoc(), supplyTrip.getDestLoc(), null);
        call.run();
    }

    /**
     * Rewrites both labels from supplyTrip's depart time. The date text comes from
     * Util.getFriendlyDate and the time is formatted as 24-hour HH:mm in the default locale.
     */
    private void updateDepartTime() {
        Date date = new Date(supplyTrip.getDepartTime());
        binding.tripConfig.tvDate.setText(Util.getFriendlyDate(supplyTrip.getDepartTime()));
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timeStr = formatter.format(date);
        binding.tripConfig.tvTime.setText(timeStr);
    }

    /**
     * Replaces only the year, month and day. The hour, minute, second and millisecond of the
     * current depart time are kept.
     */
    public void refreshDepartDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(supplyTrip.getDepartTime());
        calendar.setTime(date);

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        supplyTrip.setDepartTime(calendar.getTimeInMillis());

        updateDepartTime();
    }

    /**
     * Replaces only the hour and minute, keeping the day, seconds and milliseconds. Example: a
     * trip departing at 08:30 given refreshDepartTime(17, 5) becomes 17:05 on the same day, and
     * the time label then reads 17:05.
     */
    public void refreshDepartTime(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(supplyTrip.getDepartTime());
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        supplyTrip.setDepartTime(calendar.getTimeInMillis());
        updateDepartTime();


    }

    /**
     * Finalises and submits the trip. Auto-match is set to 0, the seat count is taken from the
     * checked radio button, and on success the activity switches to the demand list.
     */
    public void PublishSupplyTrip() {
        supplyTrip.setAutoMatch(0);
        int id = binding.tripConfig.rgSeat.getCheckedRadioButtonId();
        if (id == R.id.rbFourSeat) {
            supplyTrip.setSeatCount(4);
        } else if (id == R.id.rbThreeSeat) {
            supplyTrip.setSeatCount(3);
        } else if (id == R.id.rbTwoSeat) {
            supplyTrip.setSeatCount(2);
        } else {
            // Reached for the one-seat button and also when nothing is checked (id -1), so the
            // trip is sent with at least one seat.
            supplyTrip.setSeatCount(1);
        }
        supplyTrip.setMemo("备注");
        TripManager.getInstance().publishSupply(supplyTrip, new OnFinishCallback() {
            @Override
            public void onFinish() {
                mainActivity.showDemandListView();
            }

            @Override
            public void onError(int errCode, String errMessage) {

            }

        });
    }


    /**
     * Runs face verification only when the account info says it is needed; otherwise it publishes
     * at once. A pass publishes the trip. A fail, an incomplete result or a token error shows a
     * toast and reopens the trip-config sheet with the current supplyTrip instead of publishing.
     */
    private void showFaceAuth() {
        boolean isNeedBioDetect = AccountManager.getInstance().getAccountInfo().isNeedBioDetect();
        if (isNeedBioDetect) {
            TrackService.getInstance().sendCustomEvent("configSupplyPage", "showFaceAuth", 0L, null);
            AuthManager.getInstance().startRp(mainActivity.getActivity(), "PUBLISH_CHECK", new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(RPSDK.AUDIT audit, String errorCode) {
                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                        ToastUtil.showToast(mainActivity.getActivity().getString(R.string.zebrax_faceauth_success));
                        PublishSupplyTrip();

                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                        ToastUtil.showToast(mainActivity.getActivity().getString(R.string.zebrax_faceauth_failed));
                        bottomSheetAssistant.showTripConfigBehavior(supplyTrip, "bioAuthPage");
                    } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                        // For an incomplete result, the error code picks a suffix that is appended
                        // to the generic incomplete message. Codes not listed leave the suffix
                        // empty.
                        String extra = "";
                        if ("3101".equals(errorCode)) {

                            extra = ": 用户姓名身份证实名校验不匹配";

                        } else if ("3102".equals(errorCode)) {

                            extra = ": 实名校验身份证号不存在";

                        } else if ("3103".equals(errorCode)) {

                            extra = ": 实名校验身份证号不合法";

                        } else if ("3204".equals(errorCode) || "3206".equals(errorCode)) {

                            extra = ": 非本人操作";

                        } else if ("-1".equals(errorCode)) {

                            extra = ": 您取消了认证";

                        }
                        // 实名信息未校验成功，提示用户重新尝试
                        ToastUtil.showToast(mainActivity.getActivity().getString(R.string.zebrax_faceauth_uncomplete) + extra);
                        // 不让走下一个页面
                        bottomSheetAssistant.showTripConfigBehavior(supplyTrip, "bioAuthPage");
                    }

                }
            }, new GetBioDetectTokenCallback() {
                @Override
                public void onGetBioDetectToken(String bioDetectToken) {
                }

                @Override
                public void onError(int errCode, String errDescription) {
                    ToastUtil.showErrorToast(mainActivity.getActivity().getString(R.string.zebrax_faceauth_uncomplete), errCode, errDescription);
                    bottomSheetAssistant.showTripConfigBehavior(supplyTrip, "bioAuthPage");
                }

            });
        } else {
            PublishSupplyTrip();
        }


    }

    /**
     * Only reports the seat choice to tracking and ignores other groups. Any checked id other than
     * the one-, two- or three-seat buttons is counted as 4.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int i = group.getId();
        if (i == R.id.rgSeat) {
            int count = checkedId == binding.tripConfig.rbOneSeat.getId() ? 1 :
                    checkedId == binding.tripConfig.rbTwoSeat.getId() ? 2 :
                            checkedId == binding.tripConfig.rbThreeSeat.getId() ? 3 : 4;
            TrackService.getInstance().sendCustomEvent("configSupplyPage", "selectSeat", 0L, Util.addTrackParams("count", Integer.toString(count)));

        }
    }

}
