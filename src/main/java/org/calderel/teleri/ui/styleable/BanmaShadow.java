/*
 * Image view variant whose only job is to hand a ShadowDecorator to the generic BanmaImageView
 * base through newDecorator; the three constructors pass straight through.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.ShadowDecorator;

public class BanmaShadow extends BanmaImageView<ShadowDecorator> {

  public BanmaShadow(final Context context) {
    super(context);
  }

  public BanmaShadow(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public BanmaShadow(final Context context, final AttributeSet attrs,
                     final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public ShadowDecorator newDecorator() {
    return new ShadowDecorator();
  }
}
