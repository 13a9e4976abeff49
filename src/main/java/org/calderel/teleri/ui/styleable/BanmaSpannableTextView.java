/*
 * Text view that shows a string with each ASCII digit colored by a fixed foreground span and all
 * other characters left unspanned.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.HashMap;

public class BanmaSpannableTextView extends BanmaTextView{

    public BanmaSpannableTextView(final Context context) {
        super(context);
    }

    public BanmaSpannableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaSpannableTextView(final Context context, final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Positions of '0' to '9' are collected first, then each gets its own one-character span:
     * "Room 12" spans indices 5 and 6. Other Unicode digits are not matched, and
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at a span edge out of the color.
     */
    public void setSpannableText(String text){
        HashMap<Integer,Character> mHashtext=new HashMap<>();
        mHashtext.clear();
        for(int i=0;i<text.length();i++){
            char curChar = text.charAt(i);
            if (curChar >= '0' && curChar <= '9') {
                mHashtext.put(i,curChar);
            }
        }
        SpannableStringBuilder mSpannableStringBuilder=new SpannableStringBuilder(text);  // 创建SpannableStringBuilder
        for (Integer position:mHashtext.keySet()) {
            mSpannableStringBuilder.setSpan(
                    new ForegroundColorSpan(0xFF62E1D6),     // 设置数字部分颜色
                    position,
                    position+1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        setText(mSpannableStringBuilder);
    }

}
