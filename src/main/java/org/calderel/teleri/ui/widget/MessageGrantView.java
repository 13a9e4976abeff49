/*
 * Inflates a grant layout with a content text and two buttons. It fills the text from a ViewData
 * source and forwards each button's clicks to one of two OnButtonClick callbacks.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.styleable.BanmaDialogTextView;

public class MessageGrantView extends LinearLayout {

    public BanmaDialogTextView immediate_use_new;
    public TextView immediate_use_old;
    public TextView tv_content;

    public MessageGrantView(Context context) {
        this(context, null);
    }

    public MessageGrantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageGrantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_grant, this);
        immediate_use_new = (BanmaDialogTextView) view.findViewById(R.id.immediate_use_new);
        immediate_use_old = (TextView) view.findViewById(R.id.immediate_use_old);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    /**
     * Supplies the text shown in tv_content.
     */
    public interface ViewData {
        String getContent();
    }

    public interface OnButtonClick {
        void onUseNewClick();

        void onUseOldClick();
    }

    public void setData(ViewData data) {
        // Sets only the text; with a null callback, the buttons keep whatever handlers they had
        // before.
        setData(data, null);
    }

    /**
     * 设置内容文本，并在有监听器时绑定按钮点击事件
     *
     * @param data  提供内容文本的数据
     * @param click 按钮点击事件监听器
     */
    public void setData(ViewData data, OnButtonClick click) {
        // data must not be null, because it is read before the callback check.
        tv_content.setText(data.getContent());
        if (click != null) {
            // Each call with a callback replaces both buttons' earlier handlers: immediate_use_new
            // goes to onUseNewClick and immediate_use_old to onUseOldClick.
            immediate_use_new.setOnClickListener((view) -> {
                click.onUseNewClick();
            });
            immediate_use_old.setOnClickListener((view) -> {
                click.onUseOldClick();
            });
        }
    }

}
