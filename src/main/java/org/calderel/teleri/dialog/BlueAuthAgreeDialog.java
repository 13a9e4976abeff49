/*
 * Agreement dialog whose positive button looks disabled until a checkbox is ticked. Ticking
 * restores the button's look: a BanmaDialogTextView has its decorator resumed, and any other
 * button gets the green colour. Unticking sets the disabled colour again. Only the look changes
 * here; callers read the tick state through getCheckBox.
 */
package org.calderel.teleri.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaDialogTextView;
import org.calderel.teleri.ui.widget.SimpleBaseDialog;

public class BlueAuthAgreeDialog extends SimpleBaseDialog {
    public CheckBox mCheckBox;

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public BlueAuthAgreeDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_auth_manager_agree);
        // The layout is set before super.onCreate, and initView runs after it because initView
        // reads mPositiveButton from the base class.
        super.onCreate(savedInstanceState);

        initView();
    }

    public void initView() {
        if(mPositiveButton instanceof BanmaDialogTextView) {
            BanmaDialogTextView minePositiveButtonBT = (BanmaDialogTextView) mPositiveButton;
            minePositiveButtonBT.getDecorator().pause();
        }
        mPositiveButton.setTextColor(ContextCompat.getColor(mContext, R.color.disable_color));

        mCheckBox = findViewById(R.id.agree_cb);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    if(mPositiveButton instanceof BanmaDialogTextView) {
                        BanmaDialogTextView minePositiveButtonBT = (BanmaDialogTextView) mPositiveButton;
                        minePositiveButtonBT.getDecorator().resume();
                    } else {
                        mPositiveButton.setTextColor(ContextCompat.getColor(mContext, R.color.green_primary));
                    }
                } else {
                    // Applies to both kinds of button; the decorator is not paused again.
                    mPositiveButton.setTextColor(ContextCompat.getColor(mContext, R.color.disable_color));
                }
            }
        });

    }
}
