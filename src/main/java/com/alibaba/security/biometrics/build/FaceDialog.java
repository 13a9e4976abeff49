/*
 * Builds and at once shows a titleless dialog with a message and up to two buttons, set up through
 * the nested Builder. Builder loads default text colors from resources and holds the content,
 * button labels, listeners and cancel flags; create() hands it to the constructor. The constructor
 * inflates the layout, stretches the window to full width, and hides the message or any button
 * whose text is empty. Because the constructor calls show(), creating the object is what displays
 * it.
 */
package com.alibaba.security.biometrics.build;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.security.biometrics.R;

/**
 * 弹窗组件，类系统alertDialog
 * Dialog component，similar to system alertDialog
 */
public class FaceDialog {

    public Dialog dialog;

    /**
     * 构造器
     * Constructor
     */
    public FaceDialog(Builder builder) {
        dialog = new Dialog(builder.context);
        // Android requires window features to be requested before setContentView, or it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.face_dialog, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        // Copying the window's current attributes first keeps every other setting, so only width,
        // height and gravity change.
        attributes.copyFrom(dialog.getWindow().getAttributes());
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(attributes);
        TextView contentView = view.findViewById(R.id.abfl_dialog_content_text);
        Button positiveBtn = view.findViewById(R.id.abfl_dialog_positive_btn);
        Button negativeBtn = view.findViewById(R.id.abfl_dialog_negative_btn);
        contentView.setTextColor(builder.contentColor);
        //TODO 字体的颜色可以在这里调整
        positiveBtn.setTextColor(builder.positiveColor);
        negativeBtn.setTextColor(builder.negativeColor);
        // TextUtils.isEmpty treats null and "" alike, so a Builder whose content was never set
        // hides the message view.
        if (TextUtils.isEmpty(builder.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(builder.content);
        }
        if (TextUtils.isEmpty(builder.positiveText)) {
            positiveBtn.setVisibility(View.GONE);
        } else {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(builder.positiveText);
            // The click listener is attached only when the button is shown, and it receives both
            // this dialog and the builder.
            positiveBtn.setOnClickListener(new PositiveClickListener(this, builder));
        }
        if (TextUtils.isEmpty(builder.negativeText)) {
            negativeBtn.setVisibility(View.GONE);
        } else {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(builder.negativeText);
            negativeBtn.setOnClickListener(new NegativeClickListener(this, builder));
        }
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.show();
    }

    public interface DialogConfirmListener {

        void onClick(Dialog dialog);
    }

    public interface DialogCancelListener {

        void onClick(Dialog dialog);
    }

    public static class Builder {

        public Context context;

        public String content;

        /**
         * Back-key dismissal is on by default, while tapping outside the dialog does not dismiss
         * it unless the caller enables it.
         */
        public boolean cancelable = true;

        public boolean canceledOnTouchOutside = false;

        /**
         * The empty default keeps this button hidden unless the caller sets a label.
         */
        public String positiveText = "";

        public DialogCancelListener positiveListener = new DefaultPositiveListener(this);

        public String negativeText = "";

        public DialogConfirmListener negativeListener = new DefaultNegativeListener(this);

        public int contentColor;

        public int positiveColor;

        public int negativeColor;

        /**
         * Colors are read from resources once here; a caller may overwrite these fields before
         * create().
         */
        public Builder(Context context) {
            this.context = context;
            this.contentColor = ContextCompat.getColor(context, R.color.ab_face_dialog_content);
            this.positiveColor = ContextCompat.getColor(context, R.color.ab_face_dialog_positive);
            this.negativeColor = ContextCompat.getColor(context, R.color.ab_face_dialog_negative);
        }

        /**
         * Each call builds and shows another dialog.
         */
        public FaceDialog create() {
            return new FaceDialog(this);
        }

    }
}
