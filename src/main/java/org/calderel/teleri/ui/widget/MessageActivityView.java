/*
 * A view with a scrollable image, tip text and a mask, filled by setData. The constructor inflates
 * the layout into this view and forwards each vertical scroll offset of the scroll view to the
 * image; setData loads the image, wires its tap to the caller's listener and either shows the tip
 * text or lets the image take the full scroll height.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.utils.glide.ImageLoad;

public class MessageActivityView extends ConstraintLayout {

    public ObservableScrollView alertScroll;

    public AlertImageView alertImage;

    public TextView alertText;

    public View alertMask;

    public MessageActivityView(Context context) {
        this(context, null);
    }

    public MessageActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_activity, this);

        alertScroll = (ObservableScrollView) findViewById(R.id.alert_scroll);
        alertImage = (AlertImageView) findViewById(R.id.alert_image);
        alertText = (TextView) findViewById(R.id.alert_text);
        alertMask = findViewById(R.id.alert_mask);

        alertScroll.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                alertImage.onScroll(y);
            }
        });
    }

    public void setData(String imageUrl, String tipsText, final BanmaDialog.OnClickListener listener) {
        LogUtils.i("imageUrl:" + imageUrl);
        // An empty URL returns before anything changes, leaving no click listener and the previous
        // text in place.
        if (TextUtils.isEmpty(imageUrl)) return;
        ImageLoad.loadImage(ContextPool.getApplication(), imageUrl, alertImage);

        alertImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported to the listener as index 0.
                listener.onClick(0);
            }
        });

        if (!TextUtils.isEmpty(tipsText)) {
            alertText.setText(tipsText);
        } else {
            // Without tip text the image height is set to the scroll view's layout height, its
            // bottom corners are rounded and the text and mask are removed from the layout.
            LayoutParams params = (LayoutParams) alertImage.getLayoutParams();
            params.height = alertScroll.getLayoutParams().height;
            alertImage.setLayoutParams(params);
            alertImage.setBottomRound(true);
            alertText.setVisibility(View.GONE);
            alertMask.setVisibility(View.GONE);
        }
    }

}
