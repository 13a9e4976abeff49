/*
 * Shows a list of SortModelBean items, grouped by first letter, beside a BmSideBar letter index.
 * setData passes the items through getDataList, which fills in each item's sort letters, sorts the
 * list in place and rebuilds indexArray. setData then hands the sorted list to a SortAdapter and
 * feeds indexArray to the side bar. Touching a side-bar letter scrolls the ListView to that
 * section, and scrolling highlights the first visible item's letter in the side bar. Both
 * constructors run init first, so mLv and mSideBar exist before setData is called.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.adapter.SortAdapter;
import org.calderel.teleri.bean.SortModelBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.utils.CharacterParser;

public class BmListWithSideBarView extends RelativeLayout {
    public BmSideBar mSideBar;

    public ListView mLv;

    /**
     * Last letter sent to the side bar while scrolling; it starts empty, so the first scroll
     * always highlights a letter.
     */
    public String mCurrentLetter = "";

    public SortAdapter sortAdapter;

    /**
     * Side-bar letters from the latest non-empty getDataList call: the distinct A–Z first letters
     * in order, always ending with "#". A null or empty list leaves the earlier array in place.
     */
    public String[] indexArray;


    public interface OnItemClickListener<T extends SortModelBean> {
        void onItemClick(View view, int pos, T data);
    }

    public OnItemClickListener onItemClickListener;

    public BmListWithSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Inflates the layout with no parent and then adds it, so the inflated root becomes a child of
     * this layout; mLv and mSideBar are looked up inside that root.
     */
    public final void init(Context context) {
        /*** 实例化View*/
        View v = inflate(context, R.layout.view_bmlist_with_sidebar, null);
        addView(v);

        mLv = (ListView) v.findViewById(R.id.lv);
        mSideBar = (BmSideBar) v.findViewById(R.id.side_bar);
    }


    public void setData(List<? extends SortModelBean> dataList) {
        final List<? extends SortModelBean> showDataList = getDataList(dataList);
        // At least two entries means one real letter plus the trailing "#"; a list whose items all
        // map to "#" leaves the side bar's letters unchanged.
        if (null != indexArray && indexArray.length >= 2) {
            mSideBar.setLetters(indexArray);
        }

        // Null or empty input clears the list and hides the side bar, but the listeners from an
        // earlier call stay attached.
        if (null == showDataList) {
            mLv.setAdapter(null);
            mSideBar.setVisibility(INVISIBLE);
            return;
        }
        sortAdapter = new SortAdapter<>(getContext(), showDataList);
        mLv.setAdapter(sortAdapter);
        mSideBar.setVisibility(VISIBLE);
        mSideBar.setOnTouchingLetterChangedListener(new BmSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used as the section key; -1
                // means no item starts with it, so the list does not move.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLv.setSelection(position);
                }
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != onItemClickListener)
                    onItemClickListener.onItemClick(view, position, sortAdapter.getItem(position));
            }
        });
        //ListView滑动事件监听
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reads the sort letter of the top visible row, so the highlight follows the
                // section at the top, and calls the side bar only when that letter changes.
                if (null != showDataList) {
                    if (showDataList.size() >= 0) {
                        String letter = showDataList.get(firstVisibleItem).getSortLetters().substring(0, 1);
                        if (mCurrentLetter != null && !mCurrentLetter.equals(letter)) {
                            mCurrentLetter = letter;
                            mSideBar.setSelectedLetter(letter);
                        }
                    }
                }
            }
        });
    }


    /**
     * Mutates and sorts the given list in place and returns that same list. Example: sort letters
     * "BOB", "alice" and "1abc" become "BOB", "ALICE" and "#"; the list is ordered ALICE, BOB, #
     * and indexArray becomes A, B, #.
     */
    public final List<? extends SortModelBean> getDataList(List<? extends SortModelBean> data) {
        if (null == data || data.size() == 0)
            return null;
        CharacterParser characterParser = CharacterParser.getInstance();
        List<String> indexList = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            String sortString = data.get(i).getSortLetters();
            // Items without sort letters fall back to the spelling CharacterParser gives for the
            // item's name.
            if (TextUtils.isEmpty(sortString)) {
                sortString = characterParser.getSelling(data.get(i).getName());
            }
            String firstString = sortString.substring(0, 1).toUpperCase();
            if (firstString.matches("[A-Z]") && !indexList.contains(firstString))
                indexList.add(firstString);
            if (firstString.matches("[A-Z]"))
                data.get(i).setSortLetters(sortString.toUpperCase());
            else
                data.get(i).setSortLetters("#");
        }

        // Items with the same first letter compare by their full sort string; otherwise "@" goes
        // first, "#" goes last and the rest compare alphabetically.
        Collections.sort(data, new Comparator<SortModelBean>() {
            @Override
            public int compare(SortModelBean o1, SortModelBean o2) {
                // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
                if (o1.getSortLetters().substring(0, 1).equals(o2.getSortLetters().substring(0, 1))) {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                } else if ("@".equals(o1.getSortLetters().substring(0, 1)) || "#".equals(o2.getSortLetters().substring(0, 1))) {
                    return -1;
                } else if ("#".equals(o1.getSortLetters().substring(0, 1)) || "@".equals(o2.getSortLetters().substring(0, 1))) {
                    return 1;
                } else {
                    return o1.getSortLetters().compareTo(o2.getSortLetters());
                }
            }
        });
        Collections.sort(indexList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if ("@".equals(o1) || "#".equals(o2)) {
                    return -1;
                } else if ("#".equals(o1) || "@".equals(o2)) {
                    return 1;
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        // Added after sorting, so "#" always closes the index whether or not any item was mapped
        // to it.
        indexList.add("#");
        indexArray = new String[indexList.size()];
        for (int i = 0; i < indexList.size(); i++) {
            indexArray[i] = indexList.get(i);
        }
        LoggerUtils.d("ZXQ", "indexList:" + indexList.toString());
        return data;
    }

    public BmListWithSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Takes a raw listener, so the data passed to it is whatever SortAdapter.getItem returns for
     * the clicked position.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
