/*
 * Receives, through an ApiBaseCallback extension, a car model library as a map from strings to
 * string lists, together with a separate list of brands.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import java.util.List;
import java.util.Map;

public interface GetCarModelLibraryResultCallback extends ApiBaseCallback {
    void onGetCarModelLibrary(Map<String, List<String>> carLibrary, List<String> carBrands);
}
