/*
 * LinearLayout subclass that only stores three listener references through its setters and returns
 * null from getData; the listener interfaces declare no methods, so nothing here calls them.
 */
package cn.syroria.avsp.iovshare.utilssupport.scene;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DistributionDisplayView extends LinearLayout {
    public OnViewShouldDismissListener mOnViewShouldDismissListener;
    public OnViewDataUpdatedListener mOnViewDataUpdatedListener;
    public OnViewEventListener mOnViewEventListener;

    /**
     * Only constructors taking an AttributeSet exist, so the view is built by layout inflation or
     * with an explicit attribute set.
     */
    public DistributionDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistributionDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each setter replaces any earlier listener, and passing null clears it.
     */
    public void setOnViewShouldDismissListener(OnViewShouldDismissListener mOnViewShouldDismissListener) {
        this.mOnViewShouldDismissListener = mOnViewShouldDismissListener;
    }

    public void setOnViewDataUpdatedListener(OnViewDataUpdatedListener mOnViewDataUpdatedListener) {
        this.mOnViewDataUpdatedListener = mOnViewDataUpdatedListener;
    }

    public void setOnViewEventListener(OnViewEventListener mOnViewEventListener) {
        this.mOnViewEventListener = mOnViewEventListener;
    }

    public Object getData() {
        return null;
    }

    public interface OnViewShouldDismissListener {

    }

    public interface OnViewDataUpdatedListener {

    }

    public interface OnViewEventListener {

    }
}
