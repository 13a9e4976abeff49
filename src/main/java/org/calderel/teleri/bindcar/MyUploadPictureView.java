package org.calderel.teleri.bindcar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.j2c.enhance.SoLoad295726598;

/**
 * An image slot built from a shown, a default and a failure ImageView plus a loading overlay.
 */
public class MyUploadPictureView extends RelativeLayout {
	public View mView;

	public ImageView imv_show, imv_default, imv_fail;

	public ProgressBar pgb_loading;

	public RelativeLayout rl_loading;

	public MyOnClickListener myOnClickListener;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyUploadPictureView.class);
	}

	public native void setMyImageBitmap(Bitmap bitmap, int mode) ;

	public native void resetView();

	public native void setMyOnClickListener(MyOnClickListener listener) ;

	public native void setMyScaleType(ImageView.ScaleType scaleType, int mode) ;

	public native void setMyVisibility(int visibility, int mode) ;

	public native void setMyImageBitmap(Bitmap bitmap) ;

	public final native void init(Context context);

	public final native void initData();

	/**
	 * Every constructor ends with init(context), so the child views exist however the layout is
	 * created. They are set up after the RelativeLayout base is fully built.
	 */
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

	/**
	 * There is one method per ImageView, matching this view's three click listeners.
	 */
	public interface MyOnClickListener {
		public void onShowImvClick(View v);

		public void onDefaultImvClick(View v);

		public void onFailImvClick(View v);
	}
}
