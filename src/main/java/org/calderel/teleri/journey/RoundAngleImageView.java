/*
 * Clips an image view to a rounded rectangle with per-corner radii read from the recImageView
 * attributes. An unset radius is 0, which gives a square corner.
 */
package org.calderel.teleri.journey;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.R;

public class RoundAngleImageView extends AppCompatImageView {
	public Path mPath;
	public float[] radii;

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.recImageView);
		float topLeft = typedArray.getDimension(1, 0f);
		float bottomLeft = typedArray.getDimension(0, 0f);
		float topRight = typedArray.getDimension(3, 0f);
		float bottomRight = typedArray.getDimension(2, 0f);
		typedArray.recycle();
		// Path takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
		// Styleable index 1 feeds top-left, 3 top-right, 2 bottom-right and 0 bottom-left.
		radii = new float[]{topLeft, topLeft, topRight, topRight,
				bottomRight, bottomRight, bottomLeft, bottomLeft};
		mPath = new Path();
	}


	@Override
	public void onDraw(Canvas canvas) {// 只能圆角
		if (mPath == null)
			mPath = new Path();
		final int w = getWidth();
		final int h = getHeight();
		mPath.reset();
		mPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);

		// The clip is applied before super.onDraw so that the image drawing is cut to the rounded
		// shape.
		canvas.clipPath(mPath);
		super.onDraw(canvas);
	}

}
