/*
 * Shows a guide page whose image and text come from the intent that started it, and closes it on
 * confirm. The image can come from a resource id, a URL, or both. When both are given, the URL
 * load starts after the resource is set, so the loaded image replaces the resource one.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityCommonGuideBinding;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlideUtils;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

public class CommonGuideActivity extends BaseActivity<ZebraxActivityCommonGuideBinding> {
  public static final int INVALID_ID = -1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zebrax_activity_common_guide);
    int imageResId = getIntent().getIntExtra("imageResId", INVALID_ID);
    String imageUrl = getIntent().getStringExtra("imageUrl");
    // -1 is the default for a missing extra, so only an explicitly passed id sets an image.
    if (imageResId != INVALID_ID) {
      bindingView.ivImage.setImageResource(imageResId);
    }
    if (!TextUtils.isEmpty(imageUrl)) {
      GlideUtils.loadImage(this, imageUrl, bindingView.ivImage);
    }
    String content = getIntent().getStringExtra("content");
    // A missing content extra gives null, which leaves the text empty.
    bindingView.tvContent.setText(content);
    showContentView();
  }

  public void onConfirm(View view) {
    // Rapid repeat taps are ignored, so only one tap leads to finish.
    if (Util.isFastClick(view)) {
      return;
    }
    finish();
  }
}
