/*
 * Shows point-of-interest search results on an AMap map with a sliding, pull-up-to-load list, in a
 * mode chosen by the SearchBean's search type: "fuzzy" runs a paged keyword search once the map
 * has loaded, while other types show the nearby list passed in or fetched around a point.
 * Presenter replies arrive in the anonymous SearchPoiInterImpl. They fill the shared lists
 * poiNormalList and keyWordPois, which marks() draws through markerOverlay. List taps and marker
 * taps both end in setItemClickChangeShowView, which opens a single-POI card. callbackMap works as
 * an ordered back stack of view states, and onMyKeyDown pops it to restore the previous state or
 * finishes with result 200. onCreate must build views before the map, and the map before
 * SearchUtils, because each step reads fields set by the one before.
 */
package org.calderel.teleri.searchpoi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.PoiItem;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean.PoiAroundInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.calderel.teleri.R;
import org.calderel.teleri.amap.AMapUtil;
import org.calderel.teleri.common.view.pageswitch.PageSwitcher;
import org.calderel.teleri.common.view.pageswitch.PageSwitcher.BuildCfg;
import org.calderel.teleri.common.view.pageswitch.PageSwitcher.PageListener;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.searchpoi.adapter.LocationSendCarAdapter;
import org.calderel.teleri.searchpoi.adapter.LocationSendCarAdapter.onSendToCarListener;
import org.calderel.teleri.searchpoi.bean.SearchBean;
import org.calderel.teleri.searchpoi.inter.SearchPoiInterImpl;
import org.calderel.teleri.searchpoi.inter.onCameraChangeListener;
import org.calderel.teleri.searchpoi.presenter.SearchPoiPresenter;
import org.calderel.teleri.searchpoi.view.SearchPageSwitcher;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaImageView;
import org.calderel.teleri.ui.styleable.BanmaLinearLayout;
import org.calderel.teleri.ui.styleable.BanmaRelativeLayout;
import org.calderel.teleri.ui.styleable.BanmaSpannableTextView;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.utils.AMapUtilsZXQ;
import org.calderel.teleri.widget.MapScaleView;

/**
 * Serves as the pull gate for both SearchPageSwitchers through isPageReady2Pull and receives
 * one-shot fixes through onLocationChanged.
 */
public class SearchResultActivity extends SimpleBaseActivity implements SearchPageSwitcher.SearchPullListener, AMapLocationListener {
    public MapView mapView;
    public AMap aMap;
    public SearchPoiPresenter searchPoiPresenter;
    public SearchPageSwitcher peripheryPageSwitcher;
    public PullToRefreshListView pullToRefreshListView;
    public SearchPageSwitcher keywordSearchPageSwitcher;
    public PullToRefreshListView keywordSearchPoiListView;
    public Handler handler = new Handler();
    /**
     * Nearby results for the periphery list. In the around, detail and recommend states, the
     * integer object of a POI marker and a list row position both index this list.
     */
    public ArrayList<PoiAroundInfo> poiNormalList = new ArrayList<>();
    /**
     * Keyword results gathered across all loaded pages; keySearchAdapter is built on this list,
     * and in the fuzzy state marker indexes point into it.
     */
    public ArrayList<PoiAroundInfo> keyWordPois = new ArrayList<>();
    /**
     * Copy of the first keyword page only, kept apart from later appended pages.
     */
    public ArrayList<PoiAroundInfo> keyWordOnePois = new ArrayList<>();

    public String searchKeyword;
    public View view, send_car, send_car_click;
    public TextView search_tv, search_name_click;
    public String mBoxSearchGeoobj;
    public BanmaLinearLayout view_bottom;
    public BanmaTextView tuijie_icon, tuijie_icon_click, tv_recommend;
    public BanmaSpannableTextView search_info_tv, search_info_tv_click;
    public BanmaTextView search_distance_and_address_click, search_name;
    public BanmaTextView search_distance_and_address;
    public Button map_nlarge_iv, map_narrow_iv;
    public ImageView my_position_iv;
    public RelativeLayout map_location_re;
    public LinearLayout ll_search_region, cityTitleLayout;
    public BanmaLinearLayout send_data_content;
    public BanmaRelativeLayout search_result_click_re;
    /**
     * Height given to page 2 of both switchers in keyword and enclosure modes, and the fallback
     * map padding; 310 dp is 620 px at density 2.
     */
    public int defaultPageHeight = UIUtils.dip2px(310);
    /**
     * Ordered back stack of view states keyed "fuzzy", "around", "recommend" or "detail".
     * Insertion order makes the last key the current state, so putCallBack, gotoBack and
     * getCurrentCallbackKey all read or change the tail.
     */
    public Map<String, String> callbackMap = new LinkedHashMap<>();
    public int height_serach_result;
    public int screenHeight;
    public int show_height;
    /**
     * POI shown in the single-POI card; send_car_click and search_result_click_re read it.
     */
    public PoiAroundInfo poiAroundInfoClick;
    public double lat;
    public double lng;
    public String mGeoobj;
    public SearchBean searchBean;
    public String searchType = "";
    public int keywordSearchPageSwitcherMarginTop;
    public int peripheryPageSwitcherMarginTop;
    public int barheight;
    public MapScaleView mMapScaleView;

