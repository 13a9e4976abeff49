/*
 * A pull-to-refresh list whose inner list is a SlidingDeleteListView, so rows can take horizontal
 * swipes while pulling to refresh still works. The constructors only pass their arguments through.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SlidingDeletePullToRefreshListView extends PullToRefreshListView {
    public SlidingDeletePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingDeletePullToRefreshListView(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    public SlidingDeletePullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public SlidingDeletePullToRefreshListView(Context context) {
        super(context);
    }

    @Override
    public ListView createListView(Context context, AttributeSet attrs) {
        // The library calls this factory to build the list it wraps, and attrs pass straight
        // through to the new list.
        return new SlidingDeleteListView(context, attrs);
    }
}
