/*
 * Gives a do-nothing implementation of SearchPoiInter. Every method body is empty, so any call,
 * including one with null arguments, is ignored. Because the class is public and not final, a
 * subclass can override only the callbacks it needs.
 */
package org.calderel.teleri.searchpoi.inter;

import com.cyderen.sdk.poi.bean.SdkPoiAroundBean;
import com.cyderen.sdk.poi.bean.SdkSearchClassifyBean;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.searchpoi.bean.SearchBean;

/**
 * 实现类
 */

public class SearchPoiInterImpl implements SearchPoiInter{
    /**
     * The constructor sets no state; instances hold no fields.
     */
    public SearchPoiInterImpl() {
    }

    @Override
    public void serarchHostData(ArrayList<SearchBean> data,int type) {

    }

    @Override
    public void contentInputQuey(ArrayList<SearchBean> data, int type) {
        
    }

    @Override
    public void searchHostDataNull(int type) {

    }

    public void editTextContentNotNull(){

    }

    @Override
    public void contentInputQueyNull() {

    }

    @Override
    public void deleSussess() {

    }

    @Override
    public void contentInputQueyError() {

    }

    @Override
    public void requestPoiBoxError() {

    }

    @Override
    public void deleError() {

    }

    @Override
    public void requestRecommendedPeripherySearch(ArrayList<SdkPoiAroundBean.PoiAroundInfo> datas) {

    }

    @Override
    public void requestRecommendedClassifyError() {

    }

    @Override
    public void requestPoiIdError() {

    }

    @Override
    public void requestRecommendedClassify(List<SdkSearchClassifyBean.Data> longClassifyDatas) {

    }

    @Override
    public void requestRecommendedPeripheryError() {

    }

    @Override
    public void requestPoiIdSearch(SdkPoiAroundBean.PoiAroundInfo poiAroundInfo) {

    }

    @Override
    public void requestPoiBoxSearch(ArrayList<SdkPoiAroundBean.PoiAroundInfo> data) {

    }

    @Override
    public void poiRemmendError() {

    }

    /**
     * Ignores the list it receives, like the other data callbacks here.
     */
    @Override
    public void poiRemmendSussecc(ArrayList<SdkPoiAroundBean.PoiAroundInfo> data) {

    }
}
