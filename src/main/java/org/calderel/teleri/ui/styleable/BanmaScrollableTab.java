/*
 * Row of equal-width tabs with an indicator under the selected one, inflated from a layout holding
 * an item container and a BanmaTabIndicator. addItem tags each tab with its index and a shared
 * click listener; a click selects that index, moves the indicator, updates every child's selected
 * state, then notifies the listener. Indicator width and position need the view width, so they are
 * set on the first layout with a nonzero width after items change, tracked by isLayoutCompleted. A
 * ScrollableTabDecorator built from the XML attributes is attached while in a window, except in
 * the layout preview.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.ScrollableTabDecorator;

public class BanmaScrollableTab extends RelativeLayout implements ScrollableTabDecorator.ScrollableTabView {

  public ScrollableTabDecorator decorator = null;
  public LinearLayout itemContainer;
  public BanmaTabIndicator indicator;
  public int selectedIndex = 0;
  /**
   * False until a layout has sized the indicator; addItem resets it so the next layout recomputes
   * for the new count.
   */
  public boolean isLayoutCompleted = false;
  public OnItemSelectedListener itemSelectedListener = null;

  public BanmaScrollableTab(final Context context) {
    super(context);
    init(context, null);
  }

  public BanmaScrollableTab(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public BanmaScrollableTab(final Context context, final AttributeSet attrs,
                            final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public final void init(final Context context, final AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_scrollable_tab, this);
    // The inflated root is the only child at this point, so index 0 is it.
    setMinimumHeight(getChildAt(0).getMinimumHeight());
    setClipChildren(false);

    itemContainer = findViewById(R.id.item_container);
    indicator = findViewById(R.id.indicator);

    decorator = new ScrollableTabDecorator();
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
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    final int width = getWidth();
    // Width 900 with three items gives an indicator 300 wide; with no items the divisor becomes 1
    // and no tab is indicated.
    if (!isLayoutCompleted && width > 0) {
      itemContainer.getLayoutParams().width = width;
      isLayoutCompleted = true;
      int childCount = itemContainer.getChildCount();
      indicator.setWidth(width / (childCount > 0 ? childCount : 1));
      if (childCount > 0) {
        indicator.indicate(itemContainer.getChildAt(selectedIndex));
      }
      decorator.postInvalidate();
    }
  }

  @Override
  public BanmaTabIndicator getIndicator() {
    return indicator;
  }

  @Override
  public ViewGroup getItemContainer() {
    return itemContainer;
  }

  public void addItem(View item) {
    // Width 0, weight 1 and MATCH_PARENT height (-1) split the container equally among all tabs.
    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
    params.weight = 1;
    item.setLayoutParams(params);
    // The tag is the child count before adding, i.e. the new tab's index; for a ViewGroup item the
    // tag and listener go on its first child, so only that child reacts to taps.
    if (item instanceof ViewGroup) {
      ((ViewGroup) item).getChildAt(0).setTag(itemContainer.getChildCount());
      ((ViewGroup) item).getChildAt(0).setOnClickListener(itemClickListener);
    } else {
      item.setTag(itemContainer.getChildCount());
      item.setOnClickListener(itemClickListener);
    }
    itemContainer.addView(item);
    isLayoutCompleted = false;
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.itemSelectedListener = listener;
  }

  /**
   * The selection is applied before the listener hears of it.
   */
  public OnClickListener itemClickListener = v -> {
    int position = (int) v.getTag();
    setSelectedItem(position);
    if (itemSelectedListener != null) {
      itemSelectedListener.onItemSelected(position);
    }
  };

  public void setSelectedItem(int position) {
    if (position >= 0 && position < itemContainer.getChildCount()) {
      selectedIndex = position;
      // Before the first completed layout only the index is stored; onLayout later moves the
      // indicator to it.
      if (isLayoutCompleted) {
        indicator.indicate(itemContainer.getChildAt(position));
      }
      for (int i = 0; i < itemContainer.getChildCount(); i++) {
        itemContainer.getChildAt(i).setSelected(i == position);
      }
    }
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setIndicatorWidth(int width) {
    indicator.setMinimumWidth(width);
  }

  public interface OnItemSelectedListener {
    void onItemSelected(int position);
  }
}
