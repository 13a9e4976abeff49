/*
 * A custom view that keeps the colours, screen size, title bar height and top margin used to place
 * a framing rectangle over a camera preview. Drawing, touch handling, scan-line movement and the
 * rectangle getter are all declared native. The constructor reads the three colours and the screen
 * size once, so these values do not follow later rotation or resizing. Scan-line state lives in
 * public fields that the native methods can read and write: top, bottom, last touch position, the
 * first-draw flag and the step.
 */
package org.calderel.teleri.bindcar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * This view is overlaid on top of the camera preview. It draws the framing rectangle with a mask
 * outside it and the scan line animation.
 */
public final class MaskView extends View {
	
	static {
        // Runs once, when the class is initialized, before any constructor or native method of the
        // class can run.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MaskView.class);
    }
	
	public native void moveScanLine();
	public native void stillScanLine();
	
	/**
	 * Assigned through the native setter. The listener interface declares no methods, so a
	 * listener carries no callbacks.
	 */
	public OnFramingRectChangeListener mOnFramingRectChangeListener;
	public final int mMaskColor;
	public final int mFrameColor;
	public final int mCornerColor;
	
	public int mScreenWidth;
	public int mScreenHeight;
	public int mTitleHeight;
	public final int mFramingRectMarginTop;
	
	/**
	 * Viewfinder rectangle outline.
	 */
	public Rect mFramingRect;
	
	public int mScanLineHeight;
	public int mSlideTop;
	public int mSlideBottom;
	/**
	 * Both coordinates start at -1 before any touch or draw updates them.
	 */
	public int mLastX = -1;
    public int mLastY = -1;
    public boolean mIsFirstDrawScanLine = true;
    
    public Bitmap mLineBitmap;
	
	public int mOriginalFramingRectHeight;
	
	/**
	 * This constructor is used when the class is built from an XML resource.
	 */
	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Resources resources = getResources();
		mMaskColor = resources.getColor(R.color.maskView_mask);
		mFrameColor = resources.getColor(R.color.maskView_frame);
		mCornerColor = resources.getColor(R.color.maskView_corners);
		
		// get screen width && height
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		mScreenWidth = display.getWidth();
		mScreenHeight = display.getHeight();
		
		// These dimensions come from the Resources that UIUtils.getResources() returns, not from
		// the view's own getResources().
		Resources res = UIUtils.getResources();
		mTitleHeight = res.getDimensionPixelSize(R.dimen.title_bar_height);
		mFramingRectMarginTop = res.getDimensionPixelSize(R.dimen.framing_rect_margin_top);
	}
	
	@Override
	public native void onDraw(Canvas canvas) ;

	public final native void drawScanningLine(Canvas canvas, Rect frame);
	
	/**
	 * One anti-aliased Paint per view, built with the view rather than on each draw.
	 */
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Despite its constant-style name, this is a mutable instance field, so each view can hold its
	 * own value.
	 */
	public int DEFAULT_SPEED_DISTANCE = 4;
    public boolean mMoveScanLine = true;
	
	/**
	 * Returns the framing rectangle.
	 */
	public native Rect getFramingRect();


	/**
	 * See {@link #getFramingRect}.
	 */
	public interface OnFramingRectChangeListener {
	}

	@Override
	public native boolean onTouchEvent(MotionEvent event) ;

	public native void setOnFramingRectChangeListener(
			OnFramingRectChangeListener onFramingRectChangeListener) ;
	
}
