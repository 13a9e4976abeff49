/*
 * A tab bar whose items share its width equally, with an indicator under the selected one. init
 * inflates a layout holding an item container and a BanmaTabIndicator and sets up a
 * FixedTabDecorator. addItem appends items tagged with their position, and the first layout pass
 * after any addition sizes the container and the indicator to the bar width. A click selects the
 * item by its tag and then notifies the listener, while setSelectedItem moves the indicator only
 * once layout has completed and otherwise leaves it to onLayout.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.FixedTabDecorator;

/**
 * FixedTab component that stretches its items to fit the bar
 */
public class BanmaFixedTab extends FrameLayout implements FixedTabDecorator.FixedTabView {
    public FixedTabDecorator decorator = null;

    public LinearLayout itemContainer;
    public BanmaTabIndicator indicator;

    /**
     * Index of the selected item, stored even before layout so that onLayout can place the
     * indicator there.
     */
    public int selectedIndex = 0;
    /**
     * Set once the indicator has been sized for the current item count; addItem clears it so the
     * next layout pass sizes it again.
     */
    public boolean isLayoutCompleted = false;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
    public OnItemSelectedListener itemSelectedListener = null;

    public BanmaFixedTab(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaFixedTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaFixedTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_fixed_tab, this);
        itemContainer = (LinearLayout)findViewById(R.id.item_container);
        indicator = (BanmaTabIndicator)findViewById(R.id.indicator);

        decorator = new FixedTabDecorator();

        // In the layout editor the decorator is created but never initialised.
        if (isInEditMode()) {
            return;
        }

        decorator.init(this, context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        decorator.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (isInEditMode()) {
            return;
        }

        final int max_width = getWidth();
        // Runs once after each batch of additions, and only when the view already has a non-zero
        // width.
        if (!isLayoutCompleted && max_width > 0) {
            itemContainer.getLayoutParams().width = max_width;
            isLayoutCompleted = true;

            int item_count = itemContainer.getChildCount();
            // Prevents a division by zero when the bar has no items, so the indicator then spans
            // the full width.
            if (item_count <= 0) {
                item_count = 1;
            }
            // For example, a width of 900 with 3 items gives an indicator 300 wide.
            indicator.setWidth(max_width / item_count);
            if (itemContainer.getChildCount() > 0) {
                indicator.indicate(itemContainer.getChildAt(selectedIndex));
            }

            decorator.postInvalidate();
        }
    }

    public BanmaTabIndicator getIndicator() {
        return this.indicator;
    }

    /**
     * The tag is the item's index set in addItem, so it serves directly as the selection index;
     * the selection changes before the listener is told.
     */
    public View.OnClickListener itemClickListener = (View v) -> {
        int tag = (int)v.getTag();
        setSelectedItem(tag);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(tag);
        }
    };

    public void addItem(String title) {
        addItem(title, "");
    }

    public void addItem(String title, String titleStyle) {
        BanmaFixedTabItem item = new BanmaFixedTabItem(getContext());
        // A width of zero with weight 1 splits the container equally among all items.
        item.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        item.setOnClickListener(itemClickListener);
        item.setText(title);
        item.setBadgeStyelType(titleStyle);
        // The child count is read before the item is added, so the first item gets tag 0, the
        // second 1, and so on.
        item.setTag(itemContainer.getChildCount());

        itemContainer.addView(item);
        // Forces the next layout pass to recompute the indicator width for the new item count.
        isLayoutCompleted = false;
    }

    public void setItemBadge(int index, int count) {
        // getChildAt returns null for an out-of-range index, so such calls are ignored.
        View item = itemContainer.getChildAt(index);
        if (item != null) {
            ((BanmaFixedTabItem)item).setCount(count);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setSelectedItem(int index) {
        final int child_cnt = itemContainer.getChildCount();
        // An index outside 0 to count-1 is ignored and leaves the selection as it was.
        if (index >= 0 && index < child_cnt) {
            selectedIndex = index;
            // Before layout completes only the index is stored, and onLayout then places the
            // indicator on it.
            if (isLayoutCompleted) {
                indicator.indicate(itemContainer.getChildAt(index));
            }
        }
    }

    public int getCurrentSelect() {
        return this.selectedIndex;
    }
}
