/*
 * Popup with three linked pickers for province, city and area, filled from a list of ProvinceInfo.
 * Choosing a province refills the city picker, and choosing a city refills the area picker, each
 * time reselecting the first entry. The three mSelect fields track the current choice. Confirm
 * passes the three names joined with no separator to the listener, and showing or dismissing the
 * popup dims or restores the host activity's window.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ProvinceInfo;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.styleable.BanmaPickerView;

public class BMCityPickerPopupWindow extends BasePopWindow {

    public final Activity context;
    public final BanmaPickerView provincePV;
    public final BanmaPickerView cityPV;
    public final BanmaPickerView areaPV;
    public final List<ProvinceInfo> mProvinceInfos;
    public ProvinceInfo mSelectProvinceInfo;
    public ProvinceInfo.CityInfo mSelectCityInfo;
    public String mSelectAreaName;
    public OkOnClickListener okOnClickListener;

    public BMCityPickerPopupWindow(Activity context, List<ProvinceInfo> provinceInfoList) {
        super(context);

        mProvinceInfos = provinceInfoList;

        this.context = context;

        View view = View.inflate(context, R.layout.popup_window_city_picker_view, null);
        provincePV = view.findViewById(R.id.pv_province);
        cityPV = view.findViewById(R.id.pv_city);
        areaPV = view.findViewById(R.id.pv_area);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (okOnClickListener != null) {
                    // For example, province "P", city "C" and area "A" give "PCA". A city without
                    // areas repeats its own name, giving "PCC".
                    okOnClickListener.isOk(view, mSelectProvinceInfo.getProvince() + mSelectCityInfo.getCity() + mSelectAreaName);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dismiss());

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);

        initData();
    }

    /**
     * The list must hold at least one province, and each province at least one city, because the
     * first entry of each is read directly.
     */
    public final void initData() {
        //省
        List<String> provinceData = new ArrayList<>();
        for (ProvinceInfo info : mProvinceInfos) {
            provinceData.add(info.getProvince());
        }
        provincePV.setData(provinceData);
        // mSelectProvinceInfo must be set before getCitys, and mSelectCityInfo before getAreas,
        // because both methods read those fields.
        mSelectProvinceInfo = mProvinceInfos.get(0);
        provincePV.setSelected(0);

        //市
        cityPV.setData(getCitys());
        mSelectCityInfo = mSelectProvinceInfo.getList().get(0);
        cityPV.setSelected(0);

        //区
        areaPV.setData(getAreas());
        areaPV.setSelected(0);

        provincePV.setOnSelectListener(text -> {
            // Matches by name and takes the first hit. If none matches, the previous province
            // stays selected, but the lists are still rebuilt from it.
            for (ProvinceInfo info : mProvinceInfos) {
                if (info.getProvince().equals(text)) {
                    mSelectProvinceInfo = info;
                    break;
                }
            }

            cityPV.setData(getCitys());
            mSelectCityInfo = mSelectProvinceInfo.getList().get(0);
            cityPV.setSelected(0);

            areaPV.setData(getAreas());
            areaPV.setSelected(0);
        });

        cityPV.setOnSelectListener(text -> {
            // Searches only the cities of the currently selected province.
            for (ProvinceInfo.CityInfo cityInfo : mSelectProvinceInfo.getList()) {
                if (cityInfo.getCity().equals(text)) {
                    mSelectCityInfo = cityInfo;
                    break;
                }
            }

            areaPV.setData(getAreas());
            areaPV.setSelected(0);
        });

        // Choosing an area only updates the name; no other picker depends on it.
        areaPV.setOnSelectListener(text -> mSelectAreaName = text);
    }

    public final List<String> getCitys() {
        List<String> cityData = new ArrayList<>();
        for (ProvinceInfo.CityInfo info : mSelectProvinceInfo.getList()) {
            cityData.add(info.getCity());
        }
        return cityData;
    }

    /**
     * Besides building the list, this sets mSelectAreaName to the first entry, matching the index
     * 0 that callers select.
     */
    public final List<String> getAreas() {
        List<String> areaData = new ArrayList<>();
        if (mSelectCityInfo.getList() != null && !mSelectCityInfo.getList().isEmpty()) {
            for (ProvinceInfo.CityInfo.AreaInfo areaInfo : mSelectCityInfo.getList()) {
                areaData.add(areaInfo.getArea());
            }
        } else {
            // A city with a null or empty area list offers its own name as its only area.
            areaData.add(mSelectCityInfo.getCity());
        }
        mSelectAreaName = areaData.get(0);
        return areaData;
    }

    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5F);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1.0F);
    }

    public void setOkOnClickListener(OkOnClickListener okOnClickListener) {
        this.okOnClickListener = okOnClickListener;
    }

    /**
     * Changes the alpha of the host activity's window: 0.5 while the popup shows and 1.0 after it
     * closes.
     */
    public final void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public interface OkOnClickListener {
        void isOk(View view, String mSelectYearAndMonth);
    }
}
