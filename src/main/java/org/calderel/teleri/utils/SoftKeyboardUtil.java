/*
 * Detects the soft keyboard by watching the window's visible height on each global layout of the
 * decor view. A drop of more than 200 px reports show and a rise of more than 200 px reports hide,
 * each with the size of the change as height. setListener builds a new instance per call and
 * attaches the listener, and clearFocusOnSoftKeyBoardHide uses this to clear EditText focus on
 * hide.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.j2c.enhance.SoLoad295726598;

public class SoftKeyboardUtil {

	public View mDecorView;
	/**
	 * 0 means not yet measured; the first layout stores the height and reports nothing.
	 */
	public int mDecorViewVisibleHeight;// 当前视图可见高度
	public OnSoftKeyBoardChangeListener mOnSoftKeyBoardChangeListener;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftKeyboardUtil.class);
	}

	public static View access$000(SoftKeyboardUtil util) {
		return util.mDecorView;
	}

	public static OnSoftKeyBoardChangeListener access$100(SoftKeyboardUtil util) {
		return util.mOnSoftKeyBoardChangeListener;
	}
	
	public SoftKeyboardUtil(Activity activity) {
		mDecorView = activity.getWindow().getDecorView();
		mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			static {
				SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", java.lang.invoke.MethodHandles.lookup().lookupClass());
			}

			@Override
			public void onGlobalLayout() {
				android.graphics.Rect r = new android.graphics.Rect();
				access$000(SoftKeyboardUtil.this).getWindowVisibleDisplayFrame(r);
				int visibleHeight = r.height();
				if (mDecorViewVisibleHeight == 0) {
					mDecorViewVisibleHeight = visibleHeight;
					return;
				}
				OnSoftKeyBoardChangeListener listener = access$100(SoftKeyboardUtil.this);
				// Example: stored 1800 and visible 1000 give diff 800, so keyBoardShow(800) runs;
				// a later change from 1000 back to 1800 gives -800, so keyBoardHide(800) runs.
				int diff = mDecorViewVisibleHeight - visibleHeight;
				if (diff == 0) {
					return;
				}
				// The height is stored even with no listener or a change of 200 or less, so small
				// shifts are not summed toward the threshold.
				mDecorViewVisibleHeight = visibleHeight;
				if (listener == null) {
					return;
				}
				if (diff > 200) {
					listener.keyBoardShow(diff);
				} else if (diff < -200) {
					listener.keyBoardHide(-diff);
				}
			}
		});
	}

	public static void setListener(Activity activity,OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
		new SoftKeyboardUtil(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
	}
	
	/**
	 * 键盘隐藏时清除焦点
	 * @param activity Activity
	 * @param editText 调用键盘的View
	 */
	public static void clearFocusOnSoftKeyBoardHide(final Activity activity, final EditText... editText) {
		setListener(activity, new SoftKeyboardUtil$2(editText));
	}

	public final void setOnSoftKeyBoardChangeListener(
			OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
		mOnSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
	}



	/**
	 * when the soft keyboard is showing or hiding,the relative action will be called.
	 */
	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}


}
