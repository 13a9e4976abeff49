/*
 * Builds a confirm-style dialog from the dialog_normal layout, with a title, scrollable content, a
 * remember checkbox and a cover image. It then fills a frame with one of four button layouts,
 * chosen by the btnStyle layout id. Each constructor runs init, initView and initBtn in that
 * order. init sets the content view and finds the frame, initView inflates the button bar into it,
 * and initBtn labels the buttons. setUseStyle and setButtonTextColor find the same buttons again
 * through mButtonView, keyed on mbtnStyle, so that value has to match the inflated layout.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaDialogTextView;
import org.calderel.teleri.ui.utils.DisplayUtil;

public class NormalDialog extends Dialog {
    public CheckBox mRememberButton;
    public View mButtonView;
    public FrameLayout mFrameLayout;
    public TextView mTvDialogContent;
    public TextView mTvDialogTitle;
    /**
     * When false, setButtonTextColor pauses the decorator of each BanmaDialogTextView button. It
     * only has an effect through that method, so assigning the field alone changes nothing on
     * screen.
     */
    public boolean useStyle = true;
    /**
     * Layout resource id that is both inflated as the button bar and used as the switch key. A
     * value other than the four layouts handled below leaves mButtonView null and the dialog
     * without buttons.
     */
    public int mbtnStyle;
    public ClickButtonListener mClickButtonListener;
    /**
     * Button labels by position; a null entry falls back to default text in initBtn.
     */
    public String[] mNames;
    public ImageView mIvCover;
    public final LayoutInflater mInflater;
    /**
     * Values callers pass as btnStyle; dialog_vertical_three is also handled by the switches but
     * has no constant here.
     */
    public static int HORIZONTAL_TWO = R.layout.dialog_horizontal_two;
    public static int VERTICAL_TWO = R.layout.dialog_vertical_two;
    public static int SINGLE = R.layout.dialog_single;

    /**
     * The call order matters: initView needs mFrameLayout from init, and initBtn needs mButtonView
     * from initView.
     */
    public NormalDialog(Activity context, int btnStyle, String[] proNames) {
        super(context);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInflater = LayoutInflater.from(context);
        this.mbtnStyle = btnStyle;
        this.mNames = proNames;
        init();
        initView();
        initBtn();
    }

    public NormalDialog(Activity context, int btnStyle, String[] proNames, ViewGroup viewGroup) {
        super(context);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInflater = LayoutInflater.from(context);
        this.mbtnStyle = btnStyle;
        this.mNames = proNames;
        init();
        initView();
        initBtn();
    }

    /**
     * 是否使用BMDialogTextView,默认使用
     * 
     * @param usestyle
     *            true:使用 false:不使用
     */
    public void setUseStyle(boolean usestyle) {
        // Passing null for every color makes setButtonTextColor restore each button's default
        // color, so this also undoes any colors set earlier.
        setUseStyle(usestyle, null, null, null);
    }

    /**
     * 是否使用BMDialogTextView,默认使用,并设置相应的颜色
     * 
     * @param usestyle
     *            true:使用 false:不使用
     * @param color1
     *            第1个按钮的内容颜色
     * @param color2
     *            第2个按钮的内容颜色
     * @param color3
     *            第3个按钮的内容颜色
     */
    public void setUseStyle(boolean usestyle, String color1, String color2, String color3) {
        // useStyle is assigned before the colors are applied because setButtonTextColor reads it
        // to decide whether to pause decorators.
        useStyle = usestyle;
        setButtonTextColor(color1, color2, color3);
    }

    /**
     * Labels the buttons of the inflated layout by position in mNames. A null or empty array is
     * replaced by three nulls so that every button shows its fallback text. A non-empty array
     * needs an entry for each button: for example {"OK"} with dialog_horizontal_two fails reading
     * index 1.
     */
    public final void initBtn() {
        if (mNames == null || mNames.length == 0) {
            mNames = new String[3];
        }
        switch (mbtnStyle) {
        case R.layout.dialog_horizontal_two:
            Button leftBtn = (Button) getButtonView().findViewById(R.id.btn_left);
            leftBtn.setText(mNames[0] != null ? mNames[0] : "取消");
            BanmaDialogTextView rightBtn = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_right);
            rightBtn.setText(mNames[1] != null ? mNames[1] : "确定");
            break;
        case R.layout.dialog_single:
            BanmaDialogTextView singleBtn = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_single);
            singleBtn.setText(mNames[0] != null ? mNames[0] : "按钮");
            break;
        case R.layout.dialog_vertical_three:
            BanmaDialogTextView topBtn = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_top);
            topBtn.setText(mNames[0] != null ? mNames[0] : "按钮");
            BanmaDialogTextView centerBtn = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_center);
            centerBtn.setText(mNames[1] != null ? mNames[1] : "按钮");
            Button bottomBtn = (Button) getButtonView().findViewById(R.id.btn_bottom);
            bottomBtn.setText(mNames[2] != null ? mNames[2] : "按钮");
            break;
        case R.layout.dialog_vertical_two:
            BanmaDialogTextView topBtn_ = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_ver_one);
            topBtn_.setText(mNames[0] != null ? mNames[0] : "按钮");
            BanmaDialogTextView centerBtn_ = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_ver_two);
            centerBtn_.setText(mNames[1] != null ? mNames[1] : "按钮");
            break;
        }
    }

    /**
     * Clears the frame before adding, so only one button bar is ever inside it, and keeps the
     * inflated view in mButtonView for later lookups. An unknown style falls through every case,
     * leaving the frame untouched and mButtonView null.
     */
    public final void initView() {
        switch (mbtnStyle) {
        case R.layout.dialog_horizontal_two:
            mFrameLayout.removeAllViews();
            mButtonView = mInflater.inflate(mbtnStyle, null);
            mFrameLayout.addView(mButtonView);
            break;
        case R.layout.dialog_single:
            mFrameLayout.removeAllViews();
            mButtonView = mInflater.inflate(mbtnStyle, null);
            mFrameLayout.addView(mButtonView);
            break;
        case R.layout.dialog_vertical_three:
            mFrameLayout.removeAllViews();
            mButtonView = mInflater.inflate(mbtnStyle, null);
            mFrameLayout.addView(mButtonView);
            break;
        case R.layout.dialog_vertical_two:
            mFrameLayout.removeAllViews();
            mButtonView = mInflater.inflate(mbtnStyle, null);
            mFrameLayout.addView(mButtonView);
            break;
        }
    }

    public interface ClickButtonListener {

    }

    public void setClickButtonListener(ClickButtonListener clickButtonListener) {
        this.mClickButtonListener = clickButtonListener;
    }

    /**
     * requestWindowFeature has to run before setContentView or the platform throws. A background
     * of color 0 is fully transparent, so only the inflated layout is drawn.
     */
    public final void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Window window = getWindow();
        window.getAttributes();

        // Pads the decor view by dip2px(25) on the left and right; the top and bottom are left at
        // zero.
        window.getDecorView().setPadding(DisplayUtil.dip2px(25), 0, DisplayUtil.dip2px(25), 0);
        View view = View.inflate(getContext(), R.layout.dialog_normal, null);
        setContentView(view);

        // Must run after setContentView so the lookups find the inflated views; it also sets
        // mFrameLayout, which initView needs.
        findEveryView(view);
    }

    public final void findEveryView(View view) {
        mTvDialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        mTvDialogContent = (TextView) view.findViewById(R.id.dialog_content);
        // Lets the content text scroll when it is longer than the view can show.
        mTvDialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mFrameLayout = (FrameLayout) view.findViewById(R.id.dialog_fl);
        mRememberButton = (CheckBox) view.findViewById(R.id.dialog_cb);
        mIvCover = (ImageView) view.findViewById(R.id.dialog_iv_cover);
    }

    public TextView getTvDialogTitle() {
        return mTvDialogTitle;
    }

    public void setTitleVisibility(int visibility) {
        if (mTvDialogTitle == null) {
            return;
        }
        mTvDialogTitle.setVisibility(visibility);
    }

    /**
     * A null or empty title hides the title view with GONE so it takes no space; otherwise the
     * title is shown. Returns this for chaining.
     */
    public NormalDialog setDialogTitle(CharSequence title) {
        getTvDialogTitle().setText(title);
        if (!TextUtils.isEmpty(title)) {
            setTitleVisibility(View.VISIBLE);
        } else {
            setTitleVisibility(View.GONE);
        }
        return this;
    }

    public NormalDialog setDialogContent(CharSequence content) {
        getTvDialogContent().setText(content);
        return this;
    }

    /**
     * Only toggles visibility; isRemembered reads the checked state whether or not the checkbox is
     * shown.
     */
    public NormalDialog setRememberIconShow(boolean remem) {
        if (!remem) {
            getRememberButton().setVisibility(View.GONE);
        } else {
            getRememberButton().setVisibility(View.VISIBLE);
        }
        return this;
    }

    public boolean isRemembered() {
        return getRememberButton().isChecked();
    }

    public TextView getTvDialogContent() {
        return mTvDialogContent;
    }

    /** 设置按钮的文字颜色 */
    public NormalDialog setButtonTextColor(String color1, String color2, String color3) {
        BanmaDialogTextView dialogtvleft;
        BanmaDialogTextView dialogtvright;
        Button btnleft;
        switch (mbtnStyle) {
        case R.layout.dialog_horizontal_two:
            btnleft = (Button) getButtonView().findViewById(R.id.btn_left);
            btnleft.setTextColor(Color.parseColor((null == color1) ? "#8F8E94" : color1));
            dialogtvright = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_right);
            // Only BanmaDialogTextView buttons have a decorator to pause; the plain Button on the
            // left is only recolored.
            if (!useStyle) {
                dialogtvright.getDecorator().pause();
            }
            dialogtvright.setTextColor(Color.parseColor((null == color2) ? "#13D9C9" : color2));
            break;
        case R.layout.dialog_single:
            dialogtvleft = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_single);
            if (!useStyle) {
                dialogtvleft.getDecorator().pause();
            }
            dialogtvleft.setTextColor(Color.parseColor((null == color1) ? "#13D9C9" : color1));
            break;
        case R.layout.dialog_vertical_three:
            BanmaDialogTextView dialogtvup = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_top);
            BanmaDialogTextView dialogtvcenter = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_center);
            if (!useStyle) {
                dialogtvup.getDecorator().pause();
                dialogtvcenter.getDecorator().pause();
            }
            dialogtvup.setTextColor(Color.parseColor((null == color1) ? "#13D9C9" : color1));
            dialogtvcenter.setTextColor(Color.parseColor((null == color2) ? "#13D9C9" : color2));
            Button btndown = (Button) getButtonView().findViewById(R.id.btn_bottom);
            btndown.setTextColor(Color.parseColor((null == color3) ? "#8F8E94" : color3));
            break;
        case R.layout.dialog_vertical_two:
            BanmaDialogTextView dialogtvupex = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_ver_one);
            BanmaDialogTextView dialogtvdownex = (BanmaDialogTextView) getButtonView().findViewById(R.id.btn_ver_two);
            if (!useStyle) {
                dialogtvupex.getDecorator().pause();
                dialogtvdownex.getDecorator().pause();
            }
            dialogtvupex.setTextColor(Color.parseColor((null == color1) ? "#13D9C9" : color1));
            dialogtvdownex.setTextColor(Color.parseColor((null == color2) ? "#13D9C9" : color2));
            break;
        }
        return this;
    }

    public CheckBox getRememberButton() {
        return mRememberButton;
    }

    /**
     * Null until initView inflates one of the supported styles.
     */
    public View getButtonView() {
        return mButtonView;
    }
}
