/*
 * Bridges JavaScript calls from a WebView page to native code: show and hide calls go to the
 * subclass's tabView, and a jump request routes to a new web page that carries the tokenized URL
 * under a fixed title.
 */
package org.calderel.teleri.journey.jsWeb;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.UrlUtil;
import org.calderel.teleri.core.webview.WebData;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.web.SimpleJsCallBack;

public  abstract  class JounrneyJsCallBack extends SimpleJsCallBack {


  public JounrneyJsCallBack(Context mContext, WebView mWebView) {
    super(mContext, mWebView);
  }

  /**
   * 显示或隐藏顶部导航
   * */
  public  abstract  void tabView(boolean isVisible);

  @JavascriptInterface
  public void showTab() {
    tabView(true);
  }

  /**
   * 打开下一个H5页面
   * */
  @JavascriptInterface
  public void jump2NextUrl(final String nextUrl,String name,final String titleDesc) {
    // Ignored when the context is no longer usable or a second tap comes too quickly, so repeated
    // calls don't open duplicate pages.
    if (!isContextEnable() || AppUtils.isFastDoubleClick()) {
      return;
    }
    Router.route("zxq://ui/activityJump",
            new WebData(UrlUtil.setTokenA(nextUrl), "自驾路线", false).toJsonString());

  }

  @JavascriptInterface
  public void hideTab() {
    tabView(false);
  }


}
