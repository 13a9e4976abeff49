/*
 * RelativeLayout that builds a LayoutDecorator from its XML attributes in every constructor and
 * exposes it through DecoratorOwner.getDecorator. The decorator is attached when the view enters a
 * window, skipped in the layout preview, and detached before the view leaves.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.LayoutDecorator;

public class BanmaRelativeLayout extends RelativeLayout implements DecoratorOwner {

  public LayoutDecorator decorator = null;

  public BanmaRelativeLayout(final Context context) {
    super(context);
    init(context, null);
  }

  public BanmaRelativeLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public BanmaRelativeLayout(final Context context, final AttributeSet attrs,
                             final int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  public final void init(final Context context, final AttributeSet attrs) {
    decorator = new LayoutDecorator();
    decorator.init(this, context, attrs);
  }

  @Override
  public Decorator getDecorator() {
    return decorator;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (isInEditMode()) {
      return;
    }
    decorator.attach(this);
  }

  @Override
  public void onDetachedFromWindow() {
    decorator.detach();
    super.onDetachedFromWindow();
  }
}
