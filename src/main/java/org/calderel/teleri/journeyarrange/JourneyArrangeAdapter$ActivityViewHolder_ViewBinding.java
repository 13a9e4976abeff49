/*
 * Wires the five views of a footer row's layout into the fields of
 * JourneyArrangeAdapter.ActivityViewHolder by resource id, and releases them again on unbind.
 * ButterKnife.bind in the holder's constructor leads here, and each binding may be unbound only
 * once.
 */
package org.calderel.teleri.journeyarrange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.calderel.teleri.R;

public class JourneyArrangeAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
    public JourneyArrangeAdapter.ActivityViewHolder target;

    public JourneyArrangeAdapter$ActivityViewHolder_ViewBinding(JourneyArrangeAdapter.ActivityViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is not of the given class, and
        // the quoted field name goes into that error message.
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.tvAdContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'tvAdContent'", TextView.class);
        target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tv_ad_time, "field 'tvAdTime'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared, so
        // a second unbind throws instead of silently clearing nothing.
        JourneyArrangeAdapter.ActivityViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAdTitle = null;
        target.tvAdContent = null;
        target.tvAdTime = null;
        target.mIvIcon = null;
        target.logo = null;
    }
}
