/*
 * Listener used by SoftKeyboardUtil.clearFocusOnSoftKeyBoardHide: showing the keyboard does
 * nothing, and hiding it clears focus from each EditText passed to the constructor, in array
 * order.
 */
package org.calderel.teleri.utils;

import android.widget.EditText;

import com.j2c.enhance.SoLoad295726598;

public final class SoftKeyboardUtil$2 implements SoftKeyboardUtil.OnSoftKeyBoardChangeListener {

    public final EditText[] val$editText;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SoftKeyboardUtil$2.class);
    }
    
	public SoftKeyboardUtil$2(EditText[] editText) {
		val$editText = editText;
	}
	
	@Override
	public void keyBoardShow(int height) {
	}

	@Override
	public void keyBoardHide(int height) {
		for (EditText e : val$editText) {
			e.clearFocus();
		}
	}
}
