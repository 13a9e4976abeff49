/*
 * Text view variant that supplies a RoundTextViewDecorator to the generic BanmaTextView base and
 * has it re-lay out every time the view's size changes.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.RoundTextViewDecorator;

public class BanmaRoundTextView extends BanmaTextView<RoundTextViewDecorator> {

  public BanmaRoundTextView(final Context context) {
    super(context);
  }

  public BanmaRoundTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public BanmaRoundTextView(final Context context, final AttributeSet attrs,
                            final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Runs after super on each size change, including the first one from zero size.
    super.onSizeChanged(w, h, oldw, oldh);
    decorator.onLayout();
  }

  @Override
  public RoundTextViewDecorator newDecorator() {
    return new RoundTextViewDecorator();
  }
}
