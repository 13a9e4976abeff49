package org.calderel.teleri.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.j2c.enhance.SoLoad295726598;

public class NameLengthFilter implements InputFilter {

	public int mMaxLen;

	/**
	 * Matches exactly one character in the range U+4E00 to U+9FA5.
	 */
	public String mRegEx = "[\\u4e00-\\u9fa5]";// 匹配单个中文字符

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NameLengthFilter.class);
	}

	public NameLengthFilter(int mMaxLen) {
		// There is no range check, so a zero or negative limit is stored as given.
		this.mMaxLen = mMaxLen;
	}

	/**
	 * By the InputFilter contract, null keeps the proposed edit and any other return replaces
	 * source from start to end.
	 */
	@Override
	public native CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend);

	public final native int getChineseCount(String sourceStr);

	public final native boolean isChinese(String str);
}
