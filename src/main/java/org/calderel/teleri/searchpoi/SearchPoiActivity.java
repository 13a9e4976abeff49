/*
 * Runs the place-search screen: while the box is empty it shows recommended categories and paged
 * recent-search history, and while the user types it shows live suggestions from
 * SearchPoiPresenter. Input and taps call the presenter, and the presenter answers through the
 * SearchPoiInterImpl callbacks built in setPoiInterImpl. Those callbacks refill the single shared
 * list resultSearchBeenlist and switch the header, footer and pull modes between history and
 * suggestion layouts. A one-shot location fix fills mCurrentLat, mCurrentLng and sava_city, which
 * every search and every launch of SearchResultActivity (request code 200) carries. Creation and
 * teardown pass through RestoreAspect using closures that call onCreateAroundBody and
 * onDestroyAroundBody.
 */
package org.calderel.teleri.searchpoi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;
import com.cyderen.sdk.poi.bean.SdkSearchClassifyBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.amap.AMapUtil;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.searchpoi.adapter.EnclosureGvAdapter;
import org.calderel.teleri.searchpoi.adapter.SearchPoiAdapter;
import org.calderel.teleri.searchpoi.bean.SearchBean;
import org.calderel.teleri.searchpoi.dao.SearchPoiDao;
import org.calderel.teleri.searchpoi.inter.SearchPoiInterImpl;
import org.calderel.teleri.searchpoi.presenter.GpsPresenter;
import org.calderel.teleri.searchpoi.presenter.SearchPoiPresenter;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.utils.AMapUtilsZXQ;
import org.calderel.teleri.utils.KeyBoardUtils;
import org.calderel.teleri.utils.VehiclePositionUtils;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * 主要功能:
 * 最近的地点
 */
