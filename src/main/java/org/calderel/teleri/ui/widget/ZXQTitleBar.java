package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.calderel.teleri.ui.R;

/**
 * 公共的标题栏
 */
@Deprecated public class ZXQTitleBar extends RelativeLayout implements View.OnClickListener {

  public Context mContext;
  public ImageView imv_left;
  public ImageView imv_right;
  public TextView tv_head_title;

  public String title;

  public boolean left_show;
  public boolean right_show;

  public OnImageButtonClickListener mListener;



  /**
   * Instantiates a new Zxq title bar.
   *
   * @param context  the context
   * @param attrs    the attrs
   * @param defStyle the def style
   */
  public ZXQTitleBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.mContext = context;

    // The attributes are read before the views exist, and the visibility and title below need
    // both.
    initAttr(attrs);
    initView();

    // INVISIBLE keeps the icon's space, so the title does not shift when an icon is hidden.
    imv_left.setVisibility(left_show ? VISIBLE : INVISIBLE);

    imv_right.setVisibility(right_show ? VISIBLE : INVISIBLE);

    // The title is set only when non-empty, so otherwise the layout's own text stays.
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    }
  }

  /**
   * Instantiates a new Zxq title bar.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public ZXQTitleBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Instantiates a new Zxq title bar.
   *
   * @param context the context
   */
  public ZXQTitleBar(Context context) {
    this(context, null);
  }

  public final void initAttr(AttributeSet attrs) {
    TypedArray ta = null;

    try {
      ta = mContext.obtainStyledAttributes(attrs, R.styleable.ZxqTitleBar);

      title = ta.getString(R.styleable.ZxqTitleBar_title);

      // Both icons default to shown. If reading fails, these flags keep false and the title stays
      // null.
      left_show = ta.getBoolean(R.styleable.ZxqTitleBar_left_show, true);

      right_show = ta.getBoolean(R.styleable.ZxqTitleBar_right_show, true);
    } catch (Throwable ignored) {
      // attribute read failures are ignored
    } finally {
      if (ta != null) {
        ta.recycle();
      }
    }
  }

  /**
   * Sets left background resource.
   *
   * @param resid the resid
   */
  public void setLeftBackgroundResource(int resid) {
    imv_left.setBackgroundResource(resid);
  }

  /**
   * Sets right background resource.
   *
   * @param resid the resid
   */
  public void setRightBackgroundResource(int resid) {
    imv_right.setBackgroundResource(resid);
  }

  /**
   * Gets left image view.
   *
   * @return the left image view
   */
  public ImageView getLeftImageView() {
    return imv_left;
  }

  /**
   * Sets title.
   *
   * @param title the title
   */
  public void setTitle(String title) {
    tv_head_title.setText(title);
  }

  public final void initView() {
    // With a null root, the inflated root's layout attributes are not applied; addView gives it
    // default parameters.
    View view = View.inflate(mContext, R.layout.head_title_bar, null);
    imv_left = view.findViewById(R.id.imv_left);

    imv_right = view.findViewById(R.id.imv_right);

    tv_head_title = view.findViewById(R.id.tv_head_title);

    imv_left.setOnClickListener(v -> {
      // Clicks made before a listener is set are ignored.
      if (null != mListener) {
        mListener.onLeftClick();
      }
    });

    imv_right.setOnClickListener(v -> {
      if (null != mListener) {
        mListener.onRightClick();
      }
    });

    addView(view);
  }

  /**
   * Sets on image button click listener.
   *
   * @param listener the listener
   */
  public void setOnImageButtonClickListener(OnImageButtonClickListener listener) {
    mListener = listener;
  }

  /**
   * The interface On image button click listener.
   */
  public interface OnImageButtonClickListener {
    /**
     * On left click.
     */
    void onLeftClick();

    /**
     * On right click.
     */
    void onRightClick();
  }

  @Override
  public void onClick(View v) {

  }
}
