/*
 * An AppCompatTextView whose styling is handled by a decorator from the overridable newDecorator.
 * Every constructor calls init, which creates the decorator and, outside the layout editor, lets
 * it read the XML attributes. The decorator is attached when the view joins a window and detached
 * when it leaves. The highlight and colour setters pass their arguments straight to it.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.TextViewDecorator;

public class BanmaTextView<TDecorator extends TextViewDecorator> extends AppCompatTextView
        implements DecoratorOwner {
    public TDecorator decorator = null;

    public BanmaTextView(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Created before the edit-mode check, so the field is non-null in the layout editor too,
        // though the decorator is not initialised there.
        decorator = newDecorator();
        if (isInEditMode()) {
            return;
        }
        decorator.init(this, context, attrs);
    }

    /**
     * Runs from the constructor, before subclass field initialisers, so overrides must not depend
     * on their own instance state; the cast is unchecked.
     */
    public TDecorator newDecorator() {
        return (TDecorator) new TextViewDecorator();
    }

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

    public void setTextWithHighlight(String text, String highlightWord) {
        decorator.setTextWithHighlight(text, highlightWord);
    }

    public void setSelectedColor(String colorAttr) {
        decorator.setSelectedColor(colorAttr);
    }

    public void setColor(String colorAttr) {
        decorator.setColor(colorAttr);
    }
}
