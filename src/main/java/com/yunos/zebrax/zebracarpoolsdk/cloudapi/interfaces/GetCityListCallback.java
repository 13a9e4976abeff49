/*
 * Receives, through an ApiBaseCallback extension, a list of City objects returned by a city-list
 * request.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;

import java.util.List;

public interface GetCityListCallback extends ApiBaseCallback {
    void onGetCityList(List<City> cityList);
}
