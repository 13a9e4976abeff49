package org.calderel.teleri.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.j2c.enhance.SoLoad295726598;

/**
 * An KeyBoard Utils Class
 *
 */
public class KeyBoardUtils {

    /**
     * A static, public, mutable field, so one value is shared by every caller of this class.
     */
    public static InputMethodManager mImm;

    static {
        // Each keyboard method is native and needs this library loaded first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", KeyBoardUtils.class);
    }

    public KeyBoardUtils() {

    }

    public native static void hideKeyboard(View view);

    public native static void closeKeybord(EditText mEditText);

    public native static void openKeybord(EditText mEditText);

    public native static boolean keyBoard(EditText mEditText);

    public native static void setupUISoftKeyBoardHideSystem(View view);
}