@Route(path = "/main/poisearch")
public class SearchPoiActivity extends SimpleBaseActivity implements AMapLocationListener,
        GpsPresenter.gpsInterface,View.OnClickListener{

    /**
     * Used only as the log prefix in getSoftButtonsBarHeight.
     */
    String TAG = SearchPoiActivity.class.getSimpleName();
    private PullToRefreshListView search_poi_list;
    private ImageView search_icon,imv_left;
    private TextView search_history_null_tv,search_no_result_tv,search_history_tv;
    private LinearLayout search_linear,search_editext_linear,search_enclosure_linear;
    private View search_top_head_view,search_clear_layout,lineView;
    private Button clear_bt;
    private GridView search_enclosure_gv;
    /**
     * The one list behind searchPoiAdapter for both history and suggestions; the callbacks clear
     * and refill this same instance and then notify the adapter built on it.
     */
    private ArrayList<SearchBean> resultSearchBeenlist = new ArrayList<>();
    /**
     * sava_city is the city sent with searches and history writes, set by a location fix or a city
     * choice; my_sava_city is the city read from preferences in initData and serves as
     * startSearch's fallback.
     */
    private String sava_city,my_sava_city;
    /**
     * bean is the last tapped list row, read again by the asynchronous
     * poiRemmendSussecc/poiRemmendError callbacks; searchEnclosureBean is the last tapped
     * recommended category, read by requestRecommendedPeripherySearch.
     */
    private SearchBean bean,searchEnclosureBean;
    private SearchPoiPresenter searchPoiPresenter;
    private ClearEditText search_edit_text;
    private BanmaButton search_friend_location;
    private RelativeLayout relativeLayout;
    /**
     * Only isAuthority starts true; the other three start false. isClickFinish is set by
     * myOnDestroy so teardown is not run twice and startFriendList is refused afterwards.
     */
    private boolean isClickFinish,isOpen,isSelectCity,isAuthority = true;
    private GpsPresenter gps_presenter;
    /**
     * adCode holds the city code of the last successful fix; city holds the located city name, or
     * null after showSelectCityWindow clears it.
     */
    private String city,adCode="";
    AMapLocationClient mLocationClient = null;
    /**
     * Both stay 0.0 until a successful fix or a GPS switch report, so searches made earlier send
     * 0.0 coordinates.
     */
    private double mCurrentLat,mCurrentLng;
    /**
     * True while suggestion results are displayed, false once the input is blank again.
     */
    private boolean isRequeResult;
    /**
     * True from the friend-location tap until the share stream emits; meanwhile the clear and back
     * buttons return early.
     */
    private boolean isClickShare;
    /**
     * True when the list shows history, false for suggestions; gpsSwitchState refreshes distances
     * only in suggestion mode.
     */
    private boolean isShowHistoryAdapter = true;
    /**
     * True while the clear-history dialog is open (reset by its dismiss listener), which blocks
     * startFriendList.
     */
    private boolean isClickDelHoistory;
    /**
     * Raised by requeryResultPoiInfos before it sets the box text itself, so the text watcher does
     * not start a suggestion search; gotoLocationToCar lowers it.
     */
    private boolean isClickList;
    /**
     * Static join-point descriptions, built once in preClinit and reused for every instance's
     * onCreate/onDestroy join point.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    /**
     * 获取城市
     */
    private final String CITY = "city";
    /**
     * Zero-based history page; reset to 0 whenever the box becomes blank and advanced by pull-up.
     */
    private int currentPage = 0;
    /**
     * Rows per history page; serarchHostData's threshold of 15 stored rows matches it.
     */
    private int pageSize = 15;
    private SearchPoiAdapter searchPoiAdapter = null;
    private SearchPoiInterImpl searchPoiInterImpl;

    static {
        // Runs once at class load, so both static parts exist before the first onCreate or
        // onDestroy builds a join point.
        preClinit();
    }

    public static void preClinit() {
        // Describes onCreate(Bundle) and onDestroy() as method-execution join points; the
        // arguments are passed to the factory exactly as written here.
        Factory factory = new Factory("SearchPoiActivity.java", SearchPoiActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.searchpoi.SearchPoiActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 133);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.searchpoi.SearchPoiActivity", "", "", "", "void"), 550);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Runtime join point for this call, with the activity as both this and target and the
            // bundle as the single argument.
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            RestoreAspect aspectOf = RestoreAspect.aspectOf();
            // Order matters: SearchPoiActivityOnCreateClosure.run reads index 0 as the activity, 1
            // as the bundle and 2 as the join point.
            Object[] objArr = new Object[]{this, savedInstanceState, makeJP};
            // The actual creation work sits in onCreateAroundBody, reached through the closure's
            // run method; RestoreAspect.doCreate receives that closure plus the bundle.
            aspectOf.doCreate(new SearchPoiActivityOnCreateClosure(objArr).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            // Rethrows whatever came out of the aspect, checked exceptions included, unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Order: debug hook, super.onCreate, ContextPool registration, then initView (which creates
     * the views and presenters) before initData, which needs search_poi_list and
     * searchPoiPresenter, and before registerClickListener, which needs the views.
     */
    public static final void onCreateAroundBody(SearchPoiActivity searchPoiactivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        searchPoiactivity.superOnCreate(savedInstanceState);
        ContextPool.push(searchPoiactivity);
        searchPoiactivity.initView();
        searchPoiactivity.initData();
        searchPoiactivity.registerClickListener();
        searchPoiactivity.setPageName("poisearch");
    }

    public void initView() {
        setContentView(R.layout.search_poi_layout);
        KeyBoardUtils.setupUISoftKeyBoardHideSystem(this.getWindow().getDecorView());
        search_icon = (ImageView) findViewById(R.id.search_icon);
        search_edit_text = (ClearEditText) findViewById(R.id.search_edit_text);
        search_edit_text.setLongClickable(true);
        search_edit_text.setTextIsSelectable(true);
        // A tap on the box explicitly asks the input method manager to show the keyboard for it.
        search_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view,0);
            }
        });


        search_no_result_tv = (TextView) findViewById(R.id.search_no_result_tv);
        imv_left = (ImageView) findViewById(R.id.imv_left);
        search_editext_linear = (LinearLayout) findViewById(R.id.search_editext_linear);

        // The header (category grid, recent-search title, empty-history text, divider) lives
        // outside the activity layout; addViews attaches it to the list, and the callbacks later
        // remove it and add it back, using its GONE visibility as the mark that it has been
        // removed.
        search_top_head_view = getLayoutInflater().inflate(
                R.layout.search_top_head_view, null);
        //推荐领域
        search_enclosure_gv = (GridView) search_top_head_view.findViewById(R.id.search_enclosure_gv);
        search_linear = (LinearLayout) search_top_head_view.findViewById(R.id.search_linear);
        search_enclosure_linear = (LinearLayout) search_top_head_view.findViewById(R.id.search_enclosure_linear);
        search_history_tv = (TextView) search_top_head_view.findViewById(R.id.search_history_tv);
        search_history_null_tv = (TextView) search_top_head_view.findViewById(R.id.search_history_null_tv);
        lineView = search_top_head_view.findViewById(R.id.line);
        // 历史
        search_clear_layout = getLayoutInflater().inflate(R.layout.search_clear, null);
        clear_bt = (Button) search_clear_layout.findViewById(R.id.clear_bt);

        search_friend_location = (BanmaButton) findViewById(R.id.search_friend_location);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        search_poi_list = (PullToRefreshListView) findViewById(R.id.search_poi_list);
        //是否有位置分享的权限
        isShareLocationShowView();
        // Pushes the title bar below the status bar by editing its existing LayoutParams in place
        // before the first layout pass; for example, a 72px status bar gives a 72px top margin.
        LinearLayout layout = (LinearLayout) findViewById(R.id.select_city_title);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        LoggerUtils.d("lei barheight=" + statusBarHeight);
        layoutParams.topMargin = statusBarHeight;
        // Adds the header and footer here, before initData calls setAdapter on the list.
        initPullListView();
        initLocation();
        // Created last; initData, which runs after initView, is the first to call the presenter.
        initPresenter();
    }

    public void registerClickListener() {
        imv_left.setOnClickListener(this);
        clear_bt.setOnClickListener(this);
        search_friend_location.setOnClickListener(this);
        //推荐分类点击监听
        search_enclosure_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SdkSearchClassifyBean.Data searchClassifyBean = (SdkSearchClassifyBean.Data) parent.getAdapter().getItem(position);
                KeyBoardUtils.closeKeybord(search_edit_text);
                if (AMapUtil.isLocationService()){
                    if (searchClassifyBean != null) {
                        clickRecommendDataAnalysis(searchClassifyBean.getName());
                        LogUtils.d("lei:="+searchClassifyBean.toString());
                        searchEnclosureBean = new SearchBean();
                        searchEnclosureBean.setSearchKeyword(searchClassifyBean.getName());
                        searchEnclosureBean.setLat(mCurrentLat);
                        searchEnclosureBean.setLng(mCurrentLng);
                        searchEnclosureBean.setSearchType("recommend");
                        searchEnclosureBean.setValue(searchClassifyBean.getValue());
                        reqeustCategoryPoiInfos(searchEnclosureBean);
                    }
                } else {
                    showLocationServiceDialog();
                }
            }
        });
        search_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returns true so a rapid repeat is consumed without searching.
                    if (AppUtils.isFastDoubleClick()) return true;
                    String strSe = search_edit_text.getText().toString().trim();
                    // For non-blank text it records the click, closes the keyboard, hides the
                    // friend button, stores the query as a "fuzzy" history entry for sava_city and
                    // the current user, and opens the result screen. Blank text cancels any
                    // pending suggestion request and shows a toast.
                    if (!TextUtils.isEmpty(strSe)) {
                        Framework.getDataRecord().ctrlClicked("poisearch", "search");
                        KeyBoardUtils.closeKeybord(search_edit_text);
                        searchPoiInterImpl.editTextContentNotNull();
                        SearchBean searchBean = new SearchBean();
                        // The stored keyword is the untrimmed text; only the emptiness check
                        // trims.
                        searchBean.setSearchKeyword(search_edit_text.getText().toString());
                        searchBean.setSearchType("fuzzy");
                        searchBean.setLat(mCurrentLat);
                        searchBean.setLng(mCurrentLng);
                        searchPoiPresenter.replaceSearchPoi(sava_city, searchBean, UserLogin.getAccountA().getId());
                        Intent intent = new Intent(SearchPoiActivity.this, SearchResultActivity.class);
                        intent.putExtra("SearchKeyword", searchBean.getSearchKeyword());
                        intent.putExtra("lat", mCurrentLat);
                        intent.putExtra("lng", mCurrentLng);
                        intent.putExtra("SearchBean", searchBean);
                        startActivityForResult(intent, 200);
                    } else {
                        searchPoiPresenter.cancelProposalRequest();
                        AppUtils.showToast("搜索结果不能为空");
                    }
                }
                // Every editor action is reported as handled, including ones other than search.
                return true;
            }
        });


        search_edit_text.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence cha, int start,
                                      int before, int count) {
                // Ignores text set by requeryResultPoiInfos.
                if (isClickList) return;
                // Non-blank text leads to suggestions through startSearch. Blank text cancels the
                // pending request, brings back the friend button with a 12dp margin if the user
                // has authority (26dp is used while it is hidden), and reloads history page 0 via
                // contentInputQueyNull.
                if (!TextUtils.isEmpty(cha.toString()
                        .trim())) {
                    searchPoiInterImpl.editTextContentNotNull();
                    startSearch();
                } else {
                    searchPoiPresenter.cancelProposalRequest();
                    if (isAuthority) {
                        ((LinearLayout.LayoutParams) search_editext_linear.getLayoutParams()).rightMargin = UIUtils.dip2px(12);
                        search_friend_location.setVisibility(View.VISIBLE);
                    }
                    searchPoiInterImpl.contentInputQueyNull();
                }
            }
        });

        search_poi_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-down reloads nothing; it only ends the refresh animation.
                        search_poi_list.onRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        LogUtils.e("onPullUpToRefresh");
                        // Pull-up pages history only while StringUtils reports the box empty; the
                        // page number rises first, so the first pull-up asks for page 1 with 15
                        // rows.
                        if (StringUtils.isEmpty(search_edit_text.getText().toString())) {
                            currentPage++;
                            searchPoiPresenter.querySearPoiHostData(currentPage, pageSize,1);
                        }
                    }


                });
        search_poi_list
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Position counts header rows, so the row is fetched through the list's
                        // own adapter; a null item returns below, after the history click has
                        // already been recorded.
                        if (resultSearchBeenlist != null && resultSearchBeenlist.size() != 0) {
                            if (position < parent.getCount()) {
                                bean = (SearchBean) parent.getAdapter().getItem(position);
                                //历史纪录
                                if (TextUtils.isEmpty(search_edit_text.getText().toString())) {
                                    Framework.getDataRecord().ctrlClicked("poisearch", "history");
                                }
                                if (bean == null) return;
                                // The tapped entry is sent to replaceSearchPoi with the city and
                                // user id before the screen moves on.
                                searchPoiPresenter.replaceSearchPoi(sava_city, bean, UserLogin.getAccountA().getId());
                                // "fuzzy" entries open the result screen directly. Any other entry
                                // is relabelled "keyword" in place and goes through a nearby
                                // lookup, and both of that lookup's callbacks navigate with this
                                // same bean.
                                if ("fuzzy".equals(bean.getSearchType())) {//模糊搜索
                                    Intent intent = new Intent(SearchPoiActivity.this, SearchResultActivity.class);
                                    intent.putExtra("SearchKeyword", bean.getSearchKeyword());
                                    intent.putExtra("lat", mCurrentLat);
                                    intent.putExtra("lng", mCurrentLng);
                                    intent.putExtra("SearchBean", bean);
                                    startActivityForResult(intent, 200);
                                } else {
                                    bean.setSearchType("keyword");
                                    requeryResultPoiInfos(bean);
                                }
                            }
                        }
                    }
                });
    }

    public void initPresenter() {
        searchPoiPresenter = new SearchPoiPresenter();
        // Installs the callback object before any presenter request is made, so no answer arrives
        // without a receiver.
        setPoiInterImpl(searchPoiPresenter);

        // The GPS presenter reports back through gpsSwitchState and getSelectCity on this
        // activity.
        gps_presenter = new GpsPresenter(SearchPoiActivity.this);
        gps_presenter.requestSelectCities();
    }

    /**
     * 点击推荐数据埋点统计
     *
     * @param name
     */
    public void clickRecommendDataAnalysis(String name) {
        IDataRecordManager dataRecord = Framework.getDataRecord();
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        // The event type is whatever the presenter maps the category name to.
        builder.type(searchPoiPresenter.getRemmendType(name));
        dataRecord.ctrlClicked("poisearch", "recommend", builder.build());
    }

    /**
     * 注册搜索结果回调
     *
     * @param searchPoiPresenter
     */
    public void setPoiInterImpl(SearchPoiPresenter searchPoiPresenter) {
        // Every result path of SearchPoiPresenter ends in one of these methods; the activity's
        // text watcher and editor listener also call some of them directly to switch the layout.
        searchPoiInterImpl = new SearchPoiInterImpl() {
            @Override
            public void serarchHostData(ArrayList<SearchBean> listA, int currentPage) {
                search_poi_list.onRefreshComplete();
                search_poi_list.getLoadingLayoutProxy().setFooterText(getString(R.string.common_loading_data));
                // Uses the activity's page field, not the parameter. On page 0 with fewer than 15
                // stored rows only pull-down is allowed; for example, 12 stored rows give
                // PULL_FROM_START, while 40 give BOTH so pull-up can load page 1.
                if (SearchPoiActivity.this.currentPage == 0
                        && SearchPoiDao.getInstance(ZXQApplication.getContext()).qureyTotalSize() < 15) {
                    search_poi_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    search_poi_list.setMode(PullToRefreshBase.Mode.BOTH);
                }
                if (search_top_head_view != null) {
                    // Adds the header back if suggestion mode removed it; GONE marks the removed
                    // state.
                    if (search_top_head_view.getVisibility() == View.GONE) {
                        search_top_head_view.setVisibility(View.VISIBLE);
                        search_poi_list.getRefreshableView().addHeaderView(search_top_head_view);
                    }
                }
                search_history_tv.setVisibility(View.VISIBLE);
                search_no_result_tv.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                search_history_null_tv.setVisibility(View.GONE);
                //最近搜索本地数据不为空,隐藏没有数据的图标
                search_linear.setVisibility(View.VISIBLE);
                search_clear_layout.setVisibility(View.VISIBLE);
                // Page 0 replaces the rows and later pages append: 15 rows from page 0 followed by
                // 15 from page 1 leave 30.
                if (SearchPoiActivity.this.currentPage == 0 && resultSearchBeenlist != null) {
                    //第一页历史搜索需要先清空
                    resultSearchBeenlist.clear();
                }
                setHistoryAdapter(listA);
            }

            @Override
            public void searchHostDataNull(int currentPage) {
                search_poi_list.onRefreshComplete();
                search_poi_list.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getPullToRefreshTime());
                //最近搜索本地数据为空,隐藏TextView显示搜索图标
                if (currentPage == 0) {
                    search_poi_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    chageView(UIUtils.getString(R.string.search_history_null), true);
                    if (!KeyBoardUtils.keyBoard(search_edit_text))
                        KeyBoardUtils.openKeybord(search_edit_text);
                } else {
                    search_poi_list.getLoadingLayoutProxy().setFooterText(getString(R.string.that_is_all));
                    search_poi_list.getLoadingLayoutProxy().hideFooterImage();
                }
            }

            @Override
            public void contentInputQuey(ArrayList<SearchBean> list, int listSize) {
                closeLoadingDialog();
                search_icon.setImageResource(R.drawable.home_icon_location_nor);
                search_poi_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                search_top_head_view.setVisibility(View.GONE);
                search_clear_layout.setVisibility(View.GONE);
                if (search_top_head_view != null) {
                    search_poi_list.getRefreshableView().removeHeaderView(search_top_head_view);
                }
                search_no_result_tv.setVisibility(View.GONE);
                isRequeResult = true;
                resultSearchBeenlist.clear();
                setPoiAdapter(list);
                if (listSize == 0) {
                    search_no_result_tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void contentInputQueyNull() {
                isRequeResult = false;
                search_icon.setImageResource(R.drawable.search_icon);
                // A blank box resets paging and reloads history page 0. Otherwise the no-result
                // text is shown, the rows are cleared, and the footer and header are hidden, the
                // header also being removed from the list.
                if (TextUtils.isEmpty(search_edit_text.getText().toString().trim())) {
                    currentPage = 0;
                    searchPoiPresenter.querySearPoiHostData(currentPage, pageSize,0 );
                } else {
                    search_no_result_tv.setVisibility(View.VISIBLE);
                    resultSearchBeenlist.clear();
                    search_clear_layout.setVisibility(View.GONE);
                    if (searchPoiAdapter != null) {
                        searchPoiAdapter.notifyDataSetChanged();
                    }
                    //推荐领域,最近搜索,清空，直接隐藏
                    search_top_head_view.setVisibility(View.GONE);
                    if (search_top_head_view != null) {
                        search_poi_list.getRefreshableView().removeHeaderView(search_top_head_view);
                    }
                }
            }

            @Override
            public void editTextContentNotNull() {
                // Hidden friend button, wider 26dp right margin for the input row.
                search_friend_location.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) search_editext_linear.getLayoutParams()).rightMargin = UIUtils.dip2px(26);
            }

            @Override
            public void deleSussess() {
                // Once history is deleted, the empty-history layout is shown.
                chageView(UIUtils.getString(R.string.search_history_null), true);
            }


            @Override
            public void poiRemmendSussecc(ArrayList<SdkPoiAroundBean.PoiAroundInfo> poiAroundInfoList) {
                // Navigates with the field bean, so it must still be the row tapped before the
                // lookup.
                Framework.getDataRecord().ctrlClicked("poisearch", "keyword");
                gotoLocationToCar(bean, poiAroundInfoList);
            }

            @Override
            public void poiRemmendError() {
                // A failed lookup still opens the result screen, with an empty list.
                gotoLocationToCar(bean, new ArrayList<SdkPoiAroundBean.PoiAroundInfo>());
            }

            @Override
            public void requestRecommendedClassify(List<SdkSearchClassifyBean.Data> lists) {
                super.requestRecommendedClassify(lists);
                // With no categories the grid section is hidden. In every case history page 0 is
                // loaded next, so initData's classify request is what starts the first history
                // load.
                if (lists == null || lists.size() == 0) {
                    search_enclosure_linear.setVisibility(View.GONE);
                    searchPoiPresenter.querySearPoiHostData(currentPage, pageSize,0);
                    return;
                }
                EnclosureGvAdapter enclosureGvAdapter = new EnclosureGvAdapter(lists, SearchPoiActivity.this);
                search_enclosure_gv.setAdapter(enclosureGvAdapter);
                searchPoiPresenter.querySearPoiHostData(currentPage, pageSize,0);
            }

            @Override
            public void requestRecommendedClassifyError() {
                // A failed category request also goes on to load history.
                search_enclosure_linear.setVisibility(View.GONE);
                searchPoiPresenter.querySearPoiHostData(currentPage, pageSize,0);
            }

            @Override
            public void requestRecommendedPeripherySearch(ArrayList<SdkPoiAroundBean.PoiAroundInfo> enclosureSearchBeanList) {
                closeLoadingDialog();
                // Expects a non-null list; an empty one shows a toast and stays on this screen.
                if (enclosureSearchBeanList.size() == 0) {
                    AppUtils.showToast("未搜索到数据");
                } else {
                    gotoLocationToCar(searchEnclosureBean, enclosureSearchBeanList);
                }
            }

            @Override
            public void requestRecommendedPeripheryError() {
                // Only the loading dialog is closed; nothing is shown to the user.
                closeLoadingDialog();
            }
        };
        searchPoiPresenter.setSearchPoiInter(searchPoiInterImpl);
    }


    public void initPullListView() {
        // Blanks the pull header's labels and hides its views and indicator, so pull-down shows
        // nothing.
        search_poi_list.getLoadingLayoutProxy().setLastUpdatedLabel("");
        search_poi_list.getLoadingLayoutProxy().setHeaderUpdateText("");
        search_poi_list.getHeaderLayout().hideAllViews();
        search_poi_list.getHeaderLayout().setHideHeaderImage(true);
        search_poi_list.setShowIndicator(false);
        addViews();
        // The footer stays hidden until serarchHostData has history rows to show.
        search_clear_layout.setVisibility(View.GONE);
    }

    public void initData() {
        // GPS state is read once here; after that only gpsSwitchState changes isOpen, and only to
        // true.
        isOpen = AMapUtil.isOpenGps();
        my_sava_city = SPUtils.getString("zxqsettings", CITY, "");
        // Adapter over the shared list; the later adapter-setting methods only create one if this
        // is still null.
        searchPoiAdapter = new SearchPoiAdapter(resultSearchBeenlist, this);
        search_poi_list.setAdapter(searchPoiAdapter);
        // Starts the chain in which requestRecommendedClassify or its error callback loads history
        // page 0.
        searchPoiPresenter.requestRecommendedClassify();
    }


    public final void isShareLocationShowView() {

        // Owners and granted users see the friend-location button. Everyone else loses it for
        // good, because isAuthority false stops the text watcher from restoring it.
        if (UserRelationManager.isUserOwner() || UserRelationManager.isUserGrant()) {
            isAuthority = true;
            search_friend_location.setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout.LayoutParams) search_editext_linear.getLayoutParams()).rightMargin = UIUtils.dip2px(26);
            search_friend_location.setVisibility(View.GONE);
            isAuthority = false;
        }
    }


    /**
     * 点击好友位置按钮的事件
     */
    private void startFriendList() {
        // Refused after teardown and while the clear-history dialog is open.
        if (isClickFinish || isClickDelHoistory) return;
        Framework.getDataRecord().ctrlClicked("poisearch", "fpoi");
        isClickShare = true;
        VehiclePositionUtils.DataAnalysisParam param = new VehiclePositionUtils.DataAnalysisParam();
        param.setAppId("poisearch");
        param.setModule("fpoi_feedback");
        param.setPageId("poisearch");
        param.setModuleToShare("fpoi_feedback");
        VehiclePositionUtils.getInstance().setParam(param);
        // The first value emitted by the share stream lowers isClickShare; the subscription goes
        // into the base activity's composite disposable.
        Disposable disposable = VehiclePositionUtils.getInstance().
                toShare(1, mCompositeDisposable, SearchPoiActivity.this)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isMonth) throws Exception {
                        isClickShare = false;
                    }
                }).subscribe();
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        try {
            // Same hand-off as onCreate; the closure's state holds the activity at index 0 and the
            // join point at index 1.
            JoinPoint makeJP = Factory.makeJP(onDestroyJoinPoint, this, this);
            RestoreAspect aspectOf = RestoreAspect.aspectOf();
            aspectOf.doDestroy(new SearchPoiActivityOnDestroyClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onDestroyAroundBody(SearchPoiActivity searchPoiactivity, JoinPoint joinPoint) {
        try {
            // Skips myOnDestroy when the back button or back key already ran it. The finally block
            // makes the debug hook run even if teardown throws.
            if (!searchPoiactivity.isClickFinish) searchPoiactivity.myOnDestroy();
            searchPoiactivity.superOnDestroy();
            ContextPool.pop(searchPoiactivity);
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    /**
     * Runs from the back button and the back key before finish, else from onDestroy. isClickFinish
     * stops the friend-list action from starting later.
     */
    public final void myOnDestroy() {
        isClickFinish = true;
        // Stops and fully destroys the location client.
        destroyLocationClient(true);
        if (gps_presenter != null) gps_presenter.onDestroy();
        if (searchPoiPresenter != null) {
            // Cancels the pending suggestion request before the presenter itself is destroyed.
            searchPoiPresenter.cancelProposalRequest();
            searchPoiPresenter.onDestroy();
        }
        ShareUtil.getInstance();
        ShareUtil.dismiss();
        ShareUtil.getInstance().removeShareListener();
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap on any of the three buttons is ignored.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.clear_bt) {//清除历史记录
            if (isClickShare) return;
            // Stays set until the dialog is dismissed, which keeps the friend button inert
            // meanwhile.
            isClickDelHoistory = true;
            KeyBoardUtils.closeKeybord(search_edit_text);
            deleteHoistyCityDialog();
        } else if (viewId == R.id.imv_left) { //退出搜索
            if (isClickShare) return;
            // The keyboard is closed only when getSoftButtonsBarHeight finds no gap between real
            // and usable height.
            if (getSoftButtonsBarHeight() == 0)
                KeyBoardUtils.closeKeybord(search_edit_text);
            // Teardown runs before finish, so onDestroyAroundBody later skips it.
            myOnDestroy();
            finish();
        } else if (viewId == R.id.search_friend_location) { //点击共享发位置按钮
            startFriendList();
        }
    }


    public void setPoiAdapter(ArrayList<SearchBean> poiLists) {
        // Suggestion mode. Rows are appended, so callers clear the list first. Distances use the
        // current position only when isOpen; otherwise the adapter keeps its last GPS status,
        // which history mode sets to off.
        isShowHistoryAdapter = false;
        if (poiLists != null) {
            resultSearchBeenlist.addAll(poiLists);
        }
        if (searchPoiAdapter == null) {
            searchPoiAdapter = new SearchPoiAdapter(resultSearchBeenlist, this);
            searchPoiAdapter.setInputContent(search_edit_text.getText().toString());
            if (isOpen) {
                searchPoiAdapter.setGpsStatus(isOpen, new LatLng(mCurrentLat, mCurrentLng));
            }
            search_poi_list.setAdapter(searchPoiAdapter);
        } else {
            if (isOpen) {
                searchPoiAdapter.setGpsStatus(isOpen, new LatLng(mCurrentLat, mCurrentLng));
            }
            searchPoiAdapter.setInputContent(search_edit_text.getText().toString());
            searchPoiAdapter.notifyDataSetChanged();
        }
    }


    public void setHistoryAdapter(ArrayList<SearchBean> poiLists) {

        // History mode: the adapter gets GPS off with no position and an empty input string.
        isShowHistoryAdapter = true;
        if (poiLists != null) {

            resultSearchBeenlist.addAll(poiLists);
        }
        if (searchPoiAdapter == null) {
            searchPoiAdapter = new SearchPoiAdapter(resultSearchBeenlist, this);
            searchPoiAdapter.setGpsStatus(false, null);
            searchPoiAdapter.setInputContent("");
            search_poi_list.setAdapter(searchPoiAdapter);
        } else {
            searchPoiAdapter.setGpsStatus(false, null);
            searchPoiAdapter.setInputContent("");
            searchPoiAdapter.notifyDataSetChanged();
        }
    }


    /**
     * @methodsName: initLocation
     * @description: 初始化定位对象，配置定位参数并注册监听，开始进行地理位置定位
     */
    public final void initLocation() {
        LogUtils.d("aMapTest_" + SearchPoiActivity.class.getSimpleName() + "_initLocation"
                + " mLocationClient=" + mLocationClient);
        // A new client on every call, with a 10,000 ms interval option and this activity as
        // listener. onLocationChanged destroys it after the first successful fix, so each client
        // delivers at most one good fix.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationOption(AMapUtilsZXQ.getIntervalLocationOption(10 * 1000L));

        mLocationClient.setLocationListener(this);
        // Location starts and the keyboard opens only when location service is on; otherwise the
        // settings dialog is shown.
        if (AMapUtil.isLocationService()) {
            mLocationClient.startLocation();
            showSoftInputFromWindow(search_edit_text);
        } else {
            showLocationServiceDialog();
        }
    }

    public final void showLocationServiceDialog() {
        NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO,
                new String[]{"取消", "去设置"}, null);
        dialog.setDialogTitle("定位服务未开启");
        // Cannot be dismissed with back. The right button opens GPS settings; the left one still
        // starts location and opens the keyboard.
        dialog.setCancelable(false);
        dialog.setDialogContent("请在系统设置中开启定位服务");
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onRightClick() {
                AMapUtil.enterGPSSetting(SearchPoiActivity.this);
            }

            @Override
            public void onLeftClick() {
                mLocationClient.startLocation();
                showSoftInputFromWindow(search_edit_text);
            }
        });
        dialog.show();
    }

    /**
     * @methodsName: destroyLocationClient
     * @description: 停止定位并销毁定位相关资源
     */
    public final void destroyLocationClient(boolean isNeedDestoryClient) {
        LogUtils.d("aMapTest_" + SearchPoiActivity.class.getSimpleName() + "_destroyLocationClient"
                + " mLocationClient=" + mLocationClient);
        if (null != mLocationClient) {
            // Always stops. The client is destroyed only when asked, which a failed fix does not
            // do, so that client can still be restarted.
            mLocationClient.stopLocation();
            if (isNeedDestoryClient) {
                mLocationClient.onDestroy();
            }
        }
    }


    /**
     * 最后一次返回后要显示软键盘
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 with data restores the keyword read under "searchKeyword" and puts the
        // cursor at its end. Setting the text fires the text watcher, so suggestions are fetched
        // again.
        if (resultCode == 200 && data != null) {//返回关键字
            showSoftInputFromWindow(search_edit_text);
            String searchKeyword = data.getStringExtra("searchKeyword");
            search_edit_text.setText("" + searchKeyword);
            if (!StringUtils.isEmpty(searchKeyword))
                search_edit_text.setSelection(searchKeyword.length());
            if (searchPoiAdapter != null) {
                searchPoiAdapter.setInputContent(searchKeyword);
            }
        } else {
            // Any other return from a request-200 launch rebuilds the location client after 200
            // ms, on the handler of the thread that created it.
            if (requestCode == 200) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        destroyLocationClient(true);
                        initLocation();
                    }
                }, 200);
            }
        }

    }


    public void showCitySelectDialog() {
        String userHisyoyCity = SPUtils.getString("zxqsettings", CITY, "");
        // The picker is only offered when preferences hold no city yet; the keyboard is closed
        // first.
        if (StringUtils.isEmpty(userHisyoyCity)) {
            KeyBoardUtils.closeKeybord(search_edit_text);
            showSelectCityWindow();
        }
    }


    @Override
    public void gpsSwitchState(boolean isOpenGps) {
        // Only a true report changes isOpen. Distances are refreshed only in suggestion mode and
        // only when a location and the adapter both exist.
        if (isOpenGps) isOpen = isOpenGps;
        if (!isShowHistoryAdapter) {
            if (isOpenGps) {
                Location locationNow = ZXQUtils.getLocation();
                if (locationNow != null && searchPoiAdapter != null) {
                    mCurrentLat = locationNow.getLatitude();
                    mCurrentLng = locationNow.getLongitude();
                    searchPoiAdapter.setGpsStatus(true, new LatLng(mCurrentLat, mCurrentLng));
                    searchPoiAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void getSelectCity(String city) {
        isSelectCity = true;
        LogUtils.e("------------" + city);
        // A non-empty choice is stored directly. An empty choice falls back to the located city,
        // or to the fixed default name if none was located, and that value is written to
        // preferences.
        if (!StringUtils.isEmpty(city)) {
            sava_city = city;
            SPUtils.putString("zxqsettings", CITY, city);
        } else {
            if (StringUtils.isEmpty(this.city))
                this.city = "上海";
            sava_city = this.city;
            SPUtils.putString("zxqsettings", CITY, sava_city);
        }
        showSoftInputFromWindow(search_edit_text);
    }



    /**
     * 清除搜索历史对话框
     */
    public void deleteHoistyCityDialog() {
        NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO,
                new String[]{"取消", "确定"}, relativeLayout);
        dialog.setButtonTextColor("#FF8F8E94", null, null);
        dialog.setDialogTitle("提示");
        // Whichever way the dialog closes, the clear-history flag is lowered.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isClickDelHoistory = false;
            }
        });
        dialog.setDialogContent("确定要清空搜索历史吗？");
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onRightClick() {
                Framework.getDataRecord().ctrlClicked("poisearch", "clearallhistory");
                // On success the presenter calls deleSussess, which shows the empty-history view.
                searchPoiPresenter.deleteSearchPoi();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示选择城市窗口
     */
    public void showSelectCityWindow() {

        // Only if the presenter finds no stored history city is the GPS presenter's picker opened
        // at the search box; otherwise paging is reset and the located city is cleared.
        if (!searchPoiPresenter.isUserHoistyCity()) {
            gps_presenter.showSelectCityWindow(search_edit_text);
        } else {
            currentPage = 0;
            city = null;
        }
    }

    /**
     * 显示软键盘
     */
    public void showSoftInputFromWindow(EditText ed) {
        // requestFocus fails on a view that is not focusable, so both focus flags are set first.
        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();
        KeyBoardUtils.openKeybord(ed);
    }

    public final int getSoftButtonsBarHeight() {
        // 这个方法获取可能不是真实屏幕的高度
        int usableHeight = 0;
        int realHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Saved before getRealMetrics overwrites the same metrics object.
        usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        realHeight = metrics.heightPixels;
        int barHeights = 0;
        // The difference is the navigation bar height; for example, real 2340 and usable 2214 give
        // 126. A non-positive difference returns 0.
        if (realHeight > usableHeight) {
            barHeights = realHeight - usableHeight;
        }
        LogUtils.e(TAG + "barHeight==" + barHeights);
        return barHeights;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is a usable fix. Its coordinates, city code and city are kept, the city
        // becomes the persisted search city, and the client is destroyed. Any failure only stops
        // the client and asks for a city if none is stored.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LogUtils.d("onLocationChanged_amplocation!null");
            mCurrentLat = aMapLocation.getLatitude();
            mCurrentLng = aMapLocation.getLongitude();
            adCode = aMapLocation.getCityCode();
            city = aMapLocation.getCity();
            sava_city = city;
            SPUtils.putString("zxqsettings", CITY, sava_city);
            LogUtils.e("amaplocation==" + aMapLocation.toString());
            destroyLocationClient(true);
        } else {
            destroyLocationClient(false);
            //弹出城市选择框
            showCitySelectDialog();
        }
    }

    public void startSearch() {
        // Without a located city, the preference city read in initData is used; if both are empty
        // the search goes out with sava_city as it is.
        if (StringUtils.isEmpty(sava_city)) {//定位的城市
            if (!StringUtils.isEmpty(my_sava_city)) {//用户选择的城市
                sava_city = my_sava_city;
            }
        }
        searchPoiPresenter.contentInputQuey(search_edit_text.getText().toString(), sava_city, mCurrentLat, mCurrentLng);
    }


    public void gotoLocationToCar(SearchBean bean, ArrayList<SdkPoiAroundBean.PoiAroundInfo> poiAroundInfoList) {
        closeLoadingDialog();
        // Lets the text watcher react again after requeryResultPoiInfos set the box text.
        isClickList = false;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = new Intent(SearchPoiActivity.this, SearchResultActivity.class);
        intent.putExtra("SearchKeyword", bean.getSearchKeyword());
        intent.putExtra("lat", mCurrentLat);
        intent.putExtra("lng", mCurrentLng);
        intent.putExtra("SearchBean", bean);
        // The list goes through putExtra's Serializable overload, so its elements must serialize.
        intent.putExtra("poiAroundInfos", poiAroundInfoList);
        startActivityForResult(intent, 200);
    }

    //推荐分类周边搜索
    public void reqeustCategoryPoiInfos(SearchBean bean) {
        // The loading dialog is closed by both periphery callbacks.
        showLoadingDialog();
        searchPoiPresenter.requestRecommendedPeripherySearch(mCurrentLat, mCurrentLng, bean.getValue(),
                bean.getSearchKeyword(), 1, 15);
    }

    // 附近搜索
    public void requeryResultPoiInfos(SearchBean bean) {
        showLoadingDialog();
        // Raised before setText so the text watcher ignores the change; gotoLocationToCar lowers
        // it.
        isClickList = true;
        search_edit_text.setText(bean.getSearchKeyword());
        // The lookup uses the stored entry's coordinates and POI id, not the current position; the
        // answer arrives in poiRemmendSussecc or poiRemmendError.
        searchPoiPresenter.searchRemmendPoi(bean.getLat(), bean.getLng(), bean.getPoiId());
    }


    public final void chageView(String str, boolean isHistoryView) {
        // The history variant shows the divider and adds the header back if it was removed; the
        // other variant shows the no-result text. Both clear the rows, hide the footer and display
        // str as the empty message.
        if (isHistoryView) {
            lineView.setVisibility(View.VISIBLE);
            search_no_result_tv.setVisibility(View.GONE);
            search_history_tv.setVisibility(View.GONE);
            search_linear.setVisibility(View.VISIBLE);

            if (search_top_head_view != null && search_top_head_view.getVisibility() == View.GONE) {//添加头部
                search_top_head_view.setVisibility(View.VISIBLE);
                if (search_top_head_view != null) {
                    search_poi_list.getRefreshableView().addHeaderView(search_top_head_view);
                }
            }
        } else {
            search_no_result_tv.setVisibility(View.VISIBLE);
        }
        //其他情空不需要显示历史记录,但是，有可能显示底部清空历史布局
        resultSearchBeenlist.clear();
        search_clear_layout.setVisibility(View.GONE);

        search_history_null_tv.setVisibility(View.VISIBLE);
        search_history_null_tv.setText(str);
        if (searchPoiAdapter != null) {
            searchPoiAdapter.notifyDataSetChanged();
        }
    }


    public void addViews() {
        // The header is added before the footer; the list's item positions count it.
        if (search_top_head_view != null) {
            search_poi_list.getRefreshableView().addHeaderView(search_top_head_view);
        }
        if (search_clear_layout != null) {
            search_poi_list.getRefreshableView().addFooterView(search_clear_layout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs teardown before the default handling finishes the activity, so
            // onDestroy skips it.
            myOnDestroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 不经包装地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static around-body reach the superclass onCreate, which static code cannot call
     * directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Same bridge for the superclass onDestroy.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }
}
