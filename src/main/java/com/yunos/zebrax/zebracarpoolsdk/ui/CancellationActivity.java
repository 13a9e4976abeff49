/*
 * Runs the account-deletion flow on one page with a single button whose tag tells onAction which
 * step it is in. Tapping it first asks for confirmation in a dialog. Confirming calls
 * AccountManager.unregister, and its reply rewrites the page text and moves the button to the
 * GOTIT step. The unregistered flag is set only on success. It decides whether leaving the page
 * shuts down the socket, push, chat and trip managers and goes to login, or just closes the page.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.UnregisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityCancellationBinding;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.PushMessageManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WebSocketManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

public class CancellationActivity extends BaseActivity<ZebraxActivityCancellationBinding> {
  /**
   * Tag values stored on the shared button; onAction compares the view's tag against them to pick
   * the step.
   */
  public static final int CANCELLATION = 0;
  public static final int GOTIT = 1;
  /**
   * Read by onAction and onBackPressed so that, once the account is gone, every way out of the
   * page runs the logout path.
   */
  public boolean unregistered = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zebrax_activity_cancellation);
    setTitle(getString(R.string.zebrax_cancellation_account));

    showContentView();
    bindingView.zebraxTextview.setText(Html.fromHtml(getString(R.string.zebrax_cancellation_info)));
    bindingView.zebraxTextview.setMovementMethod(LinkMovementMethod.getInstance());
    bindingView.zebraxButton.setText("我要注销");
    // The page always starts in the confirmation step.
    bindingView.zebraxButton.setTag(CANCELLATION);
  }

  public void onAction(View view) {
    // The cast relies on the tag being an Integer, which the setTag calls here guarantee.
    int tag = (int) view.getTag();
    if (tag == CANCELLATION) {
      // The tracking event is sent before the dialog, so it counts taps even when the user then
      // declines.
      TrackService.getInstance().sendCustomEvent(Util.getPageName(CancellationActivity.this), "unregister", 0L, null);
      DialogUtil.showDialog(this, getString(R.string.zebrax_cancellation_account),
          getString(R.string.zebrax_cancellation_tip_info),
          getString(R.string.zebrax_cancellation_confirm),
          getString(R.string.zebrax_cancellation_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Only the positive button starts the request; cancelling leaves the page unchanged
              // so the user can try again.
              if (which == DialogInterface.BUTTON_POSITIVE) {
                cancellationAcount();
              }
            }
          }, "alipayUnbindConfirmDialog");
    } else if (tag == GOTIT) {
      // The GOTIT tag is also set after a failure with the listed codes, but unregistered stays
      // false then, so the page only closes.
      if (unregistered) {
        cancellation();
      } else {
        finish();
      }
    }
  }

  private void cancellation() {
    // The long-lived managers are destroyed before jumping to login, so none of them keeps running
    // after the account is deleted.
    WebSocketManager.getInstance().destroy();
    PushMessageManager.getInstance().destroy();
    ChatManager.getInstance().destroy();
    TripManager.getInstance().destroy();
    GlobalUtil.jumpToLoginActivity();
  }

  private void cancellationAcount() {
    AccountManager.getInstance().unregister(new UnregisterCallback() {
      @Override
      public void onUnregisterSuccess() {
        // Both callbacks switch to the UI thread with runOnUiThread before touching views, since
        // the thread they arrive on is not assumed.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            bindingView.zebraxTextview.setText(Html.fromHtml(getString(R.string.zebrax_cancellation_success)));
            bindingView.zebraxButton.setText("我知道了");
            bindingView.zebraxButton.setTag(GOTIT);
            unregistered = true;
          }
        });
      }

      @Override public void onError(final int code, final String msg) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // These error codes show the failure text on the page instead of a toast
            if (code == 1274 ||
                code == 1275) {

              // String.format puts the server's msg into the failure text's placeholder.
              bindingView.zebraxTextview.setText(Html.fromHtml(String.format(getString(R.string.zebrax_cancellation_fail), msg)));
              bindingView.zebraxButton.setText("我知道了");
              bindingView.zebraxButton.setTag(GOTIT);
            } else {
              // With any other code the button keeps its CANCELLATION tag, so tapping it again
              // shows the dialog again.
              ToastUtil.showToast(msg);
            }
          }
        });
      }
    });
  }

  @Override
  public void onBackPressed() {
    // After a successful unregister, Back logs out instead of returning to a screen that still
    // assumes an account.
    if (unregistered) {
      cancellation();
    } else {
      super.onBackPressed();
    }
  }
}
