/*
 * Backs a grid of nearby-recommendation categories, where each SdkSearchClassifyBean.Data entry
 * becomes a cell with its name, an icon loaded through ImageLoad, and an optional tips tag.
 * getCount treats a null list as empty. getView recycles cells through the EnclosureViewHolder
 * stored in each view's tag, so every bind must reset each view it touches.
 */
package org.calderel.teleri.searchpoi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderen.sdk.poi.bean.SdkSearchClassifyBean;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.glide.ImageLoad;

/**
 * 周边推荐 GridView的adapter
 */
public class EnclosureGvAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, so the caller's later edits to the same list change what
     * getCount and getView read.
     */
    public List<SdkSearchClassifyBean.Data> mEnclosureBeans;
    public Context mContext;

    public EnclosureGvAdapter(List<SdkSearchClassifyBean.Data> enclosureBeanList, Context context) {
        this.mEnclosureBeans = enclosureBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mEnclosureBeans == null ? 0 : mEnclosureBeans.size();
    }

    @Override
    public SdkSearchClassifyBean.Data getItem(int position) {
        return mEnclosureBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EnclosureViewHolder holder = null;
        // On first use of a cell, inflate it once and cache its three child views in a holder so
        // later binds skip findViewById.
        if (convertView == null) {
            holder = new EnclosureViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_closurerch,
                    null);
            holder.item_closurerch_iv = (ImageView) convertView.findViewById(R.id.item_closurerch_iv);
            holder.item_closurerch_tv = (TextView) convertView.findViewById(R.id.item_closurerch_tv);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (EnclosureViewHolder) convertView.getTag();
        }
        SdkSearchClassifyBean.Data enclosureBean = mEnclosureBeans.get(position);
        // A null entry skips binding entirely, so a recycled cell keeps whatever name, icon and
        // tag it last showed.
        if (enclosureBean != null) {
            String name = enclosureBean.getName();
            holder.item_closurerch_tv.setText(name);
            ImageLoad.loadImage(enclosureBean.getIcon(), holder.item_closurerch_iv);
            String tips = enclosureBean.getTips();
            // Both branches set visibility because a recycled cell may arrive with the tag still
            // shown from an earlier item; for example, tips "" hides the tag and tips "new" shows
            // it with that text.
            if(TextUtils.isEmpty(tips)) {
                holder.tv_tag.setVisibility(View.GONE);
            } else {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText(tips);
            }
        }
        return convertView;
    }

    public static class EnclosureViewHolder {
        public ImageView item_closurerch_iv;
        public TextView item_closurerch_tv;
        public TextView tv_tag;
    }

}
