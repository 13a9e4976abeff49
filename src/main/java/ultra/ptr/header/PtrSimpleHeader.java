/*
 * Pull-to-refresh header with a text label and a BanmaLoading view, driven by PtrUIHandler
 * callbacks from a PtrFrameLayout. The constructor inflates the views through the overridable
 * initViews. Prepare starts the loading animation, while reset, completion and detachment clear
 * it. During a touch pull, position changes fade the loading view and look for the frame where the
 * pull crosses the refresh offset.
 */
package ultra.ptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.styleable.BanmaLoading;

import ultra.ptr.PtrFrameLayout;
import ultra.ptr.PtrUIHandler;
import ultra.ptr.indicator.PtrIndicator;

public class PtrSimpleHeader extends LinearLayout implements PtrUIHandler {

    public TextView mHeaderText;
    public BanmaLoading mBanmaLoading;

    public PtrSimpleHeader(Context context) {
        // Delegating to the two-argument constructor means initViews runs exactly once on either
        // path.
        this(context, null);
    }

    public PtrSimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A subclass override of initViews runs here, before that subclass's own field
        // initializers have run.
        initViews(context);
    }

    public void setLoadingTextColor(int colorId) {
        if (mBanmaLoading != null) {
            mBanmaLoading.setColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    public void setHeaderTextColor(int colorId) {
        if (mHeaderText != null) {
            mHeaderText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    public void setHeaderBgColor(int colorId) {
        this.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void initViews(Context context) {
        inflate(context, R.layout.ultra_ptr_header, this);
        mHeaderText = (TextView) findViewById(R.id.pull_to_refresh_text);
        mBanmaLoading = (BanmaLoading) findViewById(R.id.loading_image);
        resetView();
    }

    /**
     * Declared final, so the reset done during construction cannot be redirected by a subclass.
     */
    public final void resetView() {
        if (mBanmaLoading != null) {
            mBanmaLoading.clearAnimation();
        }
    }

    /**
     * Resets the view when the UI is reset.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    /**
     * Prepare for loading
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (mBanmaLoading != null) {
            mBanmaLoading.startLoadingAnimation();
        }
    }

    /**
     * When refresh complete
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isEmpty) {
        if (mBanmaLoading != null) {
            mBanmaLoading.clearAnimation();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Alpha stays fully opaque unless all three hold: a touch pull, status 2, and a position
        // strictly between zero and the refresh offset.
        float alpha = 1.0f;
        if(currentPos > 0 && currentPos < mOffsetToRefresh && isUnderTouch){
            if (status == 2) {
                // With an offset of 100 and a position of 40, alpha is (1 - 0.4) * 0.65 = 0.39. It
                // approaches 0.65 near the top and 0 near the offset.
                alpha = 1 - currentPos / (float)mOffsetToRefresh;
                alpha *= 0.65f;
            }
        }

        mBanmaLoading.setAlpha(alpha);

        // The first branch catches moving back below the offset; the second catches moving past
        // it. A position exactly equal to the offset triggers neither branch on that frame.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                crossRotateLineFromBottomUnderTouch();
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                crossRotateLineFromTopUnderTouch();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (mBanmaLoading != null) {
            mBanmaLoading.clearAnimation();
        }
        // The animation is cleared before the superclass detaches the view.
        super.onDetachedFromWindow();
    }
    
    public final void crossRotateLineFromTopUnderTouch() {
    }

    public final void crossRotateLineFromBottomUnderTouch() {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }
}
