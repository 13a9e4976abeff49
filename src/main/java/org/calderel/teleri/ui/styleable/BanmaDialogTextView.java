/*
 * A dialog text view whose appearance is managed by a DialogTextViewDecorator. The one- and
 * two-argument constructors chain to the three-argument one with the platform text view style, so
 * init runs once per view and builds and initialises the decorator. The decorator is attached on
 * window attach outside the layout editor, detached on window detach, and exposed to
 * DecoratorOwner callers through getDecorator.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.DialogTextViewDecorator;

/**
 * TextView component for Dialog.
 */
public class BanmaDialogTextView<TDecorator extends DialogTextViewDecorator> extends AppCompatTextView implements DecoratorOwner {
    public DialogTextViewDecorator decorator = null;

    public BanmaDialogTextView(Context context) {
        this(context, null);
    }

    public BanmaDialogTextView(Context context, AttributeSet attrs) {
        // Supplies the platform text view style as the default, so an unstyled dialog text still
        // gets normal TextView defaults.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BanmaDialogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        decorator = newDecorator();
        decorator.init(this, context, attrs);
    }

    /**
     * Subclasses override this to return their own decorator subtype, and the unchecked cast
     * expects it to match TDecorator; it runs from the constructor, before subclass fields are
     * set.
     */
    public TDecorator newDecorator() {
        return (TDecorator)new DialogTextViewDecorator();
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

    public Decorator getDecorator() {
        return decorator;
    }
}
