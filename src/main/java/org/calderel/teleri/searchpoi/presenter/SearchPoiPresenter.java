/*
 * Presenter for the POI search screen: it sends suggestion, keyword, recommendation, category,
 * nearby, by-id, screen-box and send-to-car requests through BMPoiManager.bindHelper(), and hands
 * the results to the SearchPoiInter view. Local search history is read, written and deleted
 * through SearchPoiDao. Each SDK call returns a request id, which is added to mRequestIdList so
 * onDestroy can cancel all outstanding requests in one call and then drop the view. Failures go to
 * the shared OnErrorResponse handler and usually to a matching error callback on the view. The
 * expected order is setSearchPoiInter first and onDestroy last.
 */
package org.calderel.teleri.searchpoi.presenter;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.poi.BMPoiManager;
import com.cyderen.sdk.poi.bean.SdkLbsMapKeywordBean;
import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;
import com.cyderen.sdk.poi.bean.SdkResultBean;
import com.cyderen.sdk.poi.bean.SdkSearchClassifyBean;
import com.cyderen.sdk.poi.bean.SdkSearchMapPoiIdBean;
import com.cyderen.sdk.poi.listener.OnSearchClassifyListener;
import com.cyderen.sdk.poi.listener.OnSearchKeyWordListener;
import com.cyderen.sdk.poi.listener.OnSearchLocationShareListener;
import com.cyderen.sdk.poi.listener.OnSearchMapPoiAroundListener;
import com.cyderen.sdk.poi.listener.OnSearchMapPoiIdListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.searchpoi.bean.SearchBean;
import org.calderel.teleri.searchpoi.dao.SearchPoiDao;
import org.calderel.teleri.searchpoi.inter.SearchPoiInter;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.utils.VehicleFunctionUtils;

/**
 * 搜索poi界面P层
 */
public class SearchPoiPresenter {
    //接口
    public SearchPoiInter msearchPoiInter;
    /**
     * Disposed in onDestroy together with the cancellation of the recorded request ids.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Holds the ids returned by SDK search calls; onDestroy cancels the whole list, and
     * cancelProposalRequest removes the id returned by cancelProposalSearch.
     */
    public List<Integer> mRequestIdList = new ArrayList<>(16);

    /**
     * Set this before querySearPoiHostData, searchRemmendPoi or deleteSearchPoi, because those
     * call the view without a null check.
     */
    public void setSearchPoiInter(SearchPoiInter searchPoiInter) {
        this.msearchPoiInter = searchPoiInter;
    }

    /**
     * 查询本地历史搜索
     */
    public void querySearPoiHostData(int page, int pageSize, int requestId) {
        // A null list and an empty list both go to searchHostDataNull; requestId is passed back
        // unchanged so the view can match the answer to its request.
        ArrayList<SearchBean> searchBeans = SearchPoiDao.getInstance(ZXQApplication.getContext()).querySearchPoiList(page, pageSize);
        if (searchBeans != null && searchBeans.size() != 0) {
            msearchPoiInter.serarchHostData(searchBeans, requestId);
        } else {
            msearchPoiInter.searchHostDataNull(requestId);
        }
    }

    /**
     * @param key 关键字
     */
    public void contentInputQuey(String city, String key, double lat, double lng) {
        //取消上一个搜索
        cancelProposalRequest();
        //联想接口
        int reyCode = BMPoiManager.bindHelper().searchProposal(city, key, lat, lng, Framework.getAccountInject().getVin(), new OnSearchKeyWordListener() {
            @Override
            public void onSuccess(SdkLbsMapKeywordBean sdkLbsMapKeywordBean) {
                // Suggestion results use the same handlerSearchData path as keywordSearch, so both
                // reach the view through contentInputQuey.
                handlerSearchData(sdkLbsMapKeywordBean, msearchPoiInter);
            }

            @Override
            public void onFailed(ApiException e) {
                // The view is told first, then the exception goes to the app-wide OnErrorResponse
                // handler.
                if (msearchPoiInter != null) {
                    msearchPoiInter.contentInputQueyError();
                }
                OnErrorResponse.getInstance().accept(e);
            }
        });
        // The id is recorded after cancelProposalRequest has already removed the id of the
        // cancelled suggestion, so the list tracks the new one.
        mRequestIdList.add(reyCode);
    }

