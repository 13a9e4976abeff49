/*
 * Tab item that inflates a title and a badge, gives the title a fixed selected color at start, and
 * forwards text, count, badge style and color settings to those two children.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.calderel.teleri.ui.R;

public class BanmaScrollableTabItem extends RelativeLayout {

    public BanmaTextView title;
    public BanmaBadge badge;

    public BanmaScrollableTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaScrollableTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_scrollable_tab_item, this);
        setClipChildren(false);
        title = findViewById(R.id.title);
        title.setSelectedColor("#FF13D9C9");
        badge = findViewById(R.id.badge);
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setCount(int num) {
        // Converts the count to its decimal string, e.g. 12 to "12", before handing it to the
        // badge.
        String text = num + "";
        badge.setText(text);
    }

    public void setBadgeStyelType(String type){
        badge.setStyleType(type);
    }

    /**
     * One ARGB string drives both the title's selected text color and the badge background.
     */
    public void setSelectedColor(String argbColor) {
        // 设置选中文字颜色
        title.setSelectedColor(argbColor);

        // 设置选中背景色
        badge.setBackgroundColor(argbColor);
    }
}
