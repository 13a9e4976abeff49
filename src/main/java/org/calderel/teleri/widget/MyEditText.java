/*
 * Undoes any typed or pasted text that StringUtils.filterGenericUsername flags by restoring the
 * snapshot taken just before the change. The resetText flag lets the callbacks fired by that
 * restoring setText pass through untouched.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * MyEditText - edit box that rejects input matched by StringUtils.filterGenericUsername
 */
public class MyEditText extends ClearEditText {

    public Context mContext;
    public String inputAfterText;
    public boolean resetText;
    public int cursorPos;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initEditText();
    }

    public final void initEditText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // While resetText is set, the change is the restoration itself, so the snapshot of
                // the text from before the rejected edit is kept.
                if (!resetText) {
                    cursorPos = getSelectionEnd();
                    // Remember the text before this change so it can be restored
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    try {
                        // Deletions report a count of 0 and are never checked; a paste is checked
                        // as one string, so pasted "abc" is judged as a whole rather than per
                        // character.
                        if (count >= 1) {
                            // Takes the inserted span reported by this change.
                            CharSequence inputStr = s.subSequence(start, start + count);
                            if (StringUtils.filterGenericUsername(inputStr.toString())) {
                                // Set before setText because setText re-enters this watcher; the
                                // nested onTextChanged takes the else branch and clears the flag,
                                // so the next real edit is checked again.
                                resetText = true;
                                // Restore the previous text
                                setText(inputAfterText);
                                // Move the cursor to the end of the restored text
                                CharSequence text = getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {}
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
}
