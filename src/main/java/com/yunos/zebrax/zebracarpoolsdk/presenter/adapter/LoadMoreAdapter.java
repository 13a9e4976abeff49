/*
 * Adds paging helpers to ArrayAdapter. addMoreItems appends a page and can first clear the list
 * for a reload, insertItem places one item at an index, and removeAllItems empties the list. Each
 * helper ends with notifyDataSetChanged so the attached list redraws.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 扩展的ArrayAdapter,添加了加载更多的功能
 */
public class LoadMoreAdapter<T> extends ArrayAdapter<T> {
    public List<T> items;

    public LoadMoreAdapter(Context context, int resource) {
        super(context, resource);
    }

    public LoadMoreAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public LoadMoreAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    public LoadMoreAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public LoadMoreAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public LoadMoreAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * 添加新数据
     * @param rebuildList
     */
    public void addMoreItems(List<T> rebuildList, boolean isClear) {
        // isClear true replaces the current items with the new page, as for a refresh; false
        // appends to them, as when a next page arrives.
        if(isClear){
            this.clear();
        }
        this.addAll(rebuildList);

        notifyDataSetChanged();
    }

    /**
     * 在指定位置插入新数据
     * @param item
     */
    public void insertItem(int index, T item) {
        // ArrayAdapter.insert takes the item before the index, the reverse of this method's
        // parameter order.
        this.insert(item, index);

        notifyDataSetChanged();
    }

    public void removeAllItems() {
        this.clear();
        notifyDataSetChanged();
    }

}
