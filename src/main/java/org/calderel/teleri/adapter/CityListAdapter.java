/*
 * Uses SortAdapter's behaviour for SortModelBean cities as it is and adds only this constructor.
 */
package org.calderel.teleri.adapter;

import android.content.Context;

import java.util.List;

import org.calderel.teleri.bean.SortModelBean;

/**
 * 保养门店的城市选择：按首字母分组的城市列表
 */
public class CityListAdapter extends SortAdapter<SortModelBean> {
    public CityListAdapter(Context context, List<SortModelBean> list) {
        super(context, list);
    }
}
