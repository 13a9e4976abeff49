/*
 * Inflates a red-package layout into this LinearLayout and wires its cancel text so that a click
 * reports event code 2 to a BanmaDialog.OnClickListener.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.ui.R;

public class MessageRedPackageView extends LinearLayout {

    public TextView red_package_cancel;

    public MessageRedPackageView(Context context) {
        this(context, null);
    }

    public MessageRedPackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageRedPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_redpackage, this);
        red_package_cancel = (TextView) view.findViewById(R.id.red_package_cancel);
    }

    /**
     * Without a listener the cancel view gets no handler. A throwable raised while binding is
     * printed, not rethrown.
     */
    public void setData(BanmaDialog.OnClickListener listener) {
        if (listener != null) {
            try {
                setOnClickListener(red_package_cancel, 2, listener);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Each click passes the captured event code to the listener, and this replaces any earlier
     * handler on the view.
     */
    public final void setOnClickListener(View view, int event, BanmaDialog.OnClickListener listener) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(event);
            }
        });
    }

}
