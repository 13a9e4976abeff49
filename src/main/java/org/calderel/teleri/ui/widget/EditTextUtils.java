/*
 * Attaches input filters to EditText fields and strips characters from a username string. Both
 * filter helpers go through addFilter, so each call adds one more filter on top of any already set
 * on the field.
 */
package org.calderel.teleri.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtils {

	/**
	 * Copies the current filters into an array one longer and puts the new filter last, so earlier
	 * filters such as a length limit stay in effect.
	 */
	public static void addFilter(EditText editText, InputFilter inputFilter) {
		final InputFilter[] filters = editText.getFilters();

		final InputFilter[] filtersNew = new InputFilter[filters.length + 1];
		System.arraycopy(filters, 0, filtersNew, 0, filters.length);
		filtersNew[filters.length] = inputFilter;
		editText.setFilters(filtersNew);
	}

	public static void disableEditInputSpace(EditText editText) {
		addFilter(editText, new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Only input that is exactly one space is dropped; a pasted chunk such as "a b"
				// passes unchanged.
				if (" ".equals(source.toString())) {
					return ("");
				}
				return null;
			}

		});
	}

	public static void disableEditInputSpeChat(EditText editText) {
		addFilter(editText, new InputFilter() {
			String regEx = "[\"[`~!@#$%^&*()+=|{}\':;\',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]\",\"\"\\a-zA-Z0-9\\u4e00-\\u9fa5]";
			Pattern pattern = Pattern.compile(regEx);

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning null keeps the typed text and returning "" discards it; a lone space
				// or newline is discarded even when the pattern matches.
				Matcher matcher = pattern.matcher(source);

				if (matcher.find() && !" ".equals(source.toString()) && !source.toString().contentEquals("\n"))
					return null;
				return ("");
			}

		});
	}

	/**
	 * 去掉用户名的特殊字符，只保留数字，字母，汉字
	 */
	public static String filterGenericUsername(String inputName) {
		String regex = "[^a-zA-Z0-9\\u4e00-\\u9fa5]";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(inputName);
		return matcher.replaceAll("").trim();
	}
}
