/*
 * A pull-up "load more" footer that inflates its layout, caches four label strings and reacts to
 * PtrFrameLayout callbacks by swapping the label and starting or clearing the BanmaLoading
 * animation. alreadyBottom(true) sets a flag that makes every callback return at once, and swaps
 * the loading view for the bottom text. During a touch drag, the animation's alpha fades with pull
 * distance, and crossing the refresh offset toggles between the pull and release labels.
 */
package ultra.ptr.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.styleable.BanmaLoading;

import ultra.ptr.PtrFrameLayout;
import ultra.ptr.PtrUIHandler;
import ultra.ptr.indicator.PtrIndicator;

public class PtrSimpleFooter extends FrameLayout implements PtrUIHandler {

  public BanmaLoading mBanmaLoading;
  public TextView mHeaderText;
  public TextView mAlreadyBottomText;
  public View mLoadingView;
  public CharSequence mPullLabel;
  public CharSequence mRefreshingLabel;
  public CharSequence mReleaseLabel;
  public CharSequence mCompleteLabel;
  /**
   * Set only by alreadyBottom; while true, all PtrUIHandler callbacks return before touching any
   * view.
   */
  public boolean isAlreadyBottom;


  public PtrSimpleFooter(Context context) {
    this(context, null);
  }

  /**
   * Attributes go to FrameLayout only; the views and labels are set up right here, so fields are
   * ready once construction returns.
   */
  public PtrSimpleFooter(Context context, AttributeSet attrs) {
    super(context, attrs);

    initViews(context);
  }

  /**
   * resId is a color resource id, resolved through ContextCompat, not a packed color int.
   */
  public void setFooterTextColor(int resId) {
    if (mHeaderText != null) {
      mHeaderText.setTextColor(ContextCompat.getColor(getContext(), resId));
    }
    if (mAlreadyBottomText != null) {
      mAlreadyBottomText.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

  }

  public void setFooterBgColor(int resId) {
    setBackgroundColor(ContextCompat.getColor(getContext(), resId));
  }

  public void initViews(Context context) {
    // Passing this as root attaches the inflated children to this footer, so the lookups below
    // search inside it.
    View header = inflate(context, R.layout.ultra_ptr_footer, this);
    mLoadingView = header.findViewById(R.id.loading_view);
    mHeaderText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
    mAlreadyBottomText = (TextView) header.findViewById(R.id.alreadyBottomTv);
    mBanmaLoading = (BanmaLoading) header.findViewById(R.id.loading_image);
    setStageText(context);
    resetView();
  }

  /**
   * Only visibility and the flag change; label text and animation state stay as they were.
   */
  public void alreadyBottom(boolean bottom) {
    if (bottom) {
      isAlreadyBottom = true;
      mLoadingView.setVisibility(View.GONE);
      mAlreadyBottomText.setVisibility(View.VISIBLE);
    } else {
      isAlreadyBottom = false;
      mLoadingView.setVisibility(View.VISIBLE);
      mAlreadyBottomText.setVisibility(View.GONE);
    }
  }

  public void setStageText(Context context) {
    mPullLabel = context.getString(R.string.cube_ptr_pull_up_to_load);
    mRefreshingLabel = context.getString(R.string.cube_ptr_loading);
    mReleaseLabel = context.getString(R.string.cube_ptr_release_to_load);
    mCompleteLabel = context.getString(R.string.cube_ptr_refresh_complete);

  }

  public final void resetView() {
    if (mBanmaLoading != null) {
      mBanmaLoading.clearAnimation();
    }
  }

  @Override
  public void onUIReset(PtrFrameLayout frame) {
    if (isAlreadyBottom) {
      return;
    }
    resetView();
  }

  @Override
  public void onUIRefreshPrepare(PtrFrameLayout frame) {
    if (isAlreadyBottom) {
      return;
    }
    mHeaderText.setText(mPullLabel);
    if (mBanmaLoading != null) {
      mBanmaLoading.startLoadingAnimation();
    }
  }

  @Override
  public void onUIRefreshBegin(PtrFrameLayout frame) {
    if (isAlreadyBottom) {
      return;
    }
    mHeaderText.setText(mRefreshingLabel);
  }

  @Override
  public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccessful) {
    if (isAlreadyBottom) {
      return;
    }
    mHeaderText.setText(mCompleteLabel);
    if (mBanmaLoading != null) {
      mBanmaLoading.clearAnimation();
    }
  }

  @Override
  public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                 PtrIndicator ptrIndicator) {
    if (isAlreadyBottom) {
      return;
    }
    final int mOffsetToRefresh = frame.getOffsetToRefresh();
    final int currentPos = ptrIndicator.getCurrentPosY();
    final int lastPos = ptrIndicator.getLastPosY();
    float alpha = 1.0f;
    // status 2: the pull is being prepared
    if (currentPos > 0 && currentPos < mOffsetToRefresh) {
      if (isUnderTouch && status == 2) {
        // Fades from 0.65 near zero toward 0 at the offset; for example, offset 200 and currentPos
        // 50 give (1 - 0.25) * 0.65 = 0.4875. Outside this range, or without touch in status 2,
        // alpha stays 1.0.
        alpha = (1 - (float) currentPos / (float) mOffsetToRefresh) * .65f;
      }
    }
    mBanmaLoading.setAlpha(alpha);
    // Label swaps happen only when a move crosses the offset: last 210 to current 190 restores the
    // pull label, 190 to 210 shows release. Landing exactly on the offset matches neither branch.
    if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
      if (isUnderTouch && status == 2) {
        crossRotateLineFromBottomUnderTouch();

      }
    } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
      if (isUnderTouch && status == 2) {
        crossRotateLineFromTopUnderTouch();
      }
    }
  }


  public final void crossRotateLineFromTopUnderTouch() {
    mHeaderText.setText(mReleaseLabel);
  }

  public final void crossRotateLineFromBottomUnderTouch() {
    mHeaderText.setText(mPullLabel);
  }

  @Override
  public void onDetachedFromWindow() {
    // Clears any running animation before the view leaves the window.
    if (mBanmaLoading != null) {
      mBanmaLoading.clearAnimation();
    }
    super.onDetachedFromWindow();
  }
}
