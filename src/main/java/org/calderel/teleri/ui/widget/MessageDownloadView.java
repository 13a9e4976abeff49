/*
 * Inflates a download-finished layout into this LinearLayout and lets a caller attach one click
 * handler to its confirm button, which reports event code 0 through a BanmaDialog.OnClickListener.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.calderel.teleri.ui.R;

public class MessageDownloadView extends LinearLayout {

    public Button map_dowload_finish_ok;

    public MessageDownloadView(Context context) {
        this(context, null);
    }

    public MessageDownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_download, this);
        map_dowload_finish_ok = (Button) view.findViewById(R.id.map_dowload_finish_ok);
    }

    /**
     * A null listener leaves the button without a handler. Any throwable raised while binding is
     * printed and swallowed rather than passed to the caller.
     */
    public void setData(BanmaDialog.OnClickListener listener) {
        if (listener != null) {
            try {
                setOnClickListener(map_dowload_finish_ok, 0, listener);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Each click calls listener.onClick with the event value captured here, and this replaces any
     * earlier handler on that view.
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
