/*
 * Message view that inflates a title, a scrollable content text and either one OK button or a
 * confirm and cancel pair, all filled from a ViewData. setData copies the texts and picks the
 * button layout from the button count. It wires every button to one listener that receives a type
 * code. A DialogDecorator is created in init and attached and detached with the window.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.DialogDecorator;
import org.calderel.teleri.ui.styleable.BanmaDialogTextView;

public class BanmaDialog extends LinearLayout {
    public TextView tv_title, tv_content;
    public BanmaDialogTextView btn_ok;
    public LinearLayout ll_two;
    public BanmaDialogTextView btn_two_ok;
    public TextView btn_two_cancel;
    public DialogDecorator decorator = null;

    public BanmaDialog(Context context) {
        super(context); init(context, null);
    }

    public BanmaDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_message, this);
        btn_ok = findViewById(R.id.btn_ok);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        // Long content scrolls inside the text view instead of growing the view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        ll_two = findViewById(R.id.ll_two);
        btn_two_ok = findViewById(R.id.btn_two_ok);
        btn_two_cancel = findViewById(R.id.btn_two_cancel);
        this.decorator = new DialogDecorator();
        this.decorator.init(this, context, attrs);
    }

    /**
     * Source of the texts: getOK feeds the single button, and getConfirm and getCancel feed the
     * two-button row.
     */
    public interface ViewData {
        String getTitle();

        boolean getSingleLine();

        String getContent();

        int getButtonCount();

        String getOK();

        String getConfirm();

        String getCancel();
    }

    public void setData(ViewData data) {
        setData(data, null);
    }

    /**
     * Any exception, such as one from a null data, is caught and printed; steps done before it
     * stay applied and the rest are skipped. A null listener sets no handlers, so earlier ones
     * remain on the buttons.
     */
    public void setData(ViewData data, OnClickListener listener) {
        try {
            tv_title.setText(data.getTitle());
            tv_title.setSingleLine(data.getSingleLine());
            tv_content.setText(data.getContent());

            // The single button gets its text and handler even when the two-button row is shown.
            btn_ok.setText(data.getOK());
            if (listener != null) {
                setOnClickListener(btn_ok, 0, listener);
            }
            // Exactly 1 shows the single button; any other count, including 0, shows the confirm
            // and cancel row.
            if (data.getButtonCount() == 1) {
                btn_ok.setVisibility(VISIBLE);
                ll_two.setVisibility(GONE);
            } else {
                btn_ok.setVisibility(GONE);
                ll_two.setVisibility(VISIBLE);
                btn_two_ok.setText(data.getConfirm());
                btn_two_cancel.setText(data.getCancel());
                if (listener != null) {
                    setOnClickListener(btn_two_ok, 1, listener);
                    setOnClickListener(btn_two_cancel, 2, listener);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Adapts the nested OnClickListener to a View click: type 0 is OK, 1 is confirm, 2 is cancel.
     */
    public final void setOnClickListener(View v, int type, OnClickListener listener) {
        v.setOnClickListener(view -> listener.onClick(type));
    }

    public interface OnClickListener {
        void onClick(int type);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        this.decorator.detach();
        super.onDetachedFromWindow();
    }
}
