/*
 * Declares the void callbacks that a POI search flow reports to. Some carry result data: lists of
 * SearchBean, SdkPoiAroundBean.PoiAroundInfo or SdkSearchClassifyBean.Data, sometimes with an int
 * type. The rest take no data, or only the int type. Nothing here fixes the order of the calls.
 */
package org.calderel.teleri.searchpoi.inter;

import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;
import com.cyderen.sdk.poi.bean.SdkSearchClassifyBean;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.searchpoi.bean.SearchBean;

public interface SearchPoiInter {
    void requestRecommendedPeripherySearch (ArrayList<SdkPoiAroundBean.PoiAroundInfo> datas);

    void requestRecommendedClassify(List<SdkSearchClassifyBean.Data> longClassifyDatas);

    /**
     * The int type passes to the implementer as is; its values are not defined in this interface.
     */
    void  serarchHostData(ArrayList<SearchBean> data,int type);

    void contentInputQuey(ArrayList<SearchBean> data, int type);

    void searchHostDataNull(int type);

    void contentInputQueyNull();

    void deleSussess();

    void contentInputQueyError();

    void requestPoiBoxError();

    void deleError();

    void requestRecommendedClassifyError();

    void requestPoiIdError();

    void requestRecommendedPeripheryError();

    /**
     * Takes one PoiAroundInfo, while the other PoiAroundInfo callbacks take an ArrayList.
     */
    void requestPoiIdSearch(SdkPoiAroundBean.PoiAroundInfo poiAroundInfo);

    void requestPoiBoxSearch(ArrayList<SdkPoiAroundBean.PoiAroundInfo> data);

    void poiRemmendError();

    void poiRemmendSussecc(ArrayList<SdkPoiAroundBean.PoiAroundInfo> data);
}
