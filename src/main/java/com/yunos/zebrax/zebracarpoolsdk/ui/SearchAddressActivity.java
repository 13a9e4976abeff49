/*
 * Lets the user pick a city and then an address in it, and returns the chosen place to the caller
 * through setResult. onCreate reads the intent extras, adds the floating letter overlay and loads
 * the city list from TripManager, falling back to the bundled allcity.json asset. The list is
 * sorted with "★" entries first, and then the letter sidebar and every listener are wired on the
 * main thread. Typing an address clears SearchAddressAdapter and starts an InputTipTask; results
 * arriving through postDataAppendChange are relayed by mHandler into the adapter. Editing the city
 * field swaps the address results for either the full lettered city list or a prefix-filtered one,
 * and picking a city re-runs the address search scoped to it.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetCityListCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySearchAddressBinding;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxSelectCityItemBinding;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxSelectCityLocationBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.presenter.SearchAddressAdapter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.amap.InputTipTask;
import com.yunos.zebrax.zebracarpoolsdk.presenter.amap.PositionEntity;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ISearchAddressActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.LetterListView;
import com.yunos.zebrax.zebracarpoolsdk.utils.AMapUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LocationHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementing ISearchAddressActivity exposes postDataAppendChange, the entry point through which
 * tip results are handed back to this screen.
 */
public class SearchAddressActivity extends BaseActivity implements ISearchAddressActivity {
    public static final String TAG = "SearchActivity";
    public static final String SEARCH_KEYWORDS = "search_keywords";

    /**
     * Maps a first letter to its row in totalCityLv, which is the city's index in totalCityList
     * plus one because row 0 is the location row. It stays null until CityListAdapter is
     * constructed in initListener.
     */
    public HashMap<String, Integer> alphaIndexer;

    public ZebraxActivitySearchAddressBinding binding;
    public CityListAdapter cityListAdapter;

    /**
     * handler and overlayThread together hide the letter overlay 700 ms after the last scroll or
     * sidebar touch. Each new event removes the pending hide before posting it again.
     */
    public Handler handler;
    public OverlayThread overlayThread;

    /**
     * overlay lives in its own WindowManager window, not in the layout. mReady is set in
     * initOverlay and gates overlay use during scrolling. isScroll is true only during a touch
     * scroll or a fling, so jumps made with setSelection do not update the overlay.
     */
    public TextView overlay;
    public boolean mReady = false;
    public boolean isScroll = false;

    public SearchAddressAdapter searchAddressAdapter;
    public SearchCityListAdapter searchCityListAdapter;

    /**
     * Taken from the intent extras, defaulting to 0, and passed to SearchAddressAdapter.
     */
    public double mLatitude;
    public double mLongitude;
    /**
     * Its name may be overwritten so it matches the server city list's spelling of the same city,
     * as judged by AMapUtil.sameCity.
     */
    public City mLocationCity;
    public City mSelectCity;  // 当前选择的城市

    /**
     * totalCityList holds every city, including "★" entries, and backs totalCityLv. curCityList
     * holds only non-"★" cities and is the pool for prefix search. searchCityList holds the
     * current filter result and is shared by reference with SearchCityListAdapter.
     */
    public List<City> totalCityList = new ArrayList<>();
    public List<City> curCityList = new ArrayList<>();
    public List<City> searchCityList = new ArrayList<>();

