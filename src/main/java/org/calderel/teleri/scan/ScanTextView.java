/*
 * Custom RelativeLayout that inflates a row from its XML android:layout attribute and shows a
 * label, a left button and a background image, all driven by a checked state. Only the
 * two-argument constructor, the one used for XML inflation, reads the styled attributes, builds
 * the children and applies the initial state. setChecked relies on the children that only this
 * constructor creates.
 */
package org.calderel.teleri.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.styleable.BanmaImageButton;
import org.calderel.teleri.ui.styleable.BanmaImageView;
import org.calderel.teleri.ui.styleable.BanmaTextView;

public class ScanTextView extends RelativeLayout {
    public BanmaImageButton mBMImbLeft;
    public BanmaImageView mBMImvBg;
    public BanmaTextView mBMTvContent;
    public Context mContext;
    public String mTextContent;
    public String layout = "";
    /**
     * Label text size in pixels; it falls back to 16 when the attribute is missing.
     */
    public float mSize = 0.0f;

    public ScanTextView(Context context) {
        super(context);
        LogUtils.d("1");
    }

    public ScanTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LogUtils.d("3");
    }

    public ScanTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ScanTextView);
        this.layout = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "layout");
        // Styled attribute index 0 is the initial checked flag, 2 the label and 3 the size; index
        // 1 is not read here.
        boolean z = obtainStyledAttributes.getBoolean(0, false);
        this.mTextContent = obtainStyledAttributes.getString(2);
        this.mSize = obtainStyledAttributes.getDimension(3, 16.0f);
        // Spread a two-character label apart
        if (!TextUtils.isEmpty(this.mTextContent) && this.mTextContent.length() == 2) {
            // For example, "AB" becomes "A     B" with five spaces between the characters; labels
            // of any other length are left as they are.
            this.mTextContent = this.mTextContent.substring(0, 1) + "     " + this.mTextContent.substring(1);
        }
        // Recycled only after every attribute value has been read.
        obtainStyledAttributes.recycle();
        initView();
        setChecked(z);
    }

    // Inflates the layout given as "@<id>" in the android:layout attribute
    public final void initView() {
        // android:layout must be "@" followed by digits. If the attribute is missing, substring
        // throws; if another format is used, parseInt throws.
        View inflate = View.inflate(this.mContext, Integer.parseInt(this.layout.substring(1)), null);
        this.mBMImvBg = (BanmaImageView) inflate.findViewById(R.id.bm_imv_bg);
        this.mBMImbLeft = (BanmaImageButton) inflate.findViewById(R.id.bm_imb_left);
        this.mBMTvContent = (BanmaTextView) inflate.findViewById(R.id.bm_tv_content);
        this.mBMTvContent.setText(this.mTextContent);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so mSize is applied as raw pixels.
        this.mBMTvContent.setTextSize(0, this.mSize);
        addView(inflate);
    }

    public void setChecked(boolean z) {
        // Checked shows the background (0 is VISIBLE); unchecked hides it but keeps its space (4
        // is INVISIBLE). The button and the text take the matching selected state.
        this.mBMImvBg.setVisibility(z ? 0 : 4);
        this.mBMImbLeft.setSelected(z);
        this.mBMTvContent.setSelected(z);
    }
}
