/*
 * A footer view holding one centred line of text with 15dp padding above and below; the caller
 * sets its text and color. It implements PtrUIHandler with empty callbacks, so registering it
 * changes nothing by itself, and its text stays whatever was set last.
 */
package ultra.ptr.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.ui.utils.UIUtils;

import ultra.ptr.PtrFrameLayout;
import ultra.ptr.PtrUIHandler;
import ultra.ptr.indicator.PtrIndicator;

/**
 * 列表底部的一行文字（如“正在加载”“到底啦”）
 */
public class PtrBottomFooter extends FrameLayout implements PtrUIHandler {

    public TextView mFooterText;

    public PtrBottomFooter(Context context) {
        this(context, null);
    }

    public PtrBottomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        // When this view is the frame's footer, the padding plus the text sets its measured
        // height, which in turn sets getFooterHeight and the load-more threshold.
        int padding = UIUtils.dip2px(15);
        mFooterText.setPadding(0, padding, 0, padding);
        addView(mFooterText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterText(String text) {
        mFooterText.setText(text);
    }

    public void setFooterTextColor(int colorRes) {
        // Takes a color resource id, not a color value, and resolves it against the view's
        // context.
        mFooterText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * All five callbacks are empty, so to change the text during loading, the caller must call
     * setFooterText itself.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccessful) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
