/*
 * Shows a letter-indexed ListView of named items, grouping rows by the upper-cased first character
 * of each item's sort letters. getSectionForPosition and getPositionForSection map between rows
 * and those character codes, and getView shows the letter header only on the first row whose code
 * matches, so items sharing a letter need to be adjacent for each group to get a header.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.SortModelBean;

/**
 * Describe:citylistadapter
 */
public class SortAdapter<T extends SortModelBean> extends BaseAdapter implements SectionIndexer {
    /**
     * Read directly by getCount and the index methods; must be non-null, and each item's sort
     * letters non-empty, since charAt(0) and substring(0, 1) are called on them.
     */
    public List<T> list = null;
    public Context mContext;

    public SortAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        final T mContent = list.get(position);
        // A null view means no recycled row is at hand: the layout is inflated and its views
        // cached in a ViewHolder tag for later reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_city_select, null);
            holder.tvCity = (TextView) view.findViewById(R.id.tv_city);
            holder.tvLetter = (TextView) view.findViewById(R.id.tv_Letter);
            holder.vBetweenTextView = view.findViewById(R.id.v_between_textView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 根据position获取首字母的assci码
        int section = getSectionForPosition(position);
        // 如果当前位置首字母的assci码和上一条相等，则隐藏首字母的列
        if (position == getPositionForSection(section)) {
            // The letter header shows only on the first row of each section. getPositionForSection
            // and getSectionForPosition both upper-case the first letter, so a lower-case first
            // letter still matches and its header is shown.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.vBetweenTextView.setVisibility(View.GONE);
            // Shows the first sort letter as stored, without upper-casing.
            holder.tvLetter.setText(mContent.getSortLetters()
                    .substring(0, 1));
        } else {
            holder.tvLetter.setVisibility(View.GONE);
            holder.vBetweenTextView.setVisibility(View.VISIBLE);
        }
        holder.tvCity.setText(this.list.get(position).getName());
        return view;
    }


    static final class ViewHolder {
        public TextView tvLetter;
        public TextView tvCity;
        public View vBetweenTextView;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the upper-cased first character's code, so "B…" gives 66.
        return list.get(position).getSortLetters().toUpperCase()
                .charAt(0);
    }

    /**
     * 根据首字母的ascii值找出第一个以该字母开头的position，没有则返回-1
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, returning the first match, so getView may scan the whole list
        // for one row. Example: letters [A, b, B] give section 66 for positions 1 and 2; both
        // return 1, so only position 1 shows a header.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; only the position and section mapping is implemented.
        return null;
    }

}
