// Stand-in for androidx.databinding:databinding-adapters (not served by any registry): android:text binding.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it changed, so the cursor and layout are left alone otherwise. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (!(text instanceof Spanned) && TextUtils.equals(text == null ? "" : text, old)) {
            return;
        }
        view.setText(text);
    }
}
