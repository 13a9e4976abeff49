/*
 * Centres a TextView's text together with its left drawable horizontally, or, when there is no
 * left drawable, together with its top drawable vertically. It does this by shifting the canvas
 * before the normal text drawing runs.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.calderel.teleri.ui.styleable.BanmaTextView;

/**
 * 使 TextView 的文字与左侧或顶部的 Drawable（含 compoundDrawablePadding）组合后居中显示。
 */
public class DrawableTextView extends BanmaTextView {

	public DrawableTextView(Context context) {
		super(context);
	}

	public DrawableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				float textWidth = getPaint().measureText(getText().toString());
				float drawablePadding = getCompoundDrawablePadding();
				float drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawablePadding + drawableWidth;
				// The canvas moves by half the free space: a 200px view with 80px text, 8px
				// padding and a 24px drawable has a 112px body and shifts right by 44px.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			} else {
				// Checked only when there is no left drawable; right and bottom drawables never
				// affect the shift.
				Drawable drawableTop = drawables[1];
				if (drawableTop != null) {
					Rect rect = new Rect();
					getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
					// The height comes from the glyph bounds of the text, not from the line
					// height.
					float textHeight = rect.height();
					float drawablePadding = getCompoundDrawablePadding();
					float drawableHeight = drawableTop.getIntrinsicHeight();
					float bodyHeight = textHeight + drawablePadding + drawableHeight;
					canvas.translate(0, (getHeight() - bodyHeight) / 2);
				}
			}
		}
		super.onDraw(canvas);
	}
}
