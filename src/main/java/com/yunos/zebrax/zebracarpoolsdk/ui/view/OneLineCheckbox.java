/*
 * Shows a text label beside an on/off checkbox image and flips a single checked flag on each click
 * of the whole row. The constructor inflates the row layout, reads the initial text and checked
 * state from XML attributes, and then draws the matching image. The image is redrawn only through
 * updateCheckImage, and only when the flag actually changes.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class OneLineCheckbox  extends LinearLayout implements View.OnClickListener {

    public TextView mTextView;
    public ImageView mImageView;
    public boolean mChecked;

    public OneLineCheckbox(Context context) {
        this(context, null, 0);
    }

    public OneLineCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before the findViewById calls. With no attributes, as from the
     * one-argument constructor, the state defaults to unchecked and the text is null.
     */
    public OneLineCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.zebrax_view_text_checkbox, this);
        mTextView = findViewById(R.id.oneLine_checkbox_text);
        mImageView = findViewById(R.id.oneLine_checkbox_image);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ZebraxOneLineCheckbox);
        mChecked = arr.getBoolean(R.styleable.ZebraxOneLineCheckbox_oneLineCheck, false);
        String text = arr.getString(R.styleable.ZebraxOneLineCheckbox_oneLineText);

        // The values are read out before recycling, so the TypedArray is not used after this.
        arr.recycle();

        setText(text);
        updateCheckImage();
        setOnClickListener(this);

    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setCheck(boolean isCheck) {
        // Returns early when the state is unchanged, so no redundant image reload happens. No
        // outside listener is told of changes.
        if (mChecked == isCheck) return;
        mChecked = isCheck;
        updateCheckImage();
    }

    public boolean getChecked() {
        return mChecked;
    }

    private void updateCheckImage() {
        mImageView.setImageResource(mChecked ? R.mipmap.btn_checkbox_on : R.mipmap.btn_checkbox_off);
    }

    @Override
    public void onClick(View v) {
        // Each click inverts the current state, so two clicks restore it.
        setCheck(!mChecked);
    }
}
