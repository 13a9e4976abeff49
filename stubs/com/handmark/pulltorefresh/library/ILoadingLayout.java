// Stand-in for the customized handmark PullToRefresh library (not served by any registry): texts of the header and footer.
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;

public interface ILoadingLayout {
    /** Second line of the header and footer, e.g. the time of the last refresh. */
    void setLastUpdatedLabel(CharSequence label);

    void setTextTypeface(Typeface typeface);

    /** Fixed text of the footer, shown in every state. */
    void setFooterText(CharSequence text);

    void hideFooterImage();

    void showFooterImage();

    /** Header text while refreshing. */
    void setHeaderUpdateText(CharSequence text);
}
