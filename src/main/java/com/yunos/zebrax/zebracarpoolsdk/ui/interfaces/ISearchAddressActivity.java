package com.yunos.zebrax.zebracarpoolsdk.ui.interfaces;

/** The address search screen. */
public interface ISearchAddressActivity {
    /** Search results to add to the list (on the main thread), with the query they answer. */
    void postDataAppendChange(java.util.ArrayList<com.yunos.zebrax.zebracarpoolsdk.presenter.amap.PositionEntity> poiList, String searchKey);
}
