/*
 * Soft-keyboard helpers that share one cached InputMethodManager. Show, hide and query all go
 * through imm, and setupUISoftKeyBoardHideSystem walks a view tree so that touching any
 * non-EditText view hides the keyboard.
 */
package org.calderel.teleri.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.j2c.enhance.SoLoad295726598;

/**
 * An KeyBoard Utils Class
 *
 */
public class KeyBoardUtils {

    /**
     * Filled lazily by imm from the first view passed in, then reused by every later call.
     */
    public static InputMethodManager mImm;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", KeyBoardUtils.class);
    }

    public KeyBoardUtils() {

    }

    public static void hideKeyboard(View view) {
        // Flags 0 hides the keyboard even if it was shown explicitly.
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void closeKeybord(EditText mEditText) {
        hideKeyboard(mEditText);
    }

    public static void openKeybord(EditText mEditText) {
        // Focus is requested first so the field is the input target when showSoftInput runs.
        mEditText.requestFocus();
        imm(mEditText).showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /** 键盘是否打开（输入法正在服务该输入框） */
    public static boolean keyBoard(EditText mEditText) {
        return imm(mEditText).isActive(mEditText);
    }

    /** 点输入框以外的任何控件即收起键盘 */
    public static void setupUISoftKeyBoardHideSystem(View view) {
        if (!(view instanceof EditText)) {
            // This replaces any touch listener already set on the view.
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the view's own click and scroll
                // handling still runs.
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion covers the whole subtree, and EditTexts nested inside are left without the
            // listener.
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUISoftKeyBoardHideSystem(group.getChildAt(i));
            }
        }
    }

    private static InputMethodManager imm(View view) {
        // Only the first caller's context is used to fetch the service.
        if (mImm == null) {
            mImm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return mImm;
    }
}
