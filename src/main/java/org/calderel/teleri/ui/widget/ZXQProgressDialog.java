/*
 * Builds full-screen loading dialogs from one layout that holds a loading animation, a text view
 * and a back image. Callers share a single lazily created instance. Each dialog starts the
 * animation when shown and clears it when dismissed. The Activity variant sizes the dialog to that
 * activity's display and can make the back image close both the dialog and the activity. The
 * ContextPool variant sizes it from Device, and configDialog builds on that variant to add a
 * message and a cancel callback.
 */
package org.calderel.teleri.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.core.ui.LoadingListener;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.styleable.BanmaLoading;

/**
 * 进度加载框
 */

public class ZXQProgressDialog {

  /**
   * Created on the first getInstance call and reused after that.
   */
  public static ZXQProgressDialog sDialog;

  /**
   * Holds the text view of the most recent dialog built by the three-argument createDialog; each
   * call replaces it.
   */
  public TextView mText;

  /**
   * Gets instance.
   *
   * @return the instance
   */
  public static ZXQProgressDialog getInstance() {
    if (sDialog == null) {
      sDialog = new ZXQProgressDialog();
    }
    return sDialog;
  }

  /**
   * Create dialog dialog.
   *
   * @param activity        the activity
   * @param canCannelAble   the can cannel able
   * @param isShowBackImage the is show back image
   * @return the dialog
   */
  public Dialog createDialog(Context activity, boolean canCannelAble, boolean isShowBackImage) {
    final Dialog customProgressDialog =
        new Dialog(activity, R.style.CustomProgressDialog);
    // The layout is inflated with the context from ContextPool, not with the context passed in.
    LayoutInflater inflater = LayoutInflater.from(ContextPool.peek());
    View v = inflater.inflate(R.layout.progress_zxq, null);
    mText = v.findViewById(R.id.textView);

    BanmaLoading mLoading = v.findViewById(R.id.pgb_loading);
    // The context must be an Activity, because the cast fails otherwise and the display size below
    // is read through it.
    final Activity activity1 = (Activity) activity;
    // Without the back image flag no click handler is attached, so tapping the image does nothing.
    if (isShowBackImage) {
      ImageView iv_back = v.findViewById(R.id.imv_back);
      iv_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (activity1 != null && !activity1.isFinishing()) {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
              customProgressDialog.dismiss();
            }
            activity1.finish();
          }
        }
      });
    }
    // Tying the animation to show and dismiss keeps it running only while the dialog is on screen.
    customProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        if (mLoading != null) {
          mLoading.startLoadingAnimation();
        }
      }
    });
    customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialog) {
        if (mLoading != null) {
          mLoading.clearAnimation();
        }
      }
    });
    // The content is sized to the full display width and height, so the dialog covers the screen.
    Display d = activity1.getWindowManager().getDefaultDisplay();
    int width = d.getWidth();
    int height = d.getHeight();

    ViewGroup.LayoutParams params = new ViewGroup
        .LayoutParams(width, height);
    customProgressDialog.setContentView(v, params);
    customProgressDialog.setCanceledOnTouchOutside(canCannelAble);
    customProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      public boolean onKey(DialogInterface dialog, int keyCode,
          KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (event.getRepeatCount() == 0) {

          }
        }
        // Returning false leaves every key, back included, to the dialog's default handling.
        return false;
      }
    });
    return customProgressDialog;
  }

  /**
   * Create dialog dialog.
   *
   * @param activity      the activity
   * @param canCannelAble the can cannel able
   * @return the dialog
   */
  public Dialog createDialog(Context activity, boolean canCannelAble) {
    // This variant always enables the back image.
    return createDialog(activity, canCannelAble, true);
  }

  /**
   * Create dialog dialog.
   *
   * @return the dialog
   */
  public Dialog createDialog() {
    // Both the dialog and its layout use the ContextPool context, so no caller context is needed.
    final Dialog customProgressDialog =
        new Dialog(ContextPool.peek(), R.style.CustomProgressDialog);
    LayoutInflater inflater = LayoutInflater.from(ContextPool.peek());
    View v = inflater.inflate(R.layout.progress_zxq, null);

    BanmaLoading mLoading = v.findViewById(R.id.pgb_loading);

    // The size comes from Device instead of from an activity's display.
    ViewGroup.LayoutParams params = new ViewGroup
        .LayoutParams(Device.getWidth(),
        Device.getHeight());
    customProgressDialog.setContentView(v, params);

    customProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      public boolean onKey(DialogInterface dialog, int keyCode,
          KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (event.getRepeatCount() == 0) {

          }
        }
        return false;
      }
    });
    customProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        if (mLoading != null) {
          mLoading.startLoadingAnimation();
        }
      }
    });
    customProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialog) {
        if (mLoading != null) {
          mLoading.clearAnimation();
        }
      }
    });
    return customProgressDialog;
  }

  /**
   * 配置加载框
   */
  public Dialog configDialog(boolean isShowBackImage, final LoadingListener listener, String msg) {
    final Dialog dialog = createDialog();
    // The back image flag decides here whether a touch outside cancels the dialog.
    dialog.setCanceledOnTouchOutside(isShowBackImage);

    // The view is looked up on the dialog, which works only because createDialog already set the
    // content view; the layout must contain this image and the text view.
    ImageView iv_back = dialog.findViewById(R.id.imv_back);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
        if (null != listener) {
          listener.onCancel();
        }
      }
    });
    // A null or empty message falls back to the common loading string resource.
    if (TextUtils.isEmpty(msg)) {
      msg =
          ContextPool.peek().getResources().getString(R.string.common_loading_dataing);
    }
    TextView textView = dialog.findViewById(R.id.textView);
    textView.setText(msg);
    return dialog;
  }
}
