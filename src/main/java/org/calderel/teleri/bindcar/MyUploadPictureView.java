/*
 * A RelativeLayout that stacks three image slots and a loading overlay. Every constructor builds
 * them in code through init, which leaves only the default slot visible. An int mode picks the
 * slot for the bitmap, scale-type and visibility setters. setMyOnClickListener stores one listener
 * and gives each slot a handler that forwards its click to a separate method of that listener.
 */
package org.calderel.teleri.bindcar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.j2c.enhance.SoLoad295726598;

public class MyUploadPictureView extends RelativeLayout {
	public View mView;

	public ImageView imv_show, imv_default, imv_fail;

	public ProgressBar pgb_loading;

	public RelativeLayout rl_loading;

	public MyOnClickListener myOnClickListener;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyUploadPictureView.class);
	}

	public void setMyImageBitmap(Bitmap bitmap, int mode) {
		// mode 0: the shown picture, 1: the default slot, 2: the failure mark
		imageOf(mode).setImageBitmap(bitmap);
		// Setting a bitmap also makes that slot visible, but leaves the other slots and the
		// loading overlay as they are.
		setMyVisibility(View.VISIBLE, mode);
	}

	private ImageView imageOf(int mode) {
		// Any mode other than 1 or 2, for example 0, 3 or -1, selects imv_show.
		return mode == 1 ? imv_default : mode == 2 ? imv_fail : imv_show;
	}

	public void resetView() {
		// Clears the shown bitmap and hides every layer except the default slot, the same state
		// init leaves the view in.
		imv_show.setImageBitmap(null);
		imv_show.setVisibility(View.GONE);
		imv_fail.setVisibility(View.GONE);
		rl_loading.setVisibility(View.GONE);
		imv_default.setVisibility(View.VISIBLE);
	}

	public void setMyOnClickListener(MyOnClickListener listener) {
		myOnClickListener = listener;
		// Each call attaches fresh handlers, but all of them read myOnClickListener at click time,
		// so only the latest listener receives clicks.
		imv_show.setOnClickListener(new MyUploadPictureView$1(this));
		imv_default.setOnClickListener(new MyUploadPictureView$2(this));
		imv_fail.setOnClickListener(new MyUploadPictureView$3(this));
	}

	public void setMyScaleType(ImageView.ScaleType scaleType, int mode) {
		imageOf(mode).setScaleType(scaleType);
	}

	public void setMyVisibility(int visibility, int mode) {
		imageOf(mode).setVisibility(visibility);
	}

	public void setMyImageBitmap(Bitmap bitmap) {
		setMyImageBitmap(bitmap, 0);
		// Unlike the two-argument form, this also hides the default and failure slots. The loading
		// overlay keeps its visibility.
		imv_default.setVisibility(View.GONE);
		imv_fail.setVisibility(View.GONE);
	}

	public final void init(Context context) {
		mView = this;
		imv_default = new ImageView(context);
		imv_show = new ImageView(context);
		imv_fail = new ImageView(context);
		rl_loading = new RelativeLayout(context);
		pgb_loading = new ProgressBar(context);
		rl_loading.addView(pgb_loading);
		// Add order sets the stacking: later children draw on top. The loading overlay covers the
		// picture, which covers the default slot. The failure mark wraps its content and, with no
		// layout rules, sits at the top-left.
		addView(imv_default, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(imv_show, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(imv_fail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(rl_loading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		initData();
	}

	public final void initData() {
		resetView();
	}

	public MyUploadPictureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	public MyUploadPictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyUploadPictureView(Context context) {
		super(context);
		init(context);
	}

	public interface MyOnClickListener {
		public void onShowImvClick(View v);

		public void onDefaultImvClick(View v);

		public void onFailImvClick(View v);
	}
}
