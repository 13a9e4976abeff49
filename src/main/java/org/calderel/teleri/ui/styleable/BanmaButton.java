/*
 * Button whose look is delegated to a decorator: each constructor calls init, which makes the view
 * clickable and centred and builds the decorator through the overridable newDecorator hook. The
 * view then forwards attach, detach and layout events to that decorator. Attach and layout
 * forwarding are skipped in the layout editor's preview mode.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import org.calderel.teleri.ui.decorator.ButtonDecorator;
import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;

public class BanmaButton<TDecorator extends ButtonDecorator> extends AppCompatButton implements DecoratorOwner {

    public BanmaButton(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TDecorator decorator;

    /**
     * Runs from the constructors, so a subclass's newDecorator override executes before that
     * subclass's own fields are initialised and must not rely on them.
     */
    public final void init(Context context, AttributeSet attributes) {
        setClickable(true); //默认可点击。
        setGravity(Gravity.CENTER); //默认居中
        decorator = newDecorator();
        decorator.init(this, context, attributes);
    }

    public TDecorator newDecorator() {
        // Unchecked cast; a subclass that narrows TDecorator must override this to return the
        // matching type.
        return (TDecorator) new ButtonDecorator<>();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 编辑（预览）模式下不处理
        if (isInEditMode()) return;
        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // The decorator detaches before the superclass handles detachment, the reverse of attach,
        // where it runs after.
        decorator.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 编辑（预览）模式下不处理
        if (isInEditMode()) return;
        decorator.onLayout();
    }

    /**
     * 设置按钮样式
     * @param styleType 按钮样式类型
     */
    public void setStyleType(String styleType) {
        decorator.setStyleType(styleType);
    }


    @Override
    public Decorator getDecorator() {
        return this.decorator;
    }

}