    /**
     * 关键字搜索
     */
    public void keywordSearch(String city, String key, String poiType, double lat, double lng, int distance) {
        try {
            // The VIN comes first here, while searchProposal passes it after the coordinates; the
            // two trailing literal arguments are the same on every call.
            int reyCode = BMPoiManager.bindHelper().searchKeyword(Framework.getAccountInject().getVin(), key, city, poiType, lat, lng, distance, 15, 1, new OnSearchKeyWordListener() {
                @Override
                public void onSuccess(SdkLbsMapKeywordBean sdkLbsMapKeywordBean) {
                    handlerSearchData(sdkLbsMapKeywordBean, msearchPoiInter);
                }

                @Override
                public void onFailed(ApiException e) {
                    // A failed keyword search reports contentInputQueyNull, not the
                    // contentInputQueyError used for suggestions.
                    if (msearchPoiInter != null) {
                        msearchPoiInter.contentInputQueyNull();
                    }
                    OnErrorResponse.getInstance().accept(e);
                }
            });
            mRequestIdList.add(reyCode);
        } catch (RuntimeException e) {
            // A RuntimeException from bindHelper or the account lookup is printed and swallowed,
            // so no request id is recorded and the view gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * 车机热点推荐
     */
    public void searchRemmendPoi(double lat, double lng, String poiType) {
        // The engine type from getEngineType ("mix", "oil", "elec" or "") selects which
        // recommendations the SDK returns.
        int reyCode = BMPoiManager.bindHelper().searchRecommendPoi(getEngineType(), lat, lng, poiType, Framework.getAccountInject().getVin(),
                new OnSearchMapPoiAroundListener() {
                    @Override
                    public void onSuccess(SdkPoiAroundBean sdkPoiAroundBean) {
                        // A null data list is replaced by an empty one, so poiRemmendSussecc
                        // always receives a non-null list.
                        ArrayList<SdkPoiAroundBean.PoiAroundInfo> datas = sdkPoiAroundBean.data;
                        if (null == datas) {
                            datas = new ArrayList<>();
                        }
                        msearchPoiInter.poiRemmendSussecc(datas);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        if (msearchPoiInter != null) {
                            msearchPoiInter.poiRemmendError();
                        }
                        OnErrorResponse.getInstance().accept(e);
                    }
                });
        mRequestIdList.add(reyCode);
    }

    /**
     * 获取poi分类
     */
    public void requestRecommendedClassify() {
        try {
            // Category lookup uses the same engine type as searchRemmendPoi.
            int reyCode = BMPoiManager.bindHelper().searchClassify(getEngineType(), Framework.getAccountInject().getVin(),
                    new OnSearchClassifyListener() {
                        @Override
                        public void onSuccess(SdkSearchClassifyBean bean) {
                            if (msearchPoiInter != null) {
                                // The category list from the bean is passed on unchanged, without
                                // a null substitution.
                                msearchPoiInter.requestRecommendedClassify(bean.getData());
                            }
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            OnErrorResponse.getInstance().accept(e);
                            if (msearchPoiInter != null) {
                                msearchPoiInter.requestRecommendedClassifyError();
                            }
                        }
                    }
            );
            mRequestIdList.add(reyCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 各类推荐数据
     */
    public void requestRecommendedPeripherySearch(double lat, double lng, String query, String poiType, int distance, int pageIndex) {
        try {
            // Coordinates come first here, unlike keywordSearch; query, poiType, distance and
            // pageIndex are forwarded as given.
            int reyCode = BMPoiManager.bindHelper().searchMapPoiLatLng(lat, lng, query, poiType, distance, pageIndex, 1, new OnSearchMapPoiAroundListener() {
                @Override
                public void onSuccess(SdkPoiAroundBean sdkPoiAroundBean) {
                    // Unlike searchRemmendPoi, a null data list is passed to the view as null.
                    ArrayList<SdkPoiAroundBean.PoiAroundInfo> data = sdkPoiAroundBean.data;
                    if (msearchPoiInter != null) {
                        msearchPoiInter.requestRecommendedPeripherySearch(data);
                    }
                }

                @Override
                public void onFailed(ApiException e) {
                    OnErrorResponse.getInstance().accept(e);
                    if (msearchPoiInter != null) {
                        msearchPoiInter.requestRecommendedPeripheryError();
                    }
                }
            });
            mRequestIdList.add(reyCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据poiId查询poi
     */
    public void requestPoiIdSearch(String poiId, double lng, double lat) {
        try {
            // The method takes (poiId, lng, lat) but the SDK call takes (lat, lng, poiId), so the
            // arguments are reordered here.
            int reyCode = BMPoiManager.bindHelper().searchMapPoiId(lat, lng, poiId, new OnSearchMapPoiIdListener() {
                @Override
                public void onSuccess(SdkSearchMapPoiIdBean sdkSearchMapPoiIdBean) {
                    SdkSearchMapPoiIdBean.Data data = sdkSearchMapPoiIdBean.data;
                    // The single by-id result is copied into a PoiAroundInfo so the view can
                    // handle it like a list item; only address, distance, ext, name, lng and lat
                    // are copied.
                    SdkPoiAroundBean.PoiAroundInfo item = new SdkPoiAroundBean.PoiAroundInfo();
                    item.address = data.getAddress();
                    item.distance = data.getDistance();
                    item.ext = data.ext;
                    item.poiName = data.getPoiName();
                    item.lng = data.getLng();
                    item.lat = data.getLat();
                    if (msearchPoiInter != null) {
                        msearchPoiInter.requestPoiIdSearch(item);
                    }
                }

                @Override
                public void onFailed(ApiException e) {
                    OnErrorResponse.getInstance().accept(e);
                    if (msearchPoiInter != null) {
                        msearchPoiInter.requestPoiIdError();
                    }
                }
            });
            mRequestIdList.add(reyCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕范围搜索
     */
    public void requestPoiBoxSearch(double left, double right, String query, String poiType, String poiTypeLev3, int pageIndex, int distance) {
        try {
            // The SDK receives right before left; the other arguments keep the order of this
            // method's parameters.
            int reyCode = BMPoiManager.bindHelper().searchPoiBox(right, left, query, poiType, poiTypeLev3, pageIndex, distance, 1, new OnSearchMapPoiAroundListener() {
                @Override
                public void onSuccess(SdkPoiAroundBean sdkPoiAroundBean) {
                    ArrayList<SdkPoiAroundBean.PoiAroundInfo> poiAroundInfos = sdkPoiAroundBean.data;
                    // Empty results depend on the page: for pageIndex 1 the user gets a toast and
                    // the view gets requestPoiBoxError; for pageIndex 2 the same null or empty
                    // list is passed to requestPoiBoxSearch like a normal page.
                    if (poiAroundInfos == null || poiAroundInfos.size() == 0) {
                        if (pageIndex == 1) {
                            //第一页无结果时需要作提示
                            AppUtils.showToast("屏幕区域无结果");
                            if (msearchPoiInter != null) {
                                msearchPoiInter.requestPoiBoxError();
                            }
                        } else {
                            if (msearchPoiInter != null) {
                                msearchPoiInter.requestPoiBoxSearch(poiAroundInfos);
                            }
                        }

                    } else {
                        if (msearchPoiInter != null) {
                            msearchPoiInter.requestPoiBoxSearch(poiAroundInfos);
                        }
                    }
                }

                @Override
                public void onFailed(ApiException e) {
                    OnErrorResponse.getInstance().accept(e);
                    if (msearchPoiInter != null) {
                        msearchPoiInter.requestPoiBoxError();
                    }
                }
            });
            mRequestIdList.add(reyCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送地址
     */
    public void sendToCar(SdkPoiAroundBean.PoiAroundInfo item, String model, String sourcePage, String onPage) {
        // A null item becomes an empty PoiAroundInfo, so the fields read for the send request hold
        // defaults instead of throwing.
        if (item == null) {
            item = new SdkPoiAroundBean.PoiAroundInfo();
        }
        // Builds the analytics type label from the non-empty parts, with "_" put before sourcePage
        // and onPage only. For example, model "A", an empty sourcePage and onPage "C" give "A_C",
        // while an empty model with sourcePage "B" gives "_B".
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(model)) {
            builder.append(model);
        }
        if (!StringUtils.isEmpty(sourcePage)) {
            builder.append("_");
            builder.append(sourcePage);
        }
        if (!StringUtils.isEmpty(onPage)) {
            builder.append("_");
            builder.append(onPage);
        }
        LogUtils.d("leisendToCar", builder.toString());
        // The click is recorded before the send request starts, so it is logged even if the send
        // later fails or throws.
        IDataRecordManager dataRecord = Framework.getDataRecord();
        IDataRecordBuilder iDataRecordBuilder = Framework.getDataRecord().buildManager();
        iDataRecordBuilder.type(builder.toString());
        dataRecord.ctrlClicked("poifeature", "sendtocar", iDataRecordBuilder.build());
        try {
            int reyCode = BMPoiManager.bindHelper().searchSendLocation(item.address, item.poiName, item.lat, item.lng, Framework.getAccountInject().getVin(),
                    new OnSearchLocationShareListener() {
                        @Override
                        public void onSuccess(SdkResultBean sdkResultBean) {
                            // Code 0 shows the fixed confirmation toast; any other code shows the
                            // server's msg. Neither path calls the view.
                            if (sdkResultBean.code == 0) {
                                AppUtils.showToast("地址已发送，请去车辆中控屏上查看~");
                            } else {
                                AppUtils.showToast(sdkResultBean.msg);
                            }
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            // A failed send only goes to the global error handler; the view is not
                            // told.
                            OnErrorResponse.getInstance().accept(e);
                        }
                    }
            );
            mRequestIdList.add(reyCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结果解析装配
     * @param sdkLbsMapKeywordBean search result bean
     */
    public void handlerSearchData(SdkLbsMapKeywordBean sdkLbsMapKeywordBean, SearchPoiInter searchPoiInter) {
        // Turns keyword or suggestion results into SearchBeans. Null or empty data still produces
        // an empty list, which is delivered to the view together with total.
        ArrayList<SdkLbsMapKeywordBean.KeyWordInfo> keyWordInfos = sdkLbsMapKeywordBean.data;
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        if (keyWordInfos != null && keyWordInfos.size() > 0) {
            for (int i = 0; i < keyWordInfos.size(); i++) {
                SdkLbsMapKeywordBean.KeyWordInfo keyWordInfo = keyWordInfos.get(i);
                SearchBean searchbean = new SearchBean();
                searchbean.setSearchKeyword(keyWordInfo.poiName);
                searchbean.setAddress(keyWordInfo.address);
                searchbean.setLat(keyWordInfo.lat);
                searchbean.setLng(keyWordInfo.lng);
                searchbean.setDistance(keyWordInfo.distance);
                searchbean.setPoiId(keyWordInfo.poiId);
                SdkPoiAroundBean.Ext ext = keyWordInfo.ext;
                if (ext != null) {
                    // The ext object is kept both as a JSON string in remark and as the object
                    // itself. When ext is null, neither field is set.
                    String remark = Json.to(ext);
                    searchbean.setRemark(remark);
                    searchbean.setExt(keyWordInfo.ext);
                }
                searchBeans.add(searchbean);
            }
        }
        // This null check matters because the listeners pass the current msearchPoiInter, which is
        // null after onDestroy.
        if (searchPoiInter != null) {
            //通知界面刷新数据
            searchPoiInter.contentInputQuey(searchBeans, sdkLbsMapKeywordBean.total);
        }
    }

    /**
     * 插入本地历史搜索记录
     */
    public long replaceSearchPoi(String searchType, SearchBean searchBean, long maxNum) {
        // searchType, searchBean and maxNum go straight to the DAO, and its return value is passed
        // back unchanged.
        return SearchPoiDao.getInstance(ZXQApplication.getContext()).replaceSearchPoi(searchType, searchBean, maxNum);
    }

    /**
     * 删除数据
     */
    public void deleteSearchPoi() {
        // Any nonzero result from the DAO counts as success; zero goes to deleError.
        long deleteRst = SearchPoiDao.getInstance(ZXQApplication.getContext()).deleteSearchPoi();
        if (deleteRst != 0) {
            msearchPoiInter.deleSussess();
        } else {
            msearchPoiInter.deleError();
        }
    }

    public boolean isUserHoistyCity() {
        // Delegates to the DAO and returns its answer unchanged.
        return SearchPoiDao.getInstance(ZXQApplication.getContext()).isUserHoistyCity();
    }

    public void cancelProposalRequest() {
        try {
            // The id returned by cancelProposalSearch is removed from the list so onDestroy does
            // not cancel it again.
            int reyCode = BMPoiManager.bindHelper().cancelProposalSearch();
            if (mRequestIdList.contains(reyCode)) {
                // Integer.valueOf makes this call List.remove(Object), which removes by value; a
                // plain int would call remove(int) and remove by index.
                mRequestIdList.remove(Integer.valueOf(reyCode));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public String getEngineType() {
        // Two entries of the vehicle function map decide the type: both true gives "mix", only the
        // first gives "oil", only the second gives "elec", and neither gives "".
        VehicleFunctionBean vehicleFunctionBean = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        Boolean hasOil = vehicleFunctionBean.getFunctionMap().get("1-1-1-1-0");
        Boolean hasElec = vehicleFunctionBean.getFunctionMap().get("1-1-1-2-0");
        return hasOil && hasElec ? "mix" : (hasOil ? "oil" : (hasElec ? "elec" : ""));
    }

    /**
     * Maps a Chinese category label to the SDK type, for example "加油站" to "gas". Empty input and
     * any other label both return "".
     */
    public String getRemmendType(String remmendType) {
        String type = "";
        if (StringUtils.isEmpty(remmendType)) {
            return "";
        }
        switch (remmendType) {
            case "停车场":
                type = "park";
                break;
            case "加油站":
                type = "gas";
                break;
            case "充电站":
                type = "charge";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Tears down the presenter: disposes the composite, cancels every recorded request in one SDK
     * call, then nulls the view so guarded callbacks that arrive later do nothing.
     */
    public void onDestroy() {
        if (null != mCompositeDisposable) {
            mCompositeDisposable.dispose();
        }
        try {
            // The size check skips the SDK call when nothing is pending; the list is cleared only
            // after a successful cancel call.
            if (mRequestIdList.size() > 0) {
                BMPoiManager.bindHelper().cancelPoiRequestList(mRequestIdList);
                mRequestIdList.clear();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Nulled outside the try block, so the view is dropped even if the cancel call throws.
        msearchPoiInter = null;
    }

}