    /**
     * Only the back button is handled, and it closes the activity without setting a result.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == binding.destinationBackId.getId()) {
                finish();
            }
        }
    };

    public static final int MESSAGE_UPDATE_DATA_AS_APPEND = 1;
    /**
     * Built without an explicit Looper, so it binds to the thread creating the activity, which is
     * the main thread. Adapter updates therefore run on the UI thread whatever thread posted them.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 在主线程操作
            if (msg.what == MESSAGE_UPDATE_DATA_AS_APPEND) {
                LogUtil.d(TAG, "handleMessage: MESSAGE_UPDATE_DATA_AS_APPEND");
                // searchAddressAdapter is null until initListener runs, so results that arrive
                // earlier are dropped. The cast of msg.obj is unchecked, and only an ArrayList is
                // accepted.
                if ((msg.obj instanceof ArrayList) && (searchAddressAdapter != null)) {
                    Bundle bundle = msg.getData();
                    String searchKey = bundle.getString(SEARCH_KEYWORDS);
                    searchAddressAdapter.mixPositionEntities((ArrayList<PositionEntity>) msg.obj, searchKey);
                }
            }
            // Returning false lets the Handler's own handleMessage run too, and for a plain
            // Handler that does nothing.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING keeps the layout from resizing or panning when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.zebrax_activity_search_address);
        binding = (ZebraxActivitySearchAddressBinding)bindingView;

        // A missing extra yields null, which leaves the field without a hint.
        String hintText = getIntent().getStringExtra("hint");
        binding.cetAddress.setHint(hintText);

        Typeface iconfont = GlobalUtil.getIconTypeface(GlobalUtil.getApplicationContext());
        binding.destinationBackId.setTypeface(iconfont);
        binding.destinationBackId.setOnClickListener(mClickListener);

        binding.searchEmptyIcon.setTypeface(iconfont);

        // The keyboard request is deferred 100 ms so it runs after the focus request has taken
        // effect.
        binding.cetAddress.requestFocus();
        binding.cetAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.cetAddress, 0);
            }
        }, 100);

        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mLongitude = getIntent().getDoubleExtra("longitude", 0);

        mLocationCity = LocationHelper.getInstance().getmLocationCity();

        // initOverlay must run before the lists are wired, because the scroll and sidebar
        // listeners write to overlay.
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();

        // The loading state stays until showContentView, which is reached only through the
        // onFinish path below.
        hideToolBar();
        showLoading();

        // cityRange defaults to 0 and is forwarded unchanged to TripManager.getCityList.
        initTotalCityList(getIntent().getIntExtra("cityRange", 0), new OnFinishCallback() {
            @Override
            public void onFinish() {
                // Cities with equal letters are ordered by name using String.compareTo, which
                // compares UTF-16 code units. Otherwise "★" sorts ahead of any letter, and the
                // rest sort by letter. For example, (★, X) against (A, Y) returns -1, and (B, …)
                // against (C, …) returns a negative value. The sort must finish before
                // initListener, because alphaIndexer and the section headers depend on equal
                // letters being adjacent.
                Collections.sort(totalCityList, new Comparator<City>() {
                    @Override
                    public int compare(City city1, City city2) {
                        if(city1.getFirstLetter().equals(city2.getFirstLetter())) {
                            return city1.getName().compareTo(city2.getName());   //  按照name排序
                        } else {
                            return (city1.getFirstLetter().equals("★")) ? -1 :
                                    (city2.getFirstLetter().equals("★") ? 1 :
                                            city1.getFirstLetter().compareTo(city2.getFirstLetter()));    //  按照firstLetter排序
                        }
                    }
                });

                // The UI work is posted to the main thread because onFinish may be invoked on the
                // city-list callback's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLocationCity != null) {
                            // The text is set before initListener attaches the etCity watcher, so
                            // this does not open the city search panel.
                            binding.etCity.setText(mLocationCity.getName());  //  显示定位城市
                        }

                        initLetterList();
                        initListener();
                        showContentView();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorStr) {
            }
        });
    }

    /**
     * Collects the distinct upper-cased first letters and orders them with "★" first, then by
     * string order. For example, {B, ★, A} becomes [★, A, B]. The result is handed to the sidebar.
     */
    private void initLetterList() {
        Set<String> letterSet = new HashSet<>();
        for (City city : totalCityList) {
            letterSet.add(city.getFirstLetter().toUpperCase());
        }

        ArrayList<String> letterList = new ArrayList<>(letterSet);
        Collections.sort(letterList, new Comparator<String>() {
            @Override
            public int compare(String string, String string2) {
                return string.equals("★") ? -1 :
                        (string2.equals("★") ? 1 : string.compareTo(string2));
            }
        });

        binding.totalCityLettersList.setLetterList(letterList);
    }

