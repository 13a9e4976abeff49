package org.calderel.teleri.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import org.calderel.teleri.ui.R;

/**
 * One shared Toast and TextView are reused across calls. The text is changed and the toast shown
 * through the main-looper handler, and every call restarts the hide timer.
 */
public class CustomToast {

	public static Toast mToast;
	@SuppressLint("StaticFieldLeak")
	public static TextView mTextView;
	public static final Runnable M_HIDE = new Runnable() {

		@Override
		public void run() {
			if (mToast != null) {
				mToast.cancel();
			}
		}
	};

	/**
	 * show toast message in the system side
	 *
	 * @param ctx
	 *            The Context that will be used to build the toast message.
	 *            Activity Context can be used.
	 * @param message
	 *            The toast message to display, must not null or ''.
	 * @param showTime
	 *            show time of toast. 0 : short ; 1 : long.
	 */
	public static void show(Context ctx, String message, int showTime) {
		if (ctx == null || TextUtils.isEmpty(message)) {
			return;
		}

		// Drops the pending hide from an earlier call, so the new message gets its full time.
		handler.removeCallbacks(M_HIDE);
		// 0 gives 2000 ms and 1 gives 3500 ms. Any other value keeps dur at 0 and leaves showTime
		// as passed, so the hide is posted with no delay.
		int dur = 0;
		switch (showTime) {
		case 0:
			dur = 2000;
			showTime = Toast.LENGTH_SHORT;
			break;
		case 1:
			dur = 3500;
			showTime = Toast.LENGTH_LONG;
			break;
		default:
			break;
		}

		// On reuse the text and duration change; view and gravity stay as first set.
		if (mToast != null && mTextView != null) {
			mToast.setDuration(showTime);
			handler.obtainMessage(1, message).sendToTarget();
		} else {
			mToast = new Toast(ctx);
			View view = View.inflate(ctx, R.layout.toast_custom, null);
			mTextView = view.findViewById(R.id.tv_msg);
			handler.obtainMessage(1, message).sendToTarget();
			mToast.setDuration(showTime);
			if (view.getParent() != null) {
				WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
				if (wm != null) {
					wm.removeView(view);
				}			
			}
			mToast.setView(view);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			
		}
		// M_HIDE cancels the toast after dur ms.
		handler.postDelayed(M_HIDE, dur);
	}
	// 从主线程里面设置文本框内容
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (mTextView != null) {
					mTextView.setText((String) msg.obj);
				}
				mToast.show();
			}
		}
	};
}
