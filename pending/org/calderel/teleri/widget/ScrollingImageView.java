/*
 * Draws a horizontal strip of bitmaps that scrolls across the view frame by frame, and redraws
 * itself on every animation frame while scrolling is on. The constructor reads styled attributes
 * to pick the speed, start mode and bitmap source. It decodes the bitmaps and builds a random
 * frame order. onDraw is the only place that advances scrollOffset and frameIndex. startScroll,
 * stopScroll and setSpeed start, end or nudge that redraw loop, and onMeasure takes the height
 * from the tallest bitmap.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.calderel.teleri.Attrs;

public class ScrollingImageView extends View{

	private float speed;
	private Rect clipRect = new Rect();
	private int[] frameOrder;
	private int frameIndex = 0;
	private float scrollOffset = 0;
	private List<Bitmap> bitmaps;
	private boolean animating;
	private int bitmapHeight = 0;

	public ScrollingImageView(Context context, AttributeSet attrs){
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				Attrs.Styleable.ParallaxView, 0, 0);
		boolean autoStart = false;
		try{
			// Start mode 0 starts scrolling as soon as the view is built. Any other value leaves
			// it stopped until startScroll is called.
			int startMode = ta.getInt(4, 0);
			autoStart = (startMode == 0);
			speed = ta.getDimension(0, 10f);
			// numBitmaps is the length of the random frame sequence, not the number of source
			// images.
			int numBitmaps = ta.getInt(2, 1000);
			int framesRepeats = ta.getResourceId(3, 0);
			int[] iframeRepeats = new int[0];
			if (framesRepeats > 0){
				iframeRepeats = getResources().getIntArray(framesRepeats);
			}


			// In the layout editor the attribute is not peeked, so sourceType stays 3. That value
			// is TypedValue.TYPE_STRING, so the single-bitmap branch runs.
			int sourceType = 3;
			if (!isInEditMode()){
				sourceType = ta.peekValue(1).type;
			}
			if (sourceType == TypedValue.TYPE_REFERENCE){
				int sourcesResId = ta.getResourceId(1, 0);
				TypedArray bitmapSources = getResources().obtainTypedArray(sourcesResId);
				try{
					int repeatsSum = 0;
					for (int i : iframeRepeats){
						repeatsSum += i;
					}
					bitmaps = new ArrayList<Bitmap>(Math.max(bitmapSources.length(), repeatsSum));
					for (int i = 0; i < bitmapSources.length(); i ++){
						int numBitmapRepeats;
						// Each source image is added once per repeat, and at least once. For
						// example, repeats {2, 0} over three images add 2, 1 and 1 entries. That
						// gives four entries in total, and the first image is picked twice as
						// often.
						if (iframeRepeats.length > 0 && i < iframeRepeats.length){
							numBitmapRepeats = Math.max(1, iframeRepeats[i]);
						}else{
							numBitmapRepeats = 1;
						}
						int resourceId = bitmapSources.getResourceId(i, 0);
						Bitmap b = BitmapFactory.decodeResource(getResources(), resourceId);
						for (int j = 0; j < numBitmapRepeats; j ++){
							bitmaps.add(b);
						}
						bitmapHeight = Math.max(b.getHeight(), bitmapHeight);
					}
					Random thing = new Random();
					frameOrder = new int[numBitmaps];
					// Each slot holds a random index into bitmaps, so duplicated entries weight
					// how often an image is drawn.
					for (int i = 0; i < frameOrder.length; i ++){
						frameOrder[i] = thing.nextInt(bitmaps.size());
					}
				}finally{
					bitmapSources.recycle();
				}
			}else if (sourceType == TypedValue.TYPE_STRING){
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						ta.getResourceId(1, 0));
				if (b != null){
					bitmaps = Collections.singletonList(b);
					frameOrder = new int[1];
					bitmapHeight = bitmaps.get(0).getHeight();
				}else{
					// frameOrder stays null here, but onDraw returns on an empty list before it
					// reads frameOrder.
					bitmaps = Collections.emptyList();
				}
			}
		}finally{
			ta.recycle();
		}

		if (autoStart){
			startScroll();
		}
	}


	/**
	 * With a negative speed, x is reflected within the clip width so the strip moves the other
	 * way. For example, clip 100, bitmap 30 and left 10 give 100 - 30 - 10 = 60.
	 */
	private float mirrorX(float width, float left){
		if (speed >= 0){
			return left;
		}else{
			return clipRect.width() - width - left;
		}
	}

	private Bitmap frameAt(int position){
		return bitmaps.get(frameOrder[position]);
	}

	public void startScroll(){
		if (!animating){
			animating = true;
			postInvalidateOnAnimation();
		}
	}

	public void stopScroll(){
		if (animating){
			animating = false;
			invalidate();
		}
	}
	

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(canvas == null)
            return;
		
		if(bitmaps.isEmpty())
            return;
		canvas.getClipBounds(clipRect);


		// Drops frames that have fully left the view. For example, offset -130 with a 100-wide
		// frame becomes -30, and frameIndex moves to the next slot, wrapping to 0 at the end.
		while (scrollOffset <= -frameAt(frameIndex).getWidth()){

			scrollOffset += frameAt(frameIndex).getWidth();


            frameIndex = ((frameIndex + 1) % frameOrder.length);}

		float x = scrollOffset;
		int offs = 0;
		// Tiles frames from x until the clip width is covered, stepping through frameOrder modulo
		// its length.
		while (x < clipRect.width()){
			Bitmap partial = null;
			partial = frameAt((frameIndex + offs) % frameOrder.length);
			int iwidth = partial.getWidth();
			float left = mirrorX(iwidth, x);

			canvas.drawBitmap(partial, left, 0, null);
			x += iwidth;
			offs++;
		}
		if (animating && speed != 0){
			// Only the magnitude of speed moves the strip. Its sign only chooses the direction
			// through mirrorX.
			scrollOffset -= Math.abs(speed);
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec){
		super.onMeasure(widthSpec, heightSpec);
		// Width follows the width spec, and height is the tallest decoded bitmap whatever the
		// height spec asks.
		setMeasuredDimension(MeasureSpec.getSize(widthSpec), bitmapHeight);
	}

	public void setSpeed(float speed){
		this.speed = speed;
		if (animating){
			postInvalidateOnAnimation();
		}
	}
}
