/*
 * Drives a city picker and a GPS status display for a caller that implements gpsInterface. The
 * constructor loads the city list from the city.txt asset only when no saved city setting exists.
 * It also registers a receiver for location-provider changes, which reports GPS on or off through
 * gpsSwitchState. showSelectCityWindow builds a full-screen popup with GPS info, up to eight hot
 * cities and a letter-grouped city list with a side letter bar; a pick is stored in mSelectCity
 * and requestEncodedCity and reported through getSelectCity. Hot cities appear only if
 * requestSelectCities ran first, and onDestroy must be called to unregister the receiver.
 */
package org.calderel.teleri.searchpoi.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.adapter.SortAdapter;
import org.calderel.teleri.bean.SortModelBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.searchpoi.bean.AllCityBean;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.utils.CharacterParser;
import org.calderel.teleri.widget.CertainAmountView;
import org.calderel.teleri.widget.SideBar;

public class GpsPresenter {
    public Context mContext;
    public gpsInterface mInterface;
    public String json = "";
    public AllCityBean[] cities;
    /**
     * This string is the platform's provider-changed action; it serves as both the receiver filter
     * and the pattern in onReceive.
     */
    public String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    public Receiver receiver;
    public List<String> mHotCites;
    public List<SortModelBean> mCityList;
    /**
     * It starts empty, so the first onScroll that finds any letter pushes that letter to the side
     * bar.
     */
    public String mCurrentLetter = "";
    public SideBar mSideBar;
    /**
     * Must stay non-null, since showGPSInfo calls trim on it; an empty value keeps the
     * located-city text hidden.
     */
    public String mLocateCity = "";
    public SortAdapter sortAdapter;
    public ListView mLvAllCity;
    public PopupWindow mSelectCityPop;
    /**
     * Null until a city is picked; the dismiss listener treats an empty value as no choice.
     */
    public String mSelectCity;
    public String requestEncodedCity;

    public interface gpsInterface{
        void getSelectCity(String city);
        void gpsSwitchState(boolean gpsStatus);
    }

    /**
     * Uses the application context, so the receiver is not tied to an activity. If a saved city
     * exists, cities stays null and getCityList later returns null.
     */
    public GpsPresenter(gpsInterface inter){
        mContext = ZXQApplication.getContext();
        mInterface = inter;

        String cityS = SPUtils.getString("zxqsettings", "city", "");
        if(StringUtils.isEmpty(cityS)){
            getCitys();
        }

        // The receiver stays registered until onDestroy runs.
        observeWifiSwitch();

    }

    /**
     * 获取城市列表
     */
    public void getCitys(){
        // readAllCity returns an empty string when the asset cannot be read, and that is what
        // reaches Json.from.
        cities = Json.from(readAllCity("city.txt"), AllCityBean[].class);
    }

