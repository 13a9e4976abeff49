/*
 * Shows a promotion page in a WebView, loading the URL given in the "url" extra with JavaScript,
 * file access and zoom controls enabled. Links open in the same view, and the back key steps back
 * through its history before the screen closes. It also clears the shared "is_need_to_add_item"
 * flag that the store detail screen sets.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.calderel.teleri.R;
import org.calderel.teleri.util.PreferenceUtil;

/**
 * 店铺活动网页
 */

public class StorePromotionActivity extends BaseActivity {
	
	/**  后退按钮  */
	private ImageView backIcon ;
	
	private WebView webView;

	private class PromotionWebViewClient extends WebViewClient{

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL certificate error cancels the load, so the page is not shown.
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps navigation inside this WebView.
			view.loadUrl(url);
			return true;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_store_promotion);
		PreferenceUtil.putBoolean("config", "is_need_to_add_item", false);
		backIcon = (ImageView) findViewById(R.id.imv_back);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		webView.loadUrl(url);
		webView.setWebViewClient(new PromotionWebViewClient());
	}
	
	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.imv_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; once there is none, the screen finishes,
		// and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		return false;
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		backIcon.setOnClickListener(this);
	}
}
