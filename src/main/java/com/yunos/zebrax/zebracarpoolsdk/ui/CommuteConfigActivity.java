/*
 * Lets the user set a commute route (home and company addresses plus two times) and save it.
 * onCreate reads the caller's location and city from intent extras, builds a
 * SetCommuteTripPresenter over the data binding and has it fill in the current commute info. One
 * click listener routes taps: address rows open SearchAddressActivity for a result, time rows open
 * a picker that starts from the shown text, and Save asks the presenter to validate before saving
 * and closing. onActivityResult passes the chosen place back to the presenter, using the request
 * code to tell which search returned.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySetCommuteTripBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.presenter.SetCommuteTripPresenter;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.pickerView.view.TimePickerViewDialog;
import com.yunos.zebrax.zebracarpoolsdk.utils.AnimationUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.Calendar;

public class CommuteConfigActivity extends BaseActivity {

    public Context context;
    public SetCommuteTripPresenter presenter;
    public ArrayAdapter<CharSequence> arrayAdapter;
    public ZebraxActivitySetCommuteTripBinding binding;
    /**
     * Request codes for the two address searches; onActivityResult uses them to tell home from
     * company, so the two values must differ.
     */
    public static final int ACTIVITY_RESULT_FLAG_SEARCH_HOME = 101;
    public static final int ACTIVITY_RESULT_FLAG_SEARCH_COMPANY = 102;
    /**
     * Caller's position, read in onCreate with 0.0 as the default when an extra is missing, and
     * passed unchanged to every address search.
     */
    public double mLoactionLatitude;
    public double mLoactionLongtitude;
    /**
     * City name from the intent; null when the launching intent carried no "city" extra.
     */
    public String mMyCityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_set_commute_trip);
        mLoactionLatitude = getIntent().getDoubleExtra("latitude", 0.0);
        mLoactionLongtitude = getIntent().getDoubleExtra("longitude", 0.0);
        mMyCityName = getIntent().getStringExtra("city");
        // The cast is needed because this class extends the raw BaseActivity, so the inherited
        // bindingView is not typed to this layout's binding.
        binding = (ZebraxActivitySetCommuteTripBinding) this.bindingView;
        presenter = new SetCommuteTripPresenter(binding);
        // The presenter fills the views from stored commute info before any click listener is
        // attached.
        presenter.updateCommuteInfo();
        binding.tvHome.setClickable(true);
        binding.tvCompany.setClickable(true);
        binding.tvHome.setOnClickListener(mClickListener);
        binding.tvCompany.setOnClickListener(mClickListener);
        binding.btnSave.setOnClickListener(mClickListener);
        binding.etHomeTime.setOnClickListener(mClickListener);
        binding.tvWorkTime.setOnClickListener(mClickListener);
        setTitle("设置上下班路线");
        showContentView();
    }

    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // This is a second fast-click guard on top of PerfectClickListener; a tap that
            // Util.isFastClick flags does nothing.
            if (Util.isFastClick(v)) {
                return;
            }
            int id = v.getId();
            // The home and company searches send the same location, city and cityRange of 0; only
            // the hint and the request code differ, and the request code decides which presenter
            // setter gets the result.
            if (id == R.id.tvHome) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(CommuteConfigActivity.this), "homeAddress", 0L, null);
                Intent intent = new Intent(CommuteConfigActivity.this, SearchAddressActivity.class);
                intent.putExtra("hint", "搜索家的地址");
                intent.putExtra("latitude", mLoactionLatitude);
                intent.putExtra("longitude", mLoactionLongtitude);
                intent.putExtra("city", mMyCityName);
                intent.putExtra("cityRange", 0);
                startActivityForResult(intent, ACTIVITY_RESULT_FLAG_SEARCH_HOME);
            } else if (id == R.id.tvCompany) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(CommuteConfigActivity.this), "companyAddress", 0L, null);
                Intent intent = new Intent(CommuteConfigActivity.this, SearchAddressActivity.class);
                intent.putExtra("hint", "搜索公司的地址");
                intent.putExtra("latitude", mLoactionLatitude);
                intent.putExtra("longitude", mLoactionLongtitude);
                intent.putExtra("city", mMyCityName);
                intent.putExtra("cityRange", 0);
                startActivityForResult(intent, ACTIVITY_RESULT_FLAG_SEARCH_COMPANY);
            } else if (id == R.id.etHomeTime) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(CommuteConfigActivity.this), "hometime", 0L, null);
                // The picker opens at the hour and minute that Util.timeStringToCalendar parses
                // from the field's current text.
                Calendar cal = Util.timeStringToCalendar(binding.etHomeTime.getText().toString());
                // The dialog itself changes nothing; its listener formats the picked time with
                // Util.getTimeStr and hands the string to presenter.setHomeTime.
                TimePickerViewDialog timePicker = new TimePickerViewDialog.Builder(CommuteConfigActivity.this)
                        .setHour(cal.get(Calendar.HOUR_OF_DAY))
                        .setMinute(cal.get(Calendar.MINUTE))
                        .setTimeListener((pickerView, hourOfDay, minute) -> presenter.setHomeTime(Util.getTimeStr(hourOfDay, minute)))
                        .create();
                timePicker.show();
            } else if (id == R.id.tvWorkTime) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(CommuteConfigActivity.this), "worktime", 0L, null);
                // Same flow as the home time, but the picked value goes to presenter.setWorkTime.
                Calendar cal = Util.timeStringToCalendar(binding.tvWorkTime.getText().toString());
                TimePickerViewDialog timePicker = new TimePickerViewDialog.Builder(CommuteConfigActivity.this)
                        .setHour(cal.get(Calendar.HOUR_OF_DAY))
                        .setMinute(cal.get(Calendar.MINUTE))
                        .setTimeListener((pickerView, hourOfDay, minute) -> presenter.setWorkTime(Util.getTimeStr(hourOfDay, minute)))
                        .create();
                timePicker.show();
            } else if (id == R.id.btnSave) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(CommuteConfigActivity.this), "save", 0L, null);
                // On success the info is saved and the screen closes without setting a result.
                // Otherwise each empty field is checked on its own, so several fields can shake at
                // once, followed by one toast.
                if (presenter.isValide()) {
                    presenter.saveCommuteInfo();
                    finish();
                } else {
                    if (TextUtils.isEmpty(binding.tvWorkTime.getText())) {
                        binding.tvWorkTime.startAnimation(AnimationUtil.shakeAnimation(3));
                    }
                    if (TextUtils.isEmpty(binding.tvHome.getText())) {
                        binding.tvHome.startAnimation(AnimationUtil.shakeAnimation(3));
                    }
                    if (TextUtils.isEmpty(binding.tvCompany.getText())) {
                        binding.tvCompany.startAnimation(AnimationUtil.shakeAnimation(3));
                    }
                    if (TextUtils.isEmpty(binding.etHomeTime.getText())) {
                        binding.etHomeTime.startAnimation(AnimationUtil.shakeAnimation(3));
                    }
                    ToastUtil.showToast("请填写正确通勤路线信息");
                }
            }
        }
    };

    /**
     * Static entry point; the extra keys written here must match the ones onCreate reads, and only
     * the city's name is passed, not the City object.
     */
    public static void startSetCommuteTrip(Context context, double latitude, double longitude, City sourceCity) {
        Intent startTimingIntent = new Intent(context, CommuteConfigActivity.class);
        startTimingIntent.putExtra("latitude", latitude);
        startTimingIntent.putExtra("longitude", longitude);
        startTimingIntent.putExtra("city", sourceCity.getName());
        context.startActivity(startTimingIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a null result intent is ignored; missing coordinates in a returned
        // intent become 0.0.
        if (requestCode == ACTIVITY_RESULT_FLAG_SEARCH_HOME) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String name = data.getStringExtra("name");
                double latitude = data.getDoubleExtra("latitude", 0.0);
                double longitude = data.getDoubleExtra("longitude", 0.0);
                Log.d("@@@dev", "name11:" + name);
                presenter.setHomeAdress(name, latitude, longitude);// 设置家的地址
            }
        } else if (requestCode == ACTIVITY_RESULT_FLAG_SEARCH_COMPANY) {
            // Company result follows the home path but calls setCompanyAdress.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String name = data.getStringExtra("name");
                Log.d("@@@dev", "name22:" + name);
                double latitude = data.getDoubleExtra("latitude", 0.0);
                double longitude = data.getDoubleExtra("longitude", 0.0);
                presenter.setCompanyAdress(name, latitude, longitude);// 设置公司的地址
            }
        }
    }
}
