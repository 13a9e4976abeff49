/*
 * JavaScript bridge for CommonWebViewActivity that adds nothing to BanmaJsCallBack except a
 * reference to the activity; its other three arguments go to the parent constructor.
 */
package org.calderel.teleri.ui.web;

import android.content.Context;
import android.view.View;

//注意该类继承自 BanmaJsCallBack
public class CommonWebViewActivity$1 extends BanmaJsCallBack {
    public final CommonWebViewActivity this$0;

    public CommonWebViewActivity$1(CommonWebViewActivity activity, Context context, View tittleBarContainer, View shareIcon) {
        super(context, tittleBarContainer, shareIcon);
        this$0 = activity;
    }
}
