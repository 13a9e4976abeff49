/*
 * Abstract two-page guide dialog. addView puts a static first page and a WebView page, loaded from
 * a URL built with resCode, into a ViewPager. An indicator relabels the action button on each page
 * change. The close control and the action button both pass the show-again flag (checkbox
 * unticked) to subclass callbacks and then dismiss. The overridden dismiss tears down the WebView
 * before the base dismiss runs.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.calderel.teleri.R;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.ui.adapter.ViewPagerAdapter;
import org.calderel.teleri.ui.styleable.BanmaAgree;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.widget.ViewPagerIndicator;

public abstract class HomeAirATCDialog extends GuideDialog {

    public WebView mWebView;
    /**
     * The constructor overwrites this default with AppConfig.URL_H5WEB formatted with resCode, and
     * addView loads whatever value it holds at that point.
     */
    public String url = "http://h5.example/mb/guide/2.1/AS22/index.html";

    public BanmaAgree mCheckBox;

    public HomeAirATCDialog(Activity context,String resCode) {
        super(context);
        url = String.format(AppConfig.URL_H5WEB,resCode);
    }

    /**
     * True when the remember box is unticked. mCheckBox is set only in addView, so calling this
     * earlier throws NullPointerException.
     */
    public boolean isShowAgain() {
        return !mCheckBox.isChecked();
    }

    @Override
    public View addView() {
        View view = View.inflate(getContext(), R.layout.dialog_air_guide, null);
        final BanmaButton button = view.findViewById(R.id.dialog_click_know);
        final ViewPagerIndicator indicator = view.findViewById(R.id.indicator);

        final View pager1 = View.inflate(getContext(), R.layout.atc_dialog_pager_one, null);
        final View pager2 = View.inflate(getContext(), R.layout.atc_dialog_pager_two, null);

        final ArrayList<View> viewPagerList = new ArrayList<>();
        viewPagerList.add(pager1);
        viewPagerList.add(pager2);
        final ViewPager pager = view.findViewById(R.id.atc_pager);
        final ViewPagerAdapter<View> viewViewPagerAdapter = new ViewPagerAdapter<>(viewPagerList);
        pager.setAdapter(viewViewPagerAdapter);

        // The WebView sits on the second page and starts loading right away, while the first page
        // is the one on screen.
        mWebView = pager2.findViewById(R.id.guide_webview);
        final View res = pager2.findViewById(R.id.iv_res);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The iv_res placeholder stays visible until loading finishes; then it is hidden
                // and the WebView is made visible in its place.
                res.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        });
        mWebView.loadUrl(url);

        indicator.setViewPager(pager);
        indicator.setPagerSelected(new ViewPagerIndicator.OnPagerSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Position 0 gets the go-to-settings label and any other page gets the got-it
                // label; for example, swiping to page 1 sets the text to 我知道了.
                if (position == 0) {
                    button.setText("立即去设置");
                } else {
                    button.setText("我知道了");
                }
            }
        });
        mCheckBox = view.findViewById(R.id.cb_remember);
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true when the checkbox is unticked, meaning show again. The subclass
                // callback runs before dismiss().
                onClickClose(!mCheckBox.isChecked());
                dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curPage lets the subclass tell where the press happened: 0 means the first page,
                // where the button reads as going to settings, and 1 means the web page.
                onClickKnow(!mCheckBox.isChecked(), pager.getCurrentItem());
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before addView has created the WebView. The view is
        // emptied and its loading stopped before destroy() releases it.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.dismiss();
    }

    public abstract void onClickClose(boolean isShowAgain);

    public abstract void onClickKnow(boolean isShowAgain, int curPage);
}