    public boolean isSearchTypeEnclosure;
    /**
     * Non-null once an area search has placed its centre; from then on, pull-up in enclosure mode
     * pages the area search instead of the recommended periphery search.
     */
    public Marker boxCoreMarker = null;// 箱子核心点
    /**
     * Built once from an inflated layout on the first area-search reply and reused for every later
     * centre marker.
     */
    public BitmapDescriptor boxCoreCenterDescriptor;
    public RelativeLayout search_result_re;
    /**
     * currentPage pages the recommended periphery search and starts at 2, so the first pull-up
     * asks for page 3. searchCurrentPage pages the keyword search, and 1 selects the first-page
     * setup in contentInputQuey. PageIndex holds the last page reported by peripheryPageSwitcher.
     */
    public int currentPage = 2, PageIndex, searchCurrentPage = 1;
    /**
     * Last page reported by keywordSearchPageSwitcher; back navigation reads it to decide whether
     * the location controls stay hidden.
     */
    public int keyWordsPageIndex;
    public int boxSearchPage = 1;//附近搜索时记录请求的页数
    public int pageSize = 15;
    /**
     * Total from the keyword search reply. Pull-up compares it with keyWordPois.size() to decide
     * whether another page is requested.
     */
    public int tatolSize;
    /**
     * One-shot guard so the periphery view is built on the first window focus only, not again
     * after dialogs take and return focus.
     */
    public boolean isIndowFocusChanged = true;
    public SearchUtils searchUtils;
    public LatLng fuzzyMapCenter;
    public MarkerOverlay markerOverlay;
    public LatLng center;
    public LatLng currentLatLng;
    public AMapLocationClient mLocationClient;
    public LocationSendCarAdapter carAdapter, keySearchAdapter;
    /**
     * Location-service state read once in initData and handed to both adapters with currentLatLng.
     */
    public boolean isOpen;
    /**
     * Set by the my-position button so the next fix recentres on the user; onLocationChanged
     * passes it to the overlay and clears it.
     */
    public boolean isClickLocation;
    /**
     * True while the card shows a POI found by tapping a point-search marker. It switches
     * send_car_click to the "dot" sub type, and back navigation clears it.
     */
    public boolean isClickMadian;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        searchKeyword = intent.getStringExtra("SearchKeyword");
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        // The intent must carry a SearchBean, because its search type is read at once and selects
        // the mode for every later step.
        searchBean = (SearchBean) intent.getSerializableExtra("SearchBean");
        searchType = searchBean.getSearchType();
        // Order matters: the presenter callbacks and listeners touch views from initView, initData
        // needs aMap from initMap, and registerListener needs searchUtils from initData.
        initPresenter();
        initView();
        initMap(savedInstanceState);
        initData(intent);
        registerListener();
        initLocation();
    }

    public final void initPresenter() {
        searchPoiPresenter = new SearchPoiPresenter();
        setPoiInterImpl();
    }

    /**
     * Every presenter reply comes back through this single callback object. Each handler closes
     * the loading dialog and ends any running pull-up so the list footer does not stay busy.
     */
    public final void setPoiInterImpl() {
        searchPoiPresenter.setSearchPoiInter(new SearchPoiInterImpl() {

            @Override
            public void contentInputQueyNull() {
                super.contentInputQueyNull();
                closeLoadingDialog();
                keywordSearchPoiListView.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                keywordSearchPoiListView.onRefreshComplete();
            }

            @Override
            public void contentInputQueyError() {
                super.contentInputQueyError();
                closeLoadingDialog();
                keywordSearchPoiListView.onRefreshComplete();
            }

            @Override
            public void contentInputQuey(ArrayList<SearchBean> mData, int keyWordsTatolPage) {
                super.contentInputQuey(mData, keyWordsTatolPage);
                closeLoadingDialog();
                // An empty reply shows a toast, ends any pull-up and returns here, before tatolSize
                // or any list is touched.
                if (mData.size() == 0) {
                    AppUtils.showToast("未搜索到数据");
                    keywordSearchPoiListView.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                    keywordSearchPoiListView.onRefreshComplete();
                    return;
                }
                tatolSize = keyWordsTatolPage;
                ArrayList<PoiAroundInfo> pList = new ArrayList<>();
                PoiAroundInfo bean;
                for (int i = 0; i < mData.size(); i++) {
                    SearchBean mBean = mData.get(i);
                    bean = new PoiAroundInfo();
                    bean.lng = mBean.getLng();
                    bean.ext = mBean.getExt();
                    bean.lat = mBean.getLat();
                    // The bean's search keyword field carries the POI's display name here, so it
                    // becomes poiName.
                    bean.poiName = mBean.getSearchKeyword();
                    bean.poiId = mBean.getPoiId();
                    bean.address = mBean.getAddress();
                    bean.distance = mBean.getDistance();
                    bean.searchType = searchType;
                    pList.add(bean);
                }
                // First page: pushes the "fuzzy" state, centres on the intent's lat/lng, sizes the
                // keyword switcher below the title and builds the adapter.
                if (searchCurrentPage == 1) {
                    putCallBack("fuzzy", "list");
                    fuzzyMapCenter = new LatLng(lat, lng);
                    keyWordOnePois.addAll(pList);
                    keyWordPois.addAll(pList);
                    BuildCfg buidCfg = keywordSearchPageSwitcher.getBuidCfg();
                    buidCfg.setPage2ShowHeight(defaultPageHeight);
                    buidCfg.setPullDownAble(false);
                    // Margin below the title bar, e.g. a 96 px title plus 48 px status bar plus 3
                    // dp at density 2 (6 px) gives 150 px.
                    keywordSearchPageSwitcherMarginTop = cityTitleLayout.getMeasuredHeight() + barheight + UIUtils.dip2px(3);
                    setPageSwitcherMarginTop(keywordSearchPageSwitcher, keywordSearchPageSwitcherMarginTop);
                    keywordSearchPageSwitcher.setVisibility(View.VISIBLE);
                    marks(keyWordPois, fuzzyMapCenter, false);
                    MapMarkDefultAnimate(defaultPageHeight);
                    // The adapter holds keyWordPois itself, so later pages only need addAll
                    // followed by notifyDataSetChanged.
                    keySearchAdapter = new LocationSendCarAdapter(keyWordPois, SearchResultActivity.this);
                    keySearchAdapter.setOnSendToCarListener(new onSendToCarListener() {
                        @Override
                        public void onSendToCar(PoiAroundInfo data) {
                            searchPoiPresenter.sendToCar(data, "fuzzy", "", "");
                        }
                    });
                    keywordSearchPoiListView.setAdapter(keySearchAdapter);
                    keySearchAdapter.setOpenGps(isOpen, currentLatLng);
                    view_bottom.setVisibility(View.VISIBLE);
                    map_location_re.setVisibility(View.VISIBLE);
                    setDefultMapMarkMalocationRe(defaultPageHeight);
                    // Asks for a fresh fix so the adapter and markers can show distances from the
                    // user's position.
                    if (AMapUtil.isLocationService()) {
                        mLocationClient.startLocation();
                    }
                } else {
                    // Later pages append to the shared list and close the pull-up that triggered
                    // the request.
                    if (pList.size() > 0) {
                        keyWordPois.addAll(pList);
                        if (keySearchAdapter != null) {
                            keySearchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        keywordSearchPoiListView.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                    }
                    keywordSearchPoiListView.onRefreshComplete();
                }
            }

            @Override
            public void requestPoiBoxSearch(ArrayList<PoiAroundInfo> mListData) {
                closeLoadingDialog();
                if (markerOverlay != null) {
                    // Drops the point-search markers so only the area results and their centre
                    // stay on the map.
                    searchUtils.getPointSearchUtil().clearAllMarkers(true);
                    if (boxCoreCenterDescriptor == null) {
                        View view = View.inflate(SearchResultActivity.this, R.layout.search_meark_layout, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.search_marck_iv);
                        ImageView imgBg = (ImageView) view.findViewById(R.id.search_mark_bg);
                        imgBg.setImageResource(R.drawable.search_poi_center_bg);
                        imageView.setImageResource(R.drawable.search_poi_center);
                        boxCoreCenterDescriptor = BitmapDescriptorFactory.fromView(view);
                    }
                    // Page 1 replaces the nearby list and marks the current map centre as the area
                    // centre; later pages only append.
                    if (boxSearchPage == 1) {
                        poiNormalList.clear();
                        poiNormalList.addAll(mListData);
                        markerOverlay.setPointList(poiNormalList);
                        boxCoreMarker = markerOverlay.setCenterPoint(SearchUtils.getMapCenterLocation(mapView), boxCoreCenterDescriptor, true);
                        // The object -2 makes onMarkerClick return early for this marker, on top
                        // of setClickable(false).
                        boxCoreMarker.setObject(-2);
                        boxCoreMarker.setClickable(false);
                        markerOverlay.addToMap();
                        carAdapter.notifyDataSetChanged();
                        // Refits the camera to the new points above the sliding page, then returns
                        // the screen to the list state.
                        MapMarkDefultAnimate(show_height);
                        setDefaultChangeShowView();
                    } else {
                        // An empty later page means the area has no more results, so only the
                        // footer text changes.
                        if (mListData.size() == 0) {
                            pullToRefreshListView.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                        } else {
                            poiNormalList.addAll(mListData);
                            carAdapter.notifyDataSetChanged();
                        }
                    }
                    pullToRefreshListView.onRefreshComplete();
                }
            }

            @Override
            public void requestPoiBoxError() {
                closeLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void poiRemmendSussecc(ArrayList<PoiAroundInfo> mList) {
                super.poiRemmendSussecc(mList);
                closeLoadingDialog();
                keywordSearchPageSwitcher.setVisibility(View.INVISIBLE);
                poiNormalList.clear();
                poiNormalList.addAll(mList);
                if (searchUtils != null)
                    searchUtils.setEnclosureDatas(poiNormalList);
                search_result_re.setVisibility(View.VISIBLE);
                tv_recommend.setVisibility(View.VISIBLE);
                // Resets the sliding page before showPeripheryPoiView sizes it again.
                peripheryPageSwitcher.backToFirstScreen();
                showPeripheryPoiView(mList);
            }

            @Override
            public void poiRemmendError() {
                closeLoadingDialog();
                super.poiRemmendError();
            }

            @Override
            public void requestRecommendedPeripherySearch(ArrayList<PoiAroundInfo> mList) {
                super.requestRecommendedPeripherySearch(mList);
                pullToRefreshListView.onRefreshComplete();
                if (mList.size() > 0) {
                    poiNormalList.addAll(mList);
                    carAdapter.notifyDataSetChanged();
                } else {
                    pullToRefreshListView.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                }
            }

            @Override
            public void requestRecommendedPeripheryError() {
                super.requestRecommendedPeripheryError();
                closeLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void requestPoiIdSearch(PoiAroundInfo mBean) {
                closeLoadingDialog();
                isClickMadian = true;
                setItemClickChangeShowView(mBean);
            }

            @Override
            public void requestPoiIdError() {
                closeLoadingDialog();
            }
        });
    }

    public final void initMap(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            if (aMap == null) {
                AppUtils.showToast("亲,地图获取失败~");
                finish();
            }
            // The custom style and UI settings are applied once, only when no map was attached
            // yet.
            AMapUtil.setMapCustomStyleFile(this, aMap);
            setUpMap();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isIndowFocusChanged) {
            if (!searchType.equals("fuzzy")) {
                isIndowFocusChanged = false;
                initMapData();
            }
        }
    }

    public void initView() {
        // The layout must be set before any findViewById below.
        setContentView(R.layout.location_to_car_layouot);
        mapView = (MapView) findViewById(R.id.map);
        keywordSearchPageSwitcher = (SearchPageSwitcher) findViewById(R.id.search_keyworods_page_switcher);
        keywordSearchPoiListView = (PullToRefreshListView) findViewById(R.id.search_keyworods_poi_list);
        view = findViewById(R.id.view);
        search_tv = (TextView) findViewById(R.id.search_tv);
        map_nlarge_iv = (Button) findViewById(R.id.map_nlarge_iv);
        map_nlarge_iv = (Button) findViewById(R.id.map_nlarge_iv);
        map_narrow_iv = (Button) findViewById(R.id.map_narrow_iv);
        search_name = (BanmaTextView) findViewById(R.id.search_name);
        tuijie_icon = (BanmaTextView) findViewById(R.id.tuijie_icon);
        search_info_tv = (BanmaSpannableTextView) findViewById(R.id.search_info_tv);
        search_distance_and_address = (BanmaTextView) findViewById(R.id.search_distance_and_address);
        my_position_iv = (ImageView) findViewById(R.id.my_position_iv);
        send_car = findViewById(R.id.send_car);
        ll_search_region = (LinearLayout) findViewById(R.id.ll_search_region);
        send_data_content = (BanmaLinearLayout) findViewById(R.id.send_data_content);
        search_result_re = (RelativeLayout) findViewById(R.id.search_result_re);
        search_result_click_re = (BanmaRelativeLayout) findViewById(R.id.search_result_click_re);
        tuijie_icon_click = (BanmaTextView) findViewById(R.id.tuijie_icon_click);
        search_info_tv_click = (BanmaSpannableTextView) findViewById(R.id.search_info_tv_click);
        search_distance_and_address_click = (BanmaTextView) findViewById(R.id.search_distance_and_address_click);
        search_name_click = (TextView) findViewById(R.id.search_name_click);
        send_car_click = findViewById(R.id.send_car_click);
        view_bottom = (BanmaLinearLayout) findViewById(R.id.view_bottom);
        ((BanmaImageView) findViewById(R.id.send_car_iv)).setTouchable(false);
        ((BanmaImageView) findViewById(R.id.send_car_iv_click)).setTouchable(false);
        // The bottom bar and location controls stay hidden until the first results are shown.
        view_bottom.setVisibility(View.GONE);
        // Normal users get no send-to-car buttons on either the summary card or the single-POI
        // card.
        if (UserRelationManager.isUserNormal()) {
            send_car_click.setVisibility(View.GONE);
            send_car.setVisibility(View.GONE);
        }
        tv_recommend = (BanmaTextView) findViewById(R.id.tv_recommend);
        map_location_re = (RelativeLayout) findViewById(R.id.map_location_re);
        map_location_re.setVisibility(View.INVISIBLE);
        findViewById(R.id.imv_left).setOnClickListener(this);

        peripheryPageSwitcher = (SearchPageSwitcher) findViewById(R.id.sliding_layout);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.search_poi_list);
        initPullToRefreshListView(pullToRefreshListView);

        peripheryPageSwitcher.setPullListener(this);
        initPullToRefreshListView(keywordSearchPoiListView);
        keywordSearchPageSwitcher.setPullListener(this);
        mMapScaleView = (MapScaleView) findViewById(R.id.map_scale_view);
        cityTitleLayout = (LinearLayout) findViewById(R.id.select_city_title);
        // Pushes the city title below the status bar; this height is added again when page
        // switcher margins are computed.
        barheight = UIUtils.getStatusHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cityTitleLayout.getLayoutParams();
        layoutParams.topMargin = barheight;
    }


    /**
     * Only pulling from the end is enabled, so both lists use the gesture only to load the next
     * page.
     */
    public void initPullToRefreshListView(PullToRefreshListView pullToRefreshListView) {
        pullToRefreshListView.setMode(Mode.PULL_FROM_END);
        pullToRefreshListView.getLoadingLayoutProxy().setFooterText(getString(R.string.common_loading_dataing));
        pullToRefreshListView.getLoadingLayoutProxy().hideFooterImage();
        pullToRefreshListView.setShowIndicator(false);
    }

    /**
     * Opens the single-POI card: pushes "detail" to the end of the back stack, lifts the location
     * controls above the card and pans the camera to the POI.
     */
    public void setItemClickChangeShowView(PoiAroundInfo poiAroundInfo) {
        putCallBack("detail", "detail");
        this.poiAroundInfoClick = poiAroundInfo;
        setClickMapMarkMalocationRe();
        showClickView(poiAroundInfo);
        if (poiAroundInfoClick != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(poiAroundInfoClick.lat, poiAroundInfoClick.lng)));
        }
    }

    /**
     * Returns to the list state: first switcher page, centre marker selected, list scrolled to row
     * 0 and the single-POI card hidden.
     */
    public void setDefaultChangeShowView() {
        peripheryPageSwitcher.backToFirstScreen();
        setDefultMapMarkMalocationRe(show_height);
        map_location_re.setVisibility(View.VISIBLE);
        markerOverlay.selectCenterMarker();
        view_bottom.setVisibility(View.VISIBLE);
        pullToRefreshListView.getRefreshableView().setSelection(0);
        peripheryPageSwitcher.setVisibility(View.VISIBLE);
        setPageSwitcherMarginTop(peripheryPageSwitcher, peripheryPageSwitcherMarginTop);
        search_result_click_re.setVisibility(View.GONE);
    }

    public void initData(Intent intent) {
        // SearchUtils needs the map obtained in initMap, and its marker overlay is shared by every
        // later drawing step.
        searchUtils = new SearchUtils(SearchResultActivity.this, mapView, aMap);
        markerOverlay = searchUtils.initMarkerContentOverlay();
        ArrayList<PoiAroundInfo> poi_list = (ArrayList<PoiAroundInfo>) intent.getSerializableExtra("poiAroundInfos");
        if (poi_list != null)
            poiNormalList.addAll(poi_list);
        setPageName(searchType);
        // Only "fuzzy" and "recommend" start a request here. Any other type waits for the first
        // window focus to show the list passed in the intent.
        switch (searchType) {
            case "fuzzy":
                showLoadingDialog();
                // A zero latitude or longitude is taken as "no position", and the camera stays
                // where it is.
                if (searchBean.getLng() != 0 && searchBean.getLat() != 0) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(searchBean.getLat(), searchBean.getLng())));
                }
                aMap.setOnMapLoadedListener(new OnMapLoadedListener() {
                    @Override
                    public void onMapLoaded() {
                        // The visible region only exists once the map has loaded, so the keyword
                        // search is started from this callback.
                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                        LatLng farLeft = visibleRegion.farLeft;
                        LatLng nearRight = visibleRegion.nearRight;
                        // Bounds text in the form farLeft lng|lat|nearRight lng|lat, e.g. corners
                        // (120.1, 30.3) and (120.2, 30.2) give "120.1|30.3|120.2|30.2".
                        mGeoobj = farLeft.longitude + "|" + farLeft.latitude + "|" + nearRight.longitude + "|"
                                + nearRight.latitude;
                        LogUtils.d("lei:search", "mGeoobj= onMapLoaded=" + mGeoobj);
                        searchPoiPresenter.keywordSearch(searchBean.getSearchKeyword(), searchBean.getCity(), mGeoobj, lat, lng,
                                searchCurrentPage);
                    }
                });
                break;
            case "recommend":
                search_result_re.setVisibility(View.GONE);
                tv_recommend.setVisibility(View.GONE);
                // Enclosure mode changes how the list is sized, how markers animate and which
                // search pull-up pages.
                isSearchTypeEnclosure = true;
                searchUtils.startMaDianSearch(searchBean.getSearchKeyword(), false);
                searchUtils.setEnclosureDatas(poiNormalList);

                break;
        }
        search_tv.setText(searchKeyword);
        isOpen = AMapUtil.isLocationService();
    }

    public void initMapData() {
        // Posting defers the build until the views have been laid out, so the height reads in
        // showPeripheryPoiView are not zero.
        search_result_click_re.post(new Runnable() {
            @Override
            public void run() {
                showPeripheryPoiView(poiNormalList);
            }
        });

    }

    /**
     * Fills the summary card from searchBean. With results it builds carAdapter and, after a short
     * delay, sizes the sliding page and draws the markers. With none it shows the searched place
     * alone as a single-POI card.
     */
    public void showPeripheryPoiView(final ArrayList<PoiAroundInfo> poi_list) {
        search_name.setText(searchBean.getSearchKeyword());
        LocationSendCarAdapter.showView(searchBean.getExt(), tuijie_icon, search_info_tv);
        center = new LatLng(searchBean.getLat(), searchBean.getLng());
        currentLatLng = new LatLng(lat, lng);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) search_result_click_re.getLayoutParams();
        // Summary card height plus its bottom margin, read from the current layout.
        height_serach_result = search_result_click_re.getHeight() + layoutParams.bottomMargin;
        if (poi_list != null && poi_list.size() > 0) {
            if ("recommend".equals(searchType)) {
                // Pushes the back-stack state that marker taps and back navigation later test.
                putCallBack("recommend", searchType);
            } else {
                putCallBack("around", "around");
            }
            screenHeight = DisplayUtil.getDisplayHeight();
            String type = "fuzzy".equals(searchType) ? "fuzzy_list" : "keyword";
            IDataRecordManager recordManager = Framework.getDataRecord();
            IDataRecordBuilder build = Framework.getDataRecord().buildManager();
            build.type(type);
            recordManager.ctrlClicked("poifeature", "around", build.build());
            // Measures the summary card at most display width minus 12 dp wide. A height spec of 0
            // is UNSPECIFIED, so the card takes its natural height.
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.getDisplayWidth() - UIUtils.dip2px(12), MeasureSpec.AT_MOST);
            search_result_re.measure(widthMeasureSpec, 0);
            final int measuredHeight = search_result_re.getMeasuredHeight();
            carAdapter = new LocationSendCarAdapter(poi_list, SearchResultActivity.this);
            carAdapter.setOnSendToCarListener(new onSendToCarListener() {
                @Override
                public void onSendToCar(PoiAroundInfo mBean) {
                    String subType = "fuzzy".equals(searchType) || "recommend".equals(searchType) ? "list" : "";
                    String clickpos = "recommend".equals(searchType) ? "" : "around";
                    searchPoiPresenter.sendToCar(mBean, searchType, subType, clickpos);
                }
            });
            pullToRefreshListView.setAdapter(carAdapter);
            carAdapter.setOpenGps(isOpen, currentLatLng);
            // The 50 ms delay lets the list lay out its first row, whose height feeds show_height.
            pullToRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int itemHeightValue = carAdapter.getItemHeightValue(0);
                    boolean isAnimate = true;
                    // Enclosure mode uses the fixed default page height and places markers without
                    // animation.
                    if (isSearchTypeEnclosure) {
                        isAnimate = false;
                        peripheryPageSwitcherMarginTop = cityTitleLayout.getMeasuredHeight() + barheight + UIUtils.dip2px(3);
                        BuildCfg cfg = peripheryPageSwitcher.getBuidCfg();
                        cfg.setPage2ShowHeight(defaultPageHeight);
                        cfg.setPullDownAble(false);
                        peripheryPageSwitcherMarginTop = cityTitleLayout.getMeasuredHeight() + barheight + UIUtils.dip2px(3);
                        show_height = defaultPageHeight;
                    } else {
                        // Page height is one row plus the summary card plus 54 dp, e.g. 180 + 260
                        // + 108 px at density 2 = 548 px.
                        show_height = itemHeightValue + measuredHeight + UIUtils.dip2px(54);
                        peripheryPageSwitcherMarginTop = (screenHeight - defaultPageHeight);
                        BuildCfg cfg = peripheryPageSwitcher.getBuidCfg();
                        cfg.setPage2ShowHeight(show_height);
                        cfg.setPullDownAble(false);
                    }
                    setPageSwitcherMarginTop(peripheryPageSwitcher, peripheryPageSwitcherMarginTop);
                    marks(poi_list, center, isAnimate);
                    MapMarkDefult(show_height);
                    reque_success();
                    view_bottom.setVisibility(View.VISIBLE);
                    map_location_re.setVisibility(View.VISIBLE);
                    peripheryPageSwitcher.invalidate();
                }
            }, 50);

        } else {
            // With no results only the searched centre is drawn, at zoom 18, and reque_error opens
            // its card.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
            marks(null, center, true);
            MapMarkDefult(show_height);
            reque_error();
            map_location_re.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null switcher is ignored. The margin is written into the existing params and set again so
     * the change is laid out.
     */
    public final void setPageSwitcherMarginTop(PageSwitcher pageSwitcher, int height) {
        if (pageSwitcher == null)
            return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageSwitcher.getLayoutParams();
        layoutParams.topMargin = height;
        pageSwitcher.setLayoutParams(layoutParams);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void registerListener() {
        search_tv.setOnClickListener(this);
        ll_search_region.setOnClickListener(this);
        map_nlarge_iv.setOnClickListener(this);
        map_narrow_iv.setOnClickListener(this);
        my_position_iv.setOnClickListener(this);
        search_result_re.setOnClickListener(this);
        search_result_click_re.setOnClickListener(this);
        send_car.setOnClickListener(this);
        send_car_click.setOnClickListener(this);
        // Dims the button to 30 % while pressed and restores it on release or cancel. Returning
        // false lets the click listener still fire.
        send_car.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    send_car.setAlpha(0.3f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    send_car.setAlpha(1f);
                    break;
            }
            return false;
        });
        send_car_click.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    send_car_click.setAlpha(0.3f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    send_car_click.setAlpha(1f);
                    break;
            }
            return false;
        });
        searchUtils.addCameraChangeListener(new onCameraChangeListener() {
            private int mHideToken;

            @Override
            public void onCameraChange(CameraPosition position) {
                super.onCameraChange(position);
                // The scale bar shows and refreshes on every camera step and is hidden by the
                // delayed task below.
                mMapScaleView.setVisibility(View.VISIBLE);
                mMapScaleView.refreshScaleView(aMap);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                super.onCameraChangeFinish(position);
                // The area-search button only appears after the point search has loaded once.
                if (searchUtils.getPointOneLoadSuccess()) {
                    ll_search_region.setVisibility(View.VISIBLE);
                }
                // Each finished camera move schedules its own hide 2 s later; only the one from the
                // latest move takes effect.
                final int token = ++mHideToken;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (token == mHideToken) {
                            mMapScaleView.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
            }
        });

        aMap.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtils.d("lei", "onMarkerClick");
                if (marker.getObject().equals(-2)) {
                    return false;
                }
                Object objectMark = marker.getObject();
                // Point-search marker: highlights it, clears the result selection and fetches its
                // detail by POI id; requestPoiIdSearch then opens the card.
                if (objectMark instanceof PoiItem) {
                    Framework.getDataRecord().ctrlClicked("recommend", "dot");
                    if (searchUtils != null)
                        searchUtils.setPointClickStyle(marker);
                    if (markerOverlay != null)
                        markerOverlay.clearClickMarke();
                    PoiItem poiItem = (PoiItem) objectMark;
                    showLoadingDialog();
                    searchPoiPresenter.requestPoiIdSearch(poiItem.getPoiId(), lng, lat);
                    return true;
                } else {
                    IDataRecordManager recordManager = Framework.getDataRecord();
                    IDataRecordBuilder build = Framework.getDataRecord().buildManager();
                    build.type(searchType);
                    recordManager.ctrlClicked("poifeature", "poi", build.build());
                    // In the around, detail or recommend state the index points into
                    // poiNormalList. In the fuzzy state it points into keyWordPois.
                    if (isShowDetails(searchType)) {
                        if (poiNormalList != null && poiNormalList.size() > 0) {
                            if (searchUtils != null)
                                searchUtils.clearClickMainPoint();
                            map_location_re.setVisibility(View.VISIBLE);
                            // The object is turned into text and parsed, e.g. Integer 3 becomes
                            // "3" and then 3.
                            int poiPos = Integer.valueOf(marker.getObject() + "");
                            if (poiPos != -1) {
                                markerOverlay.selectMarkerStyle(poiNormalList.get(poiPos), poiPos, true);
                                setItemClickChangeShowView(poiNormalList.get(poiPos));
                            } else {
                                if (getCurrentCallbackKey().equals("detail")) {
                                    callbackMap.remove("detail");
                                }
                                markerOverlay.selectCenterMarker();
                                MapMarkDefultAnimate(show_height);
                                setDefaultChangeShowView();
                            }
                        }
                    } else {
                        // In the fuzzy state the tapped POI becomes the new main result:
                        // searchBean takes its fields, and the recommendation request answers in
                        // poiRemmendSussecc.
                        int poiPos = Integer.valueOf(marker.getObject() + "");
                        if (poiPos == -1)
                            return true;
                        showLoadingDialog();
                        PoiAroundInfo mBean = keyWordPois.get(poiPos);
                        searchBean.setSearchKeyword(mBean.poiName);
                        searchBean.setPoiId(mBean.poiId);
                        searchBean.setExt(mBean.ext);
                        searchBean.setAddress(mBean.address);
                        searchBean.setDistance(mBean.distance);
                        searchBean.setLat(mBean.lat);
                        searchBean.setLng(mBean.lng);

                        markerOverlay.selectMarkerStyle(mBean, poiPos, true);
                        searchPoiPresenter.searchRemmendPoi(mBean.lat, mBean.lng, mBean.poiId);
                    }
                }
                return true;
            }

        });
        peripheryPageSwitcher.addPageListener(new PageListener() {
            @Override
            public void onPageChange(int page) {
                PageIndex = page;
                if (page == 1) {
                    if ("recommend".equals(searchType)) {
                        map_location_re.setVisibility(View.GONE);
                        IDataRecordManager recordManager = Framework.getDataRecord();
                        IDataRecordBuilder build = Framework.getDataRecord().buildManager();
                        build.type("recommend");
                        recordManager.ctrlClicked("poifeature", "listpullup", build.build());
                    } else if ("around".equals(getCurrentCallbackKey())) {
                        String buildType = "fuzzy".equals(searchType) ? searchType + "_list" : searchType;
                        IDataRecordManager recordManager = Framework.getDataRecord();
                        IDataRecordBuilder buildManager = Framework.getDataRecord().buildManager();
                        buildManager.type(buildType);
                        recordManager.ctrlClicked("poifeature", "aroundpullup", buildManager.build());
                        setDefultMapMarkMalocationRe(peripheryPageSwitcher.getMeasuredHeight());
                        map_location_re.setVisibility(View.VISIBLE);
                    }

                    MapMarkNarrowAnimate();
                } else {
                    map_location_re.setVisibility(View.VISIBLE);
                    setDefultMapMarkMalocationRe(show_height);
                    MapMarkDefultAnimate(show_height);
                }
            }

        });
        keywordSearchPageSwitcher.addPageListener(new PageListener() {
            @Override
            public void onPageChange(int page) {
                // Same pattern for the keyword switcher, always with the default page height.
                keyWordsPageIndex = page;
                if (page == 1) {
                    IDataRecordManager recordManager = Framework.getDataRecord();
                    IDataRecordBuilder build = Framework.getDataRecord().buildManager();
                    build.type("fuzzy");
                    recordManager.ctrlClicked("poifeature", "listpullup", build.build());
                    map_location_re.setVisibility(View.GONE);
                    MapMarkNarrowAnimate();
                } else {
                    map_location_re.setVisibility(View.VISIBLE);
                    MapMarkDefultAnimate(defaultPageHeight);
                    setDefultMapMarkMalocationRe(defaultPageHeight);
                }
            }
        });
        keywordSearchPoiListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IDataRecordManager recordManager = Framework.getDataRecord();
                IDataRecordBuilder build = Framework.getDataRecord().buildManager();
                build.type("fuzzy");
                recordManager.ctrlClicked("poifeature", "list", build.build());
                showLoadingDialog();
                // Subtracts the list's header rows so the position indexes keyWordPois, e.g.
                // position 3 with 1 header is item 2.
                PoiAroundInfo mBean = keyWordPois.get(position - keywordSearchPoiListView.getRefreshableView().getHeaderViewsCount());
                searchBean.setSearchKeyword(mBean.poiName);
                searchBean.setExt(mBean.ext);
                searchBean.setPoiId(mBean.poiId);
                searchBean.setAddress(mBean.address);
                searchBean.setDistance(mBean.distance);
                searchBean.setLat(mBean.lat);
                searchBean.setLng(mBean.lng);
                // The chosen row becomes searchBean, and the reply rebuilds the screen in
                // poiRemmendSussecc.
                searchPoiPresenter.searchRemmendPoi(mBean.lat, mBean.lng, mBean.poiId);
            }
        });
        keywordSearchPoiListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                keywordSearchPoiListView.getLoadingLayoutProxy().setFooterText(getString(R.string.common_loading_dataing));
                // Requests another page while fewer POIs are loaded than the reply's total, e.g.
                // 30 loaded of 45 asks for the next page.
                if (keyWordPois.size() < tatolSize) {
                    searchCurrentPage++;
                    searchPoiPresenter.keywordSearch(searchBean.getSearchKeyword(), searchBean.getCity(), mGeoobj, lat, lng,
                            searchCurrentPage);
                } else {
                    // With nothing left it waits 200 ms on the calling thread before ending the
                    // refresh and showing the end footer.
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    keywordSearchPoiListView.onRefreshComplete();
                    keywordSearchPoiListView.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                }

            }

        });
        // Positions, less the list's header rows, index poiNormalList, so the list and the markers
        // must share that order.
        pullToRefreshListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (poiNormalList != null && poiNormalList.size() > 0) {
                    if (isSearchTypeEnclosure) {
                        IDataRecordManager recordManager = Framework.getDataRecord();
                        IDataRecordBuilder build = Framework.getDataRecord().buildManager();
                        build.type("recommend");
                        recordManager.ctrlClicked("poifeature", "list", build.build());
                    }
                    map_location_re.setVisibility(View.VISIBLE);
                    int index = position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
                    if (markerOverlay != null)
                        markerOverlay.selectMarkerStyle(poiNormalList.get(index), index, true);
                    setItemClickChangeShowView(poiNormalList.get(index));
                }
            }
        });
        pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                pullToRefreshListView.getLoadingLayoutProxy().setFooterText(getString(R.string.common_loading_dataing));
                if (isSearchTypeEnclosure) {
                    if (boxCoreMarker == null) {
                        currentPage++;
                        searchPoiPresenter.requestRecommendedPeripherySearch(lat, lng, searchBean.getValue(), searchKeyword, currentPage,
                                pageSize);
                    } else {
                        boxSearchPage++;
                        searchPoiPresenter.requestPoiBoxSearch(lng, lat, mBoxSearchGeoobj, searchBean.getValue(), searchKeyword,
                                boxSearchPage, pageSize);
                    }
                } else {
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pullToRefreshListView.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        });
        initPullToRefreshListViewEvent(pullToRefreshListView);
        initPullToRefreshListViewEvent(keywordSearchPoiListView);
    }

    public void initPullToRefreshListViewEvent(PullToRefreshListView pullToRefreshListView) {

        // Every scroll of either list calls the pull check, whose result depends on the first
        // visible row.
        pullToRefreshListView.getRefreshableView().setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                isPageReady2Pull();
            }
        });
    }

    /**
     * Depends only on the newest back-stack key: "around", "detail" or "recommend" give true,
     * while "fuzzy" or an empty stack ("-1") give false.
     */
    public boolean isShowDetails(String searchType) {
        String key = getCurrentCallbackKey();
        boolean flag = key.equals("around") || key.equals("detail") || key.equals("recommend");
        return flag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_result_re:
                // Opens the card for the main result, built from searchBean without a POI id.
                PoiAroundInfo mBean1 = new PoiAroundInfo();
                mBean1.lng = searchBean.getLng();
                mBean1.lat = searchBean.getLat();
                mBean1.poiName = searchBean.getSearchKeyword();
                mBean1.address = searchBean.getAddress();
                mBean1.distance = searchBean.getDistance();
                mBean1.searchType = searchType;
                mBean1.ext = searchBean.getExt();
                setItemClickChangeShowView(mBean1);
                break;
            case R.id.search_result_click_re:
                if (poiAroundInfoClick != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(poiAroundInfoClick.lat, poiAroundInfoClick.lng)));
                }
                break;
            case R.id.ll_search_region:
                Framework.getDataRecord().ctrlClicked("recommend", "areasearch");
                // A new area search always restarts at page 1 and replaces the previous centre
                // marker.
                boxSearchPage = 1;
                if (boxCoreMarker != null)
                    boxCoreMarker.remove();
                showLoadingDialog();
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                LatLng farLeft = visibleRegion.farLeft;
                LatLng farRight = visibleRegion.farRight;
                LatLng nearLeft = visibleRegion.nearLeft;
                LatLng nearRight = visibleRegion.nearRight;
                // The same bounds format as the keyword search, taken from the current view rather
                // than the loaded one.
                mBoxSearchGeoobj = farLeft.longitude + "|" + farLeft.latitude + "|" + nearRight.longitude + "|"
                        + nearRight.latitude;
                searchPoiPresenter.requestPoiBoxSearch(lng, lat, mBoxSearchGeoobj, searchBean.getValue(), searchKeyword, boxSearchPage,
                        pageSize);

                break;
            case R.id.search_tv:
                IDataRecordManager recordManager = Framework.getDataRecord();
                IDataRecordBuilder build = Framework.getDataRecord().buildManager();
                build.type(searchType);
                recordManager.ctrlClicked("poifeature", "input", build.build());

                // Returns the keyword with result code 200 so the caller can reopen input with it.
                Intent intent = new Intent();
                intent.putExtra("searchKeyword", searchKeyword);
                setResult(200, intent);
                finish();
                break;
            case R.id.map_nlarge_iv:
                changeCamera(CameraUpdateFactory.zoomIn(), R.id.map_nlarge_iv);
                break;
            case R.id.map_narrow_iv:
                changeCamera(CameraUpdateFactory.zoomOut(), R.id.map_narrow_iv);
                break;
            case R.id.my_position_iv:
                // The flag makes the next fix recentre on the user. Without location service a
                // settings dialog is shown instead.
                isClickLocation = true;
                if (AMapUtil.isLocationService()) {
                    mLocationClient.startLocation();
                } else {
                    showGPSDialog();
                }
                break;
            case R.id.imv_left:
                onMyKeyDown();
                break;
            // Sends the main result with the "result" click position; fuzzy mode adds the "list"
            // sub type.
            case R.id.send_car:
                PoiAroundInfo mBean = new PoiAroundInfo();
                mBean.address = searchBean.getAddress();
                mBean.poiName = searchBean.getSearchKeyword();
                mBean.lat = searchBean.getLat();
                mBean.lng = searchBean.getLng();
                mBean.searchType = searchType;
                String sub_type = "fuzzy".equals(mBean.searchType) ? "list" : "";
                searchPoiPresenter.sendToCar(mBean, searchType, sub_type, "result");
                break;
            case R.id.send_car_click:
                // The card must have been opened first, since setItemClickChangeShowView sets
                // poiAroundInfoClick. A card opened from a point-search marker sends ("dot", ""),
                // a fuzzy card sends ("list", "detail") and a recommend card sends ("", "").
                poiAroundInfoClick.searchType = searchType;
                String sub_type2 = "fuzzy".equals(poiAroundInfoClick.searchType) ? "list" : "";
                String type = "recommend".equals(poiAroundInfoClick.searchType) ? "" : "detail";
                if (isClickMadian) {
                    sub_type2 = "dot";
                    type = "";
                }
                searchPoiPresenter.sendToCar(poiAroundInfoClick, searchType, sub_type2, type);
                break;
            default:
                break;
        }
    }

    /**
     * Skips the animation when the zoom is already at the map's limit in that direction; other
     * keys do nothing.
     */
    public final void changeCamera(CameraUpdate update, int key) {
        if (key == R.id.map_nlarge_iv) {
            if (aMap.getCameraPosition().zoom >= aMap.getMaxZoomLevel()) {
                return;
            }
            aMap.animateCamera(update);
        } else if (key == R.id.map_narrow_iv) {
            if (aMap.getCameraPosition().zoom <= aMap.getMinZoomLevel()) {
                return;
            }
            aMap.animateCamera(update);
        }

    }

    /**
     * 加载点数据
     */
    public void marks(ArrayList<PoiAroundInfo> pois, LatLng center, boolean isAnimte) {
        // A null list draws only the centre marker.
        if (pois == null) {
            pois = new ArrayList<PoiAroundInfo>();
        }
        if (markerOverlay == null) {
            markerOverlay = searchUtils.initMarkerContentOverlay();
        }
        // A centre with zero latitude or longitude falls back to the first POI, e.g. (0, 116.4)
        // with the first POI at (39.9, 116.4) uses (39.9, 116.4).
        if ((center.latitude == 0 || center.longitude == 0) && pois.size() > 0) {
            PoiAroundInfo p = pois.get(0);
            center = new LatLng(p.lat, p.lng);
        }
        markerOverlay.setPointList(pois);
        markerOverlay.setCenterPoint(center, BitmapDescriptorFactory.fromResource(R.drawable.search_result), isAnimte);
        markerOverlay.addToMap();
        try {
            // Each redraw rebuilds the location client, so a fresh fix can place the user marker
            // over the new set. Failures are only logged.
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置一些amap的属性
     */
    public final void setUpMap() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 定位
        aMap.getUiSettings().setZoomControlsEnabled(false);// 放大缩小
        aMap.getUiSettings().setLogoBottomMargin(-500);//去水印
        // Default zoom until results are fitted.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must get each lifecycle call of the activity to keep drawing and release its
        // resources.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the location client before the map is torn down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        if (searchUtils != null && searchUtils.getPointSearchUtil() != null) {
            // drops the clustering overlay, so its threads end with the screen
            searchUtils.getPointSearchUtil().isOpenCluster(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while onMyKeyDown restores an earlier state. When it returns false the
        // activity has already called finish and the default handling runs too.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (onMyKeyDown()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pops the newest state, but only while at least two are stacked. With 0 or 1 it returns "-1",
     * which tells the caller to leave. E.g. {fuzzy, recommend, detail} loses "detail" and returns
     * it.
     */
    public String gotoBack() {
        String currentKey = "-1";
        if (callbackMap.size() == 0 || callbackMap.size() == 1)
            return currentKey;
        for (Map.Entry<String, String> entry : callbackMap.entrySet()) {
            currentKey = entry.getKey();
        }
        callbackMap.remove(currentKey);
        return currentKey;
    }

    /**
     * Peeks at the state now on top without removing it, e.g. "recommend" after the pop above.
     */
    public String gotoFrontBack() {
        String key = "-1";
        if (callbackMap == null || callbackMap.size() == 0) {
            return key;
        }

        List<String> listKeys = new LinkedList<>(callbackMap.keySet());
        if (listKeys.size() > 0) {
            key = listKeys.get(listKeys.size() - 1);
        }
        return key;
    }

    public void putCallBack(String key, String value) {
        LogUtils.d("lei:putCallBack", key);
        if (StringUtils.isEmpty(key)) {
            return;
        }
        // Removing first moves an existing key to the end, because re-putting a key keeps its old
        // place in a LinkedHashMap. E.g. {around, detail} plus around gives {detail, around}.
        if (callbackMap.containsKey(key)) {
            callbackMap.remove(key);
        }
        callbackMap.put(key, value);
    }

    /**
     * Walks to the last entry, the current state; an empty stack gives "-1".
     */
    public String getCurrentCallbackKey() {
        Entry<String, String> entry = null;
        Set<Entry<String, String>> set = callbackMap.entrySet();
        for (Entry<String, String> en : set) {
            entry = en;
        }
        if (entry != null) {
            return entry.getKey();
        } else {
            return "-1";
        }
    }

    /**
     * Fallback when there are no nearby results: the searched place itself opens as a card.
     */
    public void reque_error() {
        PoiAroundInfo mBean = new PoiAroundInfo();
        mBean.address = searchBean.getAddress();
        mBean.poiName = searchBean.getSearchKeyword();
        mBean.lat = searchBean.getLat();
        mBean.lng = searchBean.getLng();
        mBean.distance = searchBean.getDistance();
        setItemClickChangeShowView(mBean);
    }

    /**
     * Shows the list state with the centre marker selected and the summary line filled from
     * searchBean.
     */
    public void reque_success() {
        markerOverlay.selectCenterMarker();
        view_bottom.setVisibility(View.VISIBLE);
        peripheryPageSwitcher.setVisibility(View.VISIBLE);
        setDefultMapMarkMalocationRe(show_height);
        search_distance_and_address.setText(getAddress(searchBean.getLat(), searchBean.getLng(), searchBean.getDistance(),
                searchBean.getAddress()));
        search_result_click_re.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds a distance prefix only when location service is on and the given distance is positive.
     * The prefix shows the straight-line distance from currentLatLng, e.g. "1.2km | address";
     * otherwise only the address is returned.
     */
    public String getAddress(double lat, double lng, double distance, String address) {
        StringBuilder builder = new StringBuilder();
        if (AMapUtil.isLocationService() && distance > 0) {
            LatLng latlng = new LatLng(lat, lng);
            double dis = AMapUtils.calculateLineDistance(currentLatLng, latlng);
            if (distance > 0) {
                builder.append(StringUtils.formatDistance(dis)).append(" | ");
            }
        }
        builder.append(address);
        return builder.toString();
    }

    @Override
    public boolean isPageReady2Pull() {
        View view;
        if (peripheryPageSwitcher.getVisibility() == View.VISIBLE) {
            view = pullToRefreshListView.getRefreshableView().getChildAt(0);
        } else {
            view = keywordSearchPoiListView.getRefreshableView().getChildAt(0);
        }
        return view != null && view.getTop() == 0;
    }

    public final void initLocation() {
        // Any earlier client is stopped and freed before a new one is made, so only one listener
        // delivers fixes.
        try {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            // Uses a one-shot option, so each startLocation call delivers a single fix to
            // onLocationChanged.
            mLocationClient.setLocationOption(AMapUtilsZXQ.getDefaultOnceLocationOption());
            //设置定位完毕回调
            mLocationClient.setLocationListener(this);
            //启动定位
            if (AMapUtil.isLocationService()) {
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a valid fix; other fixes are ignored and keep the last position.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LogUtils.d("lei:search", amapLocation.getLatitude() + "----" + amapLocation.getLongitude());
            currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (isClickLocation || AMapUtil.isLocationService()) {
                // The last argument tells the overlay whether the single-POI card is showing.
                markerOverlay.addUserLocationMarker(currentLatLng, isClickLocation, search_result_click_re.getVisibility() == View.VISIBLE);
                isClickLocation = false;
            }
        }

    }

    public void MapMarkNarrowAnimate() {
    }

    public void MapMarkDefult(int height) {
        if (markerOverlay == null) {
            return;
        }
        // Fits all markers into view, leaving the given sliding-page height plus 40 dp free at the
        // bottom.
        markerOverlay.zoomToSpanWithCenter(70, 0, height + UIUtils.dip2px(40), false);
    }

    public void MapMarkDefultAnimate(int height) {
        if (markerOverlay == null) {
            return;
        }
        // Same fit as MapMarkDefult, but animated.
        markerOverlay.zoomToSpanWithCenter(70, 0, height + UIUtils.dip2px(40), true);
    }

    public void setClickMapMarkMalocationRe() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) map_location_re.getLayoutParams();
        // Keeps the location controls 30 dp above the single-POI card.
        layoutParams.bottomMargin = search_result_click_re.getMeasuredHeight() + UIUtils.dip2px(30);
        map_location_re.setLayoutParams(layoutParams);
    }

    public void setDefultMapMarkMalocationRe(int heigth) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) map_location_re.getLayoutParams();
        // A zero height falls back to 250 dp. Otherwise the margin is the height plus 30 dp, e.g.
        // 600 + 60 = 660 px at density 2.
        if (heigth != 0)

            layoutParams.bottomMargin = heigth + UIUtils.dip2px(30);

        else {
            layoutParams.bottomMargin = UIUtils.dip2px(250);
        }
        map_location_re.setLayoutParams(layoutParams);
    }

    public void showClickView(PoiAroundInfo poiAroundInfo) {
        map_location_re.setVisibility(View.VISIBLE);
        // Card and sliding list are never shown together: the switcher and bottom bar hide while
        // the card shows.
        peripheryPageSwitcher.setVisibility(View.GONE);
        view_bottom.setVisibility(View.GONE);
        search_result_click_re.setVisibility(View.VISIBLE);
        search_name_click.setText(poiAroundInfo.poiName);
        search_distance_and_address_click.setText(getAddress(poiAroundInfo.lat, poiAroundInfo.lng, poiAroundInfo.distance,
                poiAroundInfo.address));
        LocationSendCarAdapter.showView(poiAroundInfo.ext, tuijie_icon_click, search_info_tv_click);
    }

    public final void showGPSDialog() {
        final NormalDialog dialog = new NormalDialog(SearchResultActivity.this, NormalDialog.HORIZONTAL_TWO, new String[] { "取消",
                        "去设置" },
                null);
        dialog.setDialogTitle("定位服务未开启");
        dialog.setCancelable(false);
        dialog.setDialogContent("请在系统设置中开启定位服务");
        // Only the right button does anything; it opens the system location settings.
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onRightClick() {
                AMapUtil.enterGPSSetting(SearchResultActivity.this);
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 200, location is retried if the service is now on.
        if (requestCode == 200) {
            if (mLocationClient != null && AMapUtil.isLocationService()) {
                mLocationClient.startLocation();
            }
        }
    }

    public boolean onMyKeyDown() {
        // Leaving any card ends the point-marker send mode.
        isClickMadian = false;
        String currentKey = gotoBack();
        String callbackKey = gotoFrontBack();
        if (!currentKey.equals("-1")) {//表示不需要退出activity
            // Acts on the state now on top. "around" and a collapsed "recommend" go back to the
            // list state. An expanded "recommend" only re-shows the switcher and hides the
            // location controls.
            switch (callbackKey) {
                case "around":
                    MapMarkDefultAnimate(show_height);
                    setDefaultChangeShowView();
                    break;
                case "recommend":
                    if (PageIndex == 1) {
                        map_location_re.setVisibility(View.GONE);
                        markerOverlay.selectCenterMarker();
                        peripheryPageSwitcher.setVisibility(View.VISIBLE);
                        search_result_click_re.setVisibility(View.GONE);
                        view_bottom.setVisibility(View.VISIBLE);
                    } else {
                        MapMarkDefultAnimate(show_height);
                        setDefaultChangeShowView();
                    }
                    break;
                // Any other key, such as "fuzzy", hides the periphery view, brings back the
                // keyword switcher and redraws the keyword markers around the first-page centre
                // for "fuzzy" or the current centre otherwise.
                default:
                    peripheryPageSwitcher.setVisibility(View.INVISIBLE);
                    search_result_click_re.setVisibility(View.GONE);
                    setPageSwitcherMarginTop(peripheryPageSwitcher, defaultPageHeight);
                    keywordSearchPageSwitcher.setVisibility(View.VISIBLE);
                    if (callbackKey.equals("fuzzy")) {
                        marks(keyWordPois, fuzzyMapCenter, false);
                    } else {
                        marks(keyWordPois, center, false);
                    }
                    MapMarkDefult(defaultPageHeight);
                    // The location controls stay hidden when the keyword switcher was last on page
                    // 1.
                    if (keyWordsPageIndex == 1) {
                        map_location_re.setVisibility(View.GONE);
                    } else {
                        setDefultMapMarkMalocationRe(defaultPageHeight);
                    }
                    keywordSearchPageSwitcher.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Nothing left to go back to: returns an empty keyword with result 200 and finishes.
            Intent intent = new Intent();
            intent.putExtra("searchKeyword", "");
            setResult(200, intent);
            finish();
            return false;
        }
        return true;
    }
}
