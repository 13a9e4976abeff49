/*
 * Pull-to-refresh header that reuses its parent's refresh behaviour but inflates its own layout.
 * When the injected account has a non-empty vin, it recolors the loading view white and the label
 * translucent.
 */
package ultra.ptr.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.styleable.BanmaLoading;

public class PtrDiscoveryHeader extends PtrSimpleHeader {

    public PtrDiscoveryHeader(Context context) {
        super(context);
    }

    public PtrDiscoveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context) {
        // This runs from the parent constructor. It must assign both inherited view fields,
        // because every later callback reads them.
        inflate(context, R.layout.ultra_ptr_header_discovery, this);
        mHeaderText = (TextView) findViewById(R.id.pull_to_refresh_text);
        mBanmaLoading = (BanmaLoading) findViewById(R.id.loading_image);
        if (!TextUtils.isEmpty(Framework.getAccountInject().getVin())) {
            // Unlike the parent's initViews, this path never calls resetView after inflating.
            updateColor();
        }
    }

    public void updateColor() {
        mBanmaLoading.updateColor(ContextCompat.getColor(getContext(), R.color.white));
        mHeaderText.setTextColor(ContextCompat.getColor(getContext(), R.color.translucence));
    }
}