    /**
     * Setting etCity's text fires its watcher, which shows searchCityContainer and refilters. This
     * is why both click handlers hide that container after calling this method. searchAddress
     * reads the city from etCity, so the text has to be set before the address search is re-run.
     */
    private void selectCity(City cityEntity) {
        mSelectCity = cityEntity;

        binding.etCity.setText(mSelectCity.getName());

        String searchKey = binding.cetAddress.getText().toString();
        // The address search is repeated only when a keyword is already typed, so it picks up the
        // new city.
        if (!TextUtils.isEmpty(searchKey)) {
            searchAddress(searchKey);
        }
        binding.cetAddress.requestFocus();
        binding.cetAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.cetAddress, 0);
            }
        }, 100);
    }

    /**
     * 读取assets中的json文件
     *
     * @param jsonName
     * @return json文件内容
     */
    private String getJsonStr(String jsonName) {
        // Lines are appended without their line breaks, which is harmless for JSON. On an
        // IOException the text read so far is returned, possibly an empty string.
        // try-with-resources closes both the reader and the stream.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (InputStream inputStream = assetManager.open(jsonName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Both lists are cleared first, so a repeated call rebuilds them instead of appending.
     * onFinishCallback.onFinish is called only once a list has been filled. If the asset's JSON
     * fails to parse, it is never called.
     */
    public void initTotalCityList(int cityRange, final OnFinishCallback onFinishCallback) {
        totalCityList.clear();
        curCityList.clear();

        TripManager.getInstance().getCityList(cityRange, new GetCityListCallback() {
                    @Override
                    public void onGetCityList(List<City> cityList) {
                        for (City city : cityList) {
                            if (!city.getFirstLetter().equals("★")) {   //  普通城市，加入到curCityList
                               // Upper-casing keeps section letters consistent with the sidebar
                               // letters, which initLetterList also upper-cases.
                               city.setFirstLetter(city.getFirstLetter().toUpperCase());
                               curCityList.add(city);
                            }
                            totalCityList.add(city);    // totalCityList包括热门城市

                            // When the located city matches this entry, the server's name for it
                            // is adopted so labels and searches use the same spelling.
                            if (mLocationCity != null && AMapUtil.sameCity(mLocationCity, city)) {
                                mLocationCity.setName(city.getName());
                            }
                        }
                        onFinishCallback.onFinish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Fallback when the remote list fails: the asset must be a JSON object
                        // with a "city" array of City objects.
                        String json = getJsonStr("allcity.json");
                        try {
                            JSONObject jsonObject = JSON.parseObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("city");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each array element is re-serialized and then parsed as a City.
                                // These entries keep their first letter as stored and are not
                                // upper-cased.
                                City city = JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(),
                                        City.class);
                                if (!city.getFirstLetter().equals("★")) {   //  普通城市，加入到curCityList
                                    curCityList.add(city);
                                }
                                totalCityList.add(city);    //  totalCityList包括热门城市
                            }
                            onFinishCallback.onFinish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    };

    private void initListener() {
        // The adapter receives the caller's coordinates and the binding, and it is what
        // InputTipTask is given in searchAddress.
        searchAddressAdapter = new SearchAddressAdapter(this, binding,
                mLatitude, mLongitude);

        binding.recommendList.setAdapter(searchAddressAdapter);

        binding.recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                TrackService.getInstance().sendCustomEvent(Util.getPageName(SearchAddressActivity.this),
                        "editAddress", 0, null);

                // The tracking event is sent before the fast-click check, so it is recorded even
                // for rapid repeat taps.
                if (Util.isFastClick(view)) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The keyboard is hidden first, and the result is delivered 1000 ms later. The
                // entity is looked up by position when the runnable runs, not at the time of the
                // click.
                final Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PositionEntity positionEntity = (PositionEntity) searchAddressAdapter.getItem(position);

                        // Entries with a zero latitude or longitude are ignored, and the activity
                        // stays open.
                        if (positionEntity.latitude == 0 || positionEntity.longitude == 0) {
                            return;
                        }

                        // Keys read by the caller: name, address, latitude, longitude and city.
                        Intent intent = new Intent();
                        intent.putExtra("name", positionEntity.mName);
                        intent.putExtra("address", positionEntity.address);
                        intent.putExtra("latitude", positionEntity.latitude);
                        intent.putExtra("longitude", positionEntity.longitude);
                        intent.putExtra("city", positionEntity.city);

                        SearchAddressActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }, 1000);
            }
        });

        searchCityListAdapter = new SearchCityListAdapter(this, searchCityList);
        binding.searchCityResultList.setAdapter(searchCityListAdapter);
        binding.searchCityResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The search result list has no header row, so position indexes searchCityList
                // directly.
                City cityEntity = searchCityList.get(position);

                selectCity(cityEntity);

                // Hidden after selectCity, because selectCity's setText has just made it visible
                // again through the etCity watcher.
                binding.searchCityContainer.setVisibility(View.GONE);

                Map<String, String> items = new HashMap<>();
                items.put("city", cityEntity.getName());
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SearchAddressActivity.this),
                        "selectSearchCity", 0, items);
            }
        });

        cityListAdapter = new CityListAdapter(this, totalCityList);
        binding.totalCityLv.setAdapter(cityListAdapter);
        binding.totalCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Row 0 is the location row, which handles its own button, so city rows map to
                // position - 1. For example, position 3 maps to totalCityList.get(2).
                if (position > 0) {
                    City cityEntity = totalCityList.get(position - 1);

                    selectCity(cityEntity);

                    binding.searchCityContainer.setVisibility(View.GONE);

                    Map<String, String> items = new HashMap<>();
                    items.put("type", cityEntity.getFirstLetter().equals("★") ? "hot" : "normal");
                    items.put("city", cityEntity.getName());
                    TrackService.getInstance().sendCustomEvent(Util.getPageName(SearchAddressActivity.this),
                            "selectCity", 0, items);
                }
            }
        });

        binding.totalCityLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                        scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    isScroll = true;
                } else {
                    isScroll = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                if (!isScroll) {
                    return;
                }

                // firstVisibleItem - 1 turns a list row into a city index, and row 0 is skipped.
                // For example, firstVisibleItem 5 shows the letter of totalCityList.get(4).
                // Removing the callback before re-posting it restarts the 700 ms hide timer.
                if (mReady && firstVisibleItem > 0) {
                    String s = totalCityList.get(firstVisibleItem - 1).getFirstLetter();
                    overlay.setText(s);
                    overlay.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(overlayThread);

                    handler.postDelayed(overlayThread, 700);
                }
            }
        });

        binding.totalCityLettersList.setOnTouchingLetterChangedListener(new LetterListViewListener());

        // Each edit, including one that empties the field, clears the results and starts a new tip
        // search.
        binding.cetAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String keyWords = charSequence.toString();
                searchAddress(keyWords);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.cetAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only SEND hides the keyboard, but returning true consumes every editor action on
                // this field.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    LogUtil.d(TAG, "onEditorAction");
                    InputMethodManager inputManager = (InputMethodManager) textView.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null && inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(
                                textView.getApplicationWindowToken(), 0);
                    }
                }
                return true;
            }
        });

        // Any change to the city text, including selectCity's setText, switches to the city panel
        // and refilters it.
        binding.etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //  搜索地址输入框隐藏, 城市搜索结果框出现
                binding.searchCityContainer.setVisibility(View.VISIBLE);
                binding.searchAddressContainer.setVisibility(View.GONE);

                // Trimmed and lower-cased, so matching ignores case for Latin input.
                String cityKeyWords = binding.etCity.getText().toString().trim().toLowerCase();
                setSearchCityList(cityKeyWords);
            }
        });

        // Gaining focus shows the full lettered list and hides the address panel. Losing focus
        // restores the address panel.
        binding.etCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    TrackService.getInstance().sendCustomEvent(Util.getPageName(SearchAddressActivity.this),
                            "editCity", 0, null);

                    binding.searchCityContainer.setVisibility(View.VISIBLE);
                    binding.searchCityResultList.setVisibility(View.GONE);
                    binding.totalCityLv.setVisibility(View.VISIBLE);
                    binding.totalCityLettersList.setVisibility(View.VISIBLE);

                    binding.searchAddressContainer.setVisibility(View.GONE);
                } else {
                    binding.searchCityContainer.setVisibility(View.GONE);

                    binding.searchAddressContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.etCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(binding.etCity.getWindowToken());

                    String cityKeyWords = binding.etCity.getText().toString().trim().toLowerCase();
                    setSearchCityList(cityKeyWords);

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Requires initListener to have run, since it uses searchAddressAdapter. The current etCity
     * text is passed as the city that scopes the tip search.
     */
    private void searchAddress(String keyWords) {
        searchAddressAdapter.cleanData();
        searchAddressAdapter.setSearchKey(keyWords);

        InputTipTask.getInstance(searchAddressAdapter).searchTips(
                getApplicationContext(), keyWords, binding.etCity.getText().toString());
    }

    /**
     * An empty keyword restores the full list and sidebar. Otherwise a city matches when its name,
     * full pinyin or first pinyin starts with the keyword. For example, the keyword "sh" matches
     * any city whose full pinyin begins with "sh". Only curCityList is searched, so "★" entries
     * never appear in the results.
     */
    private void setSearchCityList(String cityKeyWords) {
        searchCityList.clear();

        if (TextUtils.isEmpty(cityKeyWords)) {
            binding.totalCityLv.setVisibility(View.VISIBLE);
            binding.totalCityLettersList.setVisibility(View.VISIBLE);

            binding.searchCityResultList.setVisibility(View.GONE);
            binding.noSearchResultTv.setVisibility(View.GONE);
        } else {
            binding.totalCityLv.setVisibility(View.GONE);
            binding.totalCityLettersList.setVisibility(View.GONE);

            for (int i = 0; i < curCityList.size(); i++) {
                City city = curCityList.get(i);
                if (city.getName().startsWith(cityKeyWords.toLowerCase())
                        || city.getFullPinyin().startsWith(cityKeyWords.toLowerCase())
                        || city.getFirstPinyin().startsWith(cityKeyWords.toLowerCase())) {
                    searchCityList.add(city);
                }
            }

            // Either the result list or the no-result text is shown, never both.
            if (searchCityList.size() != 0) {
                binding.noSearchResultTv.setVisibility(View.GONE);
                binding.searchCityResultList.setVisibility(View.VISIBLE);
            } else {
                binding.noSearchResultTv.setVisibility(View.VISIBLE);
                binding.searchCityResultList.setVisibility(View.GONE);
            }
            // Needed because searchCityList is mutated in place, and this adapter holds that same
            // list.
            searchCityListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the empty-results placeholder. GONE is used rather than INVISIBLE, so it takes no
     * space when hidden.
     */
    public void setEmptyVisible(boolean visible) {
        binding.searchEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void postDataAppendChange(ArrayList<PositionEntity> poiList, String searchKey) {
        // Any unhandled earlier batch is dropped, so only the newest result set reaches the
        // adapter. For example, two calls before the main thread runs apply only the second one.
        // The search key travels in the Bundle because obj already carries the list.
        mHandler.removeMessages(MESSAGE_UPDATE_DATA_AS_APPEND);
        Message msg = Message.obtain();
        msg.what = MESSAGE_UPDATE_DATA_AS_APPEND;
        msg.obj = poiList;
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEYWORDS, searchKey);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Clearing isScroll makes the onScroll caused by setSelection return early, so the
            // overlay shows the touched letter.
            isScroll = false;

            // Letters with no cities are ignored. Positions come from alphaIndexer and already
            // include the +1 for the location row.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                binding.totalCityLv.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                //延迟700毫秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 700);
            }
        }
    }

    /**
     * A Runnable, not a thread: it is posted to the main-thread handler and only hides the
     * overlay.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay is added as a separate application window that is neither focusable nor
     * touchable, so input passes through to the list beneath. It starts INVISIBLE and appears only
     * when a letter is shown.
     */
    private void initOverlay() {
        mReady = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView)inflater.inflate(R.layout.zebrax_select_ctity_overlay, null);
        overlay.setVisibility(View.INVISIBLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    /**
     * The pending hide is cancelled first, and the overlay window is removed by hand because it
     * was added directly to the WindowManager rather than to the activity's layout.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(overlayThread);
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        super.onDestroy();
    }

    /**
     * Row 0 is the location row, and rows 1..n map to totalCityList entries 0..n-1. The
     * constructor also builds the activity-level alphaIndexer.
     */
    private class CityListAdapter extends BaseAdapter {
        public Context context;
        public List<City> totalCityList;
        public LayoutInflater inflater;

        /**
         * Matches getItemViewType, which returns 0 for the location row and 1 for city rows, so
         * recycled views keep their layout type.
         */
        public final int VIEW_TYPE = 2;  //元素种类的总数

        public CityListAdapter(Context context, List<City> totalCityList) {
            this.context = context;
            this.totalCityList = totalCityList;
            inflater = LayoutInflater.from(this.context);

            // Stores index + 1 for the first city of each run of equal letters. For example, [★,
            // ★, A, B, B] gives ★→1, A→3, B→4. The index is built once at construction and relies
            // on the list already being sorted.
            alphaIndexer = new HashMap<>();
            for (int j = 0; j < totalCityList.size(); j++) {
                String key = totalCityList.get(j).getFirstLetter();
                String prev = (j - 1) >= 0 ? totalCityList.get(j - 1).getFirstLetter() : " ";

                //相同firstLetter的偏移量只存第一个
                if (!prev.equals(key)) {
                    alphaIndexer.put(key, j + 1);
                }
            }
        }

        @Override
        public int getCount() {
            // One extra row for the location header.
            return totalCityList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return totalCityList.get(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (i == 0) {  //Place_For_Location的位置
                ZebraxSelectCityLocationBinding binding;
                if (view == null) {
                    binding = DataBindingUtil.inflate(
                            LayoutInflater.from(SearchAddressActivity.this),
                            R.layout.zebrax_select_city_location, viewGroup, false);
                    view = binding.getRoot();
                } else {
                    binding = DataBindingUtil.findBinding(view);
                }
                // With no located city, the row shows a relocate prompt instead of a name.
                if (mLocationCity == null) {
                    binding.locationCity.setText("重新定位");
                } else {
                    binding.locationCity.setText(mLocationCity.getName());
                }

                final ZebraxSelectCityLocationBinding dataBinding = binding;
                binding.locationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrackService.getInstance().sendCustomEvent(Util.getPageName(SearchAddressActivity.this),
                                "selectLocationCity", 0, null);

                        // When no city is known yet, the first tap retries LocationHelper and
                        // aligns the name with curCityList, where the last match wins. It only
                        // updates the label and does not select the city. Once a city is known, a
                        // tap selects it.
                        if (mLocationCity == null) {
                            mLocationCity = LocationHelper.getInstance().getmLocationCity();
                            if (mLocationCity != null) {
                                for (City city : curCityList) {
                                    if (AMapUtil.sameCity(mLocationCity, city)) {
                                        mLocationCity.setName(city.getName());    //  设置mLocationCity和服务器城市名一致
                                    }
                                }
                                dataBinding.locationCity.setText(mLocationCity.getName());
                            }
                        } else {
                            selectCity(mLocationCity);
                        }
                    }
                });
            } else {
                ZebraxSelectCityItemBinding binding;
                if (view == null) {
                    binding = DataBindingUtil.inflate(
                            LayoutInflater.from(SearchAddressActivity.this),
                            R.layout.zebrax_select_city_item, viewGroup, false);
                    view = binding.getRoot();
                } else {
                    binding = DataBindingUtil.findBinding(view);
                }
                // i - 1 skips the location row.
                final City cityEntity = totalCityList.get(i - 1);
                binding.cityKeyTv.setVisibility(View.VISIBLE);  //显示文字会变
                if (cityEntity.getFirstLetter().equals("★")) {
                    binding.cityKeyTv.setText(cityEntity.getFirstLetter() + " 热门城市");
                } else {
                    binding.cityKeyTv.setText(cityEntity.getFirstLetter());
                }
                binding.cityNameTv.setText(cityEntity.getName());

                //检查当前得firstLetter和上一个item的是否相同
                City categoryBefore = (i - 2) >= 0 ? totalCityList.get(i - 2) : null;
                if (categoryBefore != null && categoryBefore.getFirstLetter().equals(cityEntity.getFirstLetter())) {
                    binding.cityKeyTv.setVisibility(View.GONE);
                } else {
                    binding.cityKeyTv.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            return position < 1 ? position : 1;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Holds the same list object as searchCityList, so the filter's clear and add calls show up
     * after notifyDataSetChanged.
     */
    private class SearchCityListAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<City> cityEntities;

        public SearchCityListAdapter(Context context, List<City> cityEntities) {
            this.cityEntities = cityEntities;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return cityEntities == null ? 0 : cityEntities.size();
        }

        @Override
        public Object getItem(int i) {
            return cityEntities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ZebraxSelectCityItemBinding binding;
            if (view == null) {
                binding = DataBindingUtil.inflate(
                        LayoutInflater.from(SearchAddressActivity.this),
                        R.layout.zebrax_select_city_item, viewGroup, false);
                view = binding.getRoot();
            } else {
                binding = DataBindingUtil.findBinding(view);
            }

            final City cityEntity = cityEntities.get(i);
            // Search results are a flat list, so the letter header is always hidden.
            binding.cityKeyTv.setVisibility(View.GONE);
            binding.cityNameTv.setText(cityEntity.getName());
            return view;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput(IBinder token) {
        // A null token is ignored. HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it
        // explicitly.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On API 21 and above, content is laid out beneath a transparent status bar. On API 19–20 the
     * status bar is made translucent instead. Below API 19 nothing changes.
     */
    private void setSystemBarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if ( Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