    public final void observeWifiSwitch() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(GPS_ACTION);
        receiver = new Receiver();
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * After this, mContext is null, so showSelectCityWindow or showGPSInfo would throw a
     * NullPointerException.
     */
    public void onDestroy(){
        if (receiver != null && mContext != null) mContext.unregisterReceiver(receiver);
        if (mContext != null) mContext = null;
        if (cities != null) cities = null;
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches treats GPS_ACTION as a regular expression over the whole action; the exact
            // action string still matches.
            if (intent.getAction().matches(GPS_ACTION)) {
                if (mInterface != null) {
                    // Re-reads the GPS provider state on each broadcast instead of reading
                    // anything from the intent.
                    boolean open = gpsIsOpen(context);
                    mInterface.gpsSwitchState(open);
                }
            }
        }
    }

    public boolean gpsIsOpen(Context context) {
        LocationManager loc = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsOpen = loc.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsIsOpen) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求选择城市获取城市
     */
    public void requestSelectCities() {
        // Ten names, but showSelectCityWindow shows at most eight, so the last two entries never
        // appear.
        String allHotCity = "[    \"上海\",    \"北京\",    \"杭州\",    \"南京\",    \"武汉\",    \"厦门\",    \"扬州\",    \"无锡\",    \"石家庄\",    \"宁波\"]";
        mHotCites = Json.fromList(allHotCity, String.class);
    }

    /**
     * view is only the anchor for showAtLocation; the popup fills the screen at offset 0,0.
     */
    public void showSelectCityWindow(View view) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View selectCityView = inflater.inflate(R.layout.popup_maintain_select_city, null);
        ImageView colseCity=(ImageView) selectCityView.findViewById(R.id.imv_close_city);
        TextView currentCity=(TextView) selectCityView.findViewById(R.id.tv_current_city);
        TextView mTvGpsStatus=(TextView) selectCityView.findViewById(R.id.tv_gps_status);
        TextView mTvGpsLocateCity=(TextView) selectCityView.findViewById(R.id.tv_gps_locate_city);
        //gps是否打开
        showGPSInfo(mTvGpsStatus, mTvGpsLocateCity);
        currentCity.setText(mSelectCity);
        CertainAmountView vCityContainer=(CertainAmountView) selectCityView.findViewById(R.id.cav_cities);

        mLvAllCity = (ListView) selectCityView.findViewById(R.id.lv_all_city);
        mSideBar = (SideBar) selectCityView.findViewById(R.id.sidrbar);

        // A null list, such as when cities was never loaded, leaves the ListView without an
        // adapter and hides the side bar.
        mCityList = getCityList();
        if (mCityList != null) {
            sortAdapter = new SortAdapter<SortModelBean>(mContext, mCityList);
            mLvAllCity.setAdapter(sortAdapter);
            mSideBar.setVisibility(View.VISIBLE);
        } else {
            mSideBar.setVisibility(View.INVISIBLE);
        }
        if (mHotCites != null && mHotCites.size() >= 0) {
            // The cap is the smaller of eight and the list size: with the ten built-in names,
            // indices 0 to 7 become buttons.
            for (int i = 0; i < (mHotCites.size() > 8 ? 8 : mHotCites.size()); i++) {
                TextView textView = new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(mHotCites.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(mContext.getResources().getColorStateList(R.color.selector_maintain_city_tv));
                textView.setBackgroundResource(R.drawable.selector_maintain_city_bg);
                // Each listener keeps its index, so a click maps back to mHotCites through
                // getStores.
                textView.setOnClickListener(new OnTvHotCityClickListener(i));
                vCityContainer.addView(textView);
            }
        }
        colseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectCityPop.dismiss();
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter looks up the first row for the touched letter's first character; -1
                // means no city has that letter, so the list stays where it is.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLvAllCity.setSelection(position);
                }
            }
        });

        mLvAllCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectCity = sortAdapter.getItem(position).getName();
                // mSelectCity is set before dismiss, so the dismiss listener sees a value and does
                // not report null.
                mInterface.getSelectCity(mSelectCity);
                mSelectCityPop.dismiss();
                requestEncodedCity=mSelectCity;
            }
        });

        // Passing true makes the popup focusable; MATCH_PARENT for both sizes makes it full
        // screen.
        mSelectCityPop = new PopupWindow(selectCityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT, true);

        // A ColorDrawable with color 0 is fully transparent.
        mSelectCityPop.setBackgroundDrawable(new ColorDrawable(0));
        mSelectCityPop.setAnimationStyle(R.style.AnimBottom);
        mSelectCityPop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

        mSelectCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reports null only when nothing was ever picked. A city chosen in an earlier
                // window stays in mSelectCity, so closing later without a pick does not report
                // null.
                if (StringUtils.isEmpty(mSelectCity)) mInterface.getSelectCity(null);
            }
        });

        mLvAllCity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mCityList != null && mCityList.size() >= 0) {
                    // firstVisibleItem indexes mCityList directly, because the adapter was built
                    // from the same list in the same order.
                    String currentLetter = mCityList.get(firstVisibleItem).getSortLetters();
                    // The side bar is only updated when the top row's letter differs from the last
                    // one shown.
                    if (mCurrentLetter != null && !mCurrentLetter.equals(currentLetter)) {
                        mCurrentLetter = currentLetter;
                        mSideBar.setSelectedLetter(mCurrentLetter);
                    }
                }
            }
        });
    }

    /**
     * Three cases: GPS on with no located city shows the mode text only; GPS off shows the no-GPS
     * text; GPS on with a city also shows that city.
     */
    public final void showGPSInfo(TextView tvGpsStatus, TextView tvGpsLocate) {
        LocationManager loc = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsOpen = loc.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsIsOpen && mLocateCity.trim().length() == 0) {
            tvGpsStatus.setText(mContext.getString(R.string.gps_location_mode));
            tvGpsLocate.setVisibility(View.GONE);
        } else if (!gpsIsOpen) {
            tvGpsStatus.setText(mContext.getString(R.string.tv_no_gps_info));
            tvGpsLocate.setVisibility(View.GONE);
        } else if (gpsIsOpen && mLocateCity.trim().length() != 0) {
            tvGpsStatus.setText(mContext.getString(R.string.gps_location_mode));
            tvGpsLocate.setText(mLocateCity);
            tvGpsLocate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one SortModelBean per city. The sort letter is the first pinyin character, made upper
     * case, and is set to "#" when it is not A to Z. For example, a name whose pinyin starts with
     * "h" gets "H".
     */
    public final List<SortModelBean> getCityList() {
        if (cities == null || cities.length == 0) return null;
        List<SortModelBean> mSortList = new ArrayList<SortModelBean>();
        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < cities.length; i++) {
            SortModelBean sortModel = new SortModelBean();
            sortModel.setName(cities[i].CityName);
            String pinyin = characterParser.getSelling(cities[i].CityName);
            // Requires getSelling to return at least one character for each city name.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            String chongqing = mContext.getString(R.string.chongqing);
            String bozhou = mContext.getString(R.string.bozhou);
            // The two cities named by these string resources get fixed letters, C and B,
            // overriding the parser's first letter.
            if (chongqing.equals(cities[i].CityName)) sortString = "C";
            else if (bozhou.equals(cities[i].CityName)) sortString = "B";
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        // 排序
        Collections.sort(mSortList, new Comparator<SortModelBean>() {
            @Override
            public int compare(SortModelBean o1, SortModelBean o2) {
                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                    return 0;
                } else if ("@".equals(o1.getSortLetters()) || "#".equals(o2.getSortLetters())) {
                    return -1;
                } else if ("#".equals(o1.getSortLetters()) || "@".equals(o2.getSortLetters())) {
                    return 1;
                } else {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                }
            }
        });
        return mSortList;
    }

    private class OnTvHotCityClickListener implements View.OnClickListener {
        public int cityPos;

        private OnTvHotCityClickListener(int cityPos) {
            this.cityPos = cityPos;
        }

        @Override
        public void onClick(View v) {
            getStores(cityPos);
        }
    }

    public final void getStores(int pos) {
        // pos comes from a loop index below the list size, so get stays in range.
        if (mHotCites != null && mHotCites.size() >= pos) {
            mSelectCity = mHotCites.get(pos);
            mInterface.getSelectCity(mSelectCity);
            requestEncodedCity=mSelectCity;
        }
        // The popup closes even when no hot city was chosen; mSelectCity is set first, so
        // onDismiss does not report null.
        mSelectCityPop.dismiss();
    }

    //读取city.txt
    public String readAllCity(String fileName) {
        String categroy = "";
        try {
            InputStream in = mContext.getAssets().open(fileName);
            int size = in.available();
            byte[] buffer = new byte[size];
            while (in.read(buffer) != -1) {
                categroy = new String(buffer, "utf-8");
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categroy;
    }

}
