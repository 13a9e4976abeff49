/*
 * A RecyclerView that pages through its items one at a time and, while auto-flow is on, smoothly
 * scrolls to the next item every timeSpan milliseconds, wrapping to the first after the last.
 * startAutoFlow posts the view itself as a Runnable to a main-looper handler, run scrolls and
 * re-posts, and stopAutoFlow ends the loop by removing the callback and dropping the handler.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可自动轮播的RecyclerView
 */
public class FlashRecyclerView extends RecyclerView implements Runnable {
	/**
	 * 自动轮询的时间间隔(ms)
	 */
	public static long timeSpan = 5000;
	/**
	 * Non-null only while auto-flow is running; run re-posts itself only when this is set.
	 */
	public Handler mHandler;
	/**
	 * 轮询控制开关
	 */
	public boolean turning;

	public FlashRecyclerView(Context context) {
		this(context, null);
	}

	public FlashRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHasFixedSize(true);
		// Snaps each scroll to a single item, so every tick lands on one full page.
		PagerSnapHelper linearSnapHelper = new PagerSnapHelper();
		linearSnapHelper.attachToRecyclerView(this);
		SmoothLinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(context);
		setLayoutManager(linearLayoutManager);
		setNestedScrollingEnabled(false);
	}

	@Override
	public void onDetachedFromWindow() {
		// Removes the pending callback so the loop does not outlive the view.
		stopAutoFlow();
		super.onDetachedFromWindow();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		super.setAdapter(adapter);
		stopAutoFlow();
		// Auto-scroll starts only with more than one item. A null adapter leaves it stopped.
		if (adapter != null && adapter.getItemCount() > 1) {
			startAutoFlow();
		}
	}

	public void startAutoFlow() {
		if (null != mHandler) {
			mHandler.removeCallbacks(this);
		}
		if (turning) {
			stopAutoFlow();
		}
		turning = true;
		if (null == mHandler) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		mHandler.postDelayed(this, timeSpan);
	}

	public void stopAutoFlow() {
		if (null == mHandler) {
			return;
		}
		mHandler.removeCallbacks(this);
		mHandler = null;
	}

	public void toggle(boolean isStop) {
		if (isStop) {
			stopAutoFlow();
		} else {
			startAutoFlow();
		}
	}

	@Override
	public void run() {
		// Returns without re-posting, so with no adapter or a single item the loop ends until
		// startAutoFlow is called again.
		if (getAdapter() == null || getAdapter().getItemCount() == 1) {
			return;
		}
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
		int currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
		// At the last item this resets to -1, and the ++ below makes it 0. With 4 items: 3 → -1 →
		// scrolls to 0.
		if (currentPosition == getAdapter().getItemCount() - 1) {
			currentPosition = -1;
		}
		smoothScrollToPosition(++currentPosition);
		if (null != mHandler) {
			mHandler.postDelayed(this, timeSpan);
		}
	}
}
