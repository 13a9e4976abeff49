/*
 * Orders city entries by delegating to SortModelBean.compareTo, so the order is whatever that
 * method defines.
 */
package org.calderel.teleri.activity;

import android.content.Context;

import java.util.Comparator;

import org.calderel.teleri.bean.SortModelBean;

/**
 * 城市按首字母排序，“#”组排在最后
 */
class CityComparator implements Comparator<SortModelBean> {
    CityComparator(Context context) {
    }

    @Override
    public int compare(SortModelBean a, SortModelBean b) {
        return a.compareTo(b);
    }
}
