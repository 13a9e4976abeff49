/*
 * Limits the weighted length of text typed into a field. Any character matching the
 * single-ideograph pattern U+4E00 to U+9FA5 counts as two and any other character counts as one.
 * Android calls filter on each edit: it accepts the insertion whole, trims it to fit, or rejects
 * it.
 */
package org.calderel.teleri.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.j2c.enhance.SoLoad295726598;

public class NameLengthFilter implements InputFilter {

	public int mMaxLen;

	public String mRegEx = "[\\u4e00-\\u9fa5]";// 匹配单个中文字符

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NameLengthFilter.class);
	}

	public NameLengthFilter(int mMaxLen) {
		this.mMaxLen = mMaxLen;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
	    // 汉字按 2 个长度计，超出 mMaxLen 的部分截掉
	    int destLen = dest.length() - (dend - dstart) + getChineseCount(dest.toString().substring(0, dstart) + dest.toString().substring(dend));
	    int room = mMaxLen - destLen;
	    if (room <= 0) {
	        return "";
	    }
	    int used = 0;
	    // Example with room 2 and the source being one Latin then one Chinese char: the Latin char
	    // makes used 1, then 1 + 2 > 2, so only the Latin char is returned. If everything fits,
	    // null accepts the source unchanged.
	    for (int i = start; i < end; i++) {
	        int w = isChinese(String.valueOf(source.charAt(i))) ? 2 : 1;
	        if (used + w > room) {
	            return source.subSequence(start, i);
	        }
	        used += w;
	    }
	    return null;
	}

	public final int getChineseCount(String sourceStr) {
	    int count = 0;
	    for (int i = 0; i < sourceStr.length(); i++) {
	        if (isChinese(String.valueOf(sourceStr.charAt(i)))) {
	            count++;
	        }
	    }
	    return count;
	}

	public final boolean isChinese(String str) {
	    return str.matches(mRegEx);
	}
}
