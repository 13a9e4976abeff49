/*
 * One cell of BanmaFixedTab. init inflates a layout containing a title TextView and a BanmaBadge
 * and keeps references to both, so the setters can update them directly.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.calderel.teleri.ui.R;

/**
 * Fixed Tab's Item
 */

public class BanmaFixedTabItem extends RelativeLayout {
    public TextView title;
    public BanmaBadge badge;

    public BanmaFixedTabItem(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaFixedTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaFixedTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_fixed_tab_item, this);
        // Lets child views such as the badge draw beyond this item's bounds.
        setClipChildren(false);

        title = (TextView)findViewById(R.id.title);
        badge = (BanmaBadge)findViewById(R.id.badge);
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setCount(int count) {
        // The count is shown as plain decimal text, so 5 becomes "5"; zero is shown too, with no
        // cap or hiding applied here.
        badge.setText(count + "");
    }

    public void setBadgeStyelType(String type) {
        // The style name goes straight to the badge; BanmaFixedTab passes an empty string when the
        // caller gives no style.
        badge.setStyleType(type);
    }
}
