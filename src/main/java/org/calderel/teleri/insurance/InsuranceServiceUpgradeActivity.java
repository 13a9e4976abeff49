/*
 * Shows a fixed insurance service-upgrade page with a translucent status bar and a title bar whose
 * back icon closes the screen. The BaseActivity hooks for data and clicks are left empty, so the
 * only behaviour is the title text and the listener set in initTitleBar.
 */
package org.calderel.teleri.insurance;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BaseActivity;

public class InsuranceServiceUpgradeActivity extends BaseActivity {
  @Override
  public void initView() {
    Window window = getWindow();
    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    setContentView(R.layout.activity_insurance_service_upgrade);
    initTitleBar();
  }

  @Override
  public void registerClickListener() {
  }

  @Override
  public void handleClick(View view) {
  }

  @Override
  public void initData() {
  }

  /**
   * Must run after setContentView, because it looks up views in that layout.
   */
  public final void initTitleBar(){
    ImageView imageView = findViewById(R.id.back);
    TextView tvTitle = findViewById(R.id.title_tv);
    tvTitle.setText(getString(R.string.insurance));
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        InsuranceServiceUpgradeActivity.this.finish();
      }
    });
  }
}
