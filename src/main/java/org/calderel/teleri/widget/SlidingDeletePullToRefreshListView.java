/*
 * Wraps a pull-to-refresh list so that its inner list is the app's SlidingDeleteListView. The four
 * constructors differ only in which library settings they pass up: none, XML attributes, a refresh
 * mode, or a mode and an animation style.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.calderel.teleri.ui.widget.SlidingDeleteListView;

public class SlidingDeletePullToRefreshListView extends PullToRefreshListView {

    public SlidingDeletePullToRefreshListView(Context context) {
        super(context);
    }

    public SlidingDeletePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingDeletePullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public SlidingDeletePullToRefreshListView(Context context, PullToRefreshBase.Mode mode,
                                             PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * Builds the refreshable view as a SlidingDeleteListView that receives the same attrs. The
     * library then uses it wherever it would use its default ListView.
     */
    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView lv = new SlidingDeleteListView(context, attrs);
        return lv;
    }
}
