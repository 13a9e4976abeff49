/*
 * Collects a six-digit PIN through six one-character EditText fields that act as a single input,
 * moving focus forward as each digit is typed and backward on delete. initViews assigns every
 * field, so it must run before initData (which masks each field and sets the hint) and
 * initListeners (which wires the key listener, the title-bar close button and one TextWatcher per
 * field). After onResume exactly one field is enabled, and every forward or backward step passes
 * that state on to a neighbour, so digits can only be entered in order. fillPinCode checks the
 * fields in order and joins them into pinCode only when all six hold text.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.DigitMaskTransformation;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * PIN code validation
 * PIN码验证
 */


public class InputPinCodeActivity extends BaseActivity implements View.OnKeyListener {
    /**
     * Title bar whose image button closes the screen; the click listener is set in initListeners.
     */
    private ZXQTitleBar titleBar;
    /**
     * The six digit fields in entry order; their layout ids edt_1 to edt_6 are what onKey switches
     * on to tell them apart.
     */
    EditText pinDigit1;
    EditText pinDigit2;
    EditText pinDigit3;
    EditText pinDigit4;
    EditText pinDigit5;
    EditText pinDigit6;
    private TextView hintText;

    // Cached PIN code
    String pinCode;

    @Override
    protected void initViews() {
        // Set before the layout is inflated so the content is laid out with a translucent status
        // bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_input_pin_code);
        setStatusBarStyle();
        titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
        pinDigit1 = (EditText) findViewById(R.id.edt_1);
        pinDigit2= (EditText) findViewById(R.id.edt_2);
        pinDigit3 = (EditText) findViewById(R.id.edt_3);
        pinDigit4 = (EditText) findViewById(R.id.edt_4);
        pinDigit5 = (EditText) findViewById(R.id.edt_5);
        pinDigit6= (EditText) findViewById(R.id.edt_6);
        hintText = (TextView) findViewById(R.id.tv_hint);

    }

    @Override
    protected void onViewClicked(View v) {
    }

    @Override
    protected void initData() {
        ViewUtils.initEditTexts(pinDigit1, pinDigit2, pinDigit3, pinDigit4, pinDigit5, pinDigit6);
        // Each field gets its own transformation instance, which changes only how its digit is
        // displayed; getText still returns the typed digit, which fillPinCode relies on.
        pinDigit1.setTransformationMethod(new DigitMaskTransformation());
        pinDigit2.setTransformationMethod(new DigitMaskTransformation());
        pinDigit3.setTransformationMethod(new DigitMaskTransformation());
        pinDigit4.setTransformationMethod(new DigitMaskTransformation());
        pinDigit5.setTransformationMethod(new DigitMaskTransformation());
        pinDigit6.setTransformationMethod(new DigitMaskTransformation());
        hintText.setText(R.string.input_six_number);
    }

    @Override
    protected void initListeners() {
        // A single OnKeyListener, this activity, serves all six fields; onKey distinguishes them
        // by view id.
        pinDigit1.setOnKeyListener(this);
        pinDigit2.setOnKeyListener(this);
        pinDigit3.setOnKeyListener(this);
        pinDigit4.setOnKeyListener(this);
        pinDigit5.setOnKeyListener(this);
        pinDigit6.setOnKeyListener(this);

        titleBar.setOnImageButtonClickListener(new ZXQTitleBar.OnImageButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Forward hand-off: the next field is enabled before requestFocus because a disabled view
        // does not take focus, and the current field is disabled only after focus has moved.
        pinDigit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The isEmpty test is covered by the length test. Typing "7" gives length 1 and
                // advances; clearing the field gives "" and does nothing, so backward moves come
                // only from onKey.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 1) {
                    pinDigit2.setEnabled(true);
                    pinDigit2.requestFocus();
                    pinDigit1.setEnabled(false);
                }
            }
        });
        // Same hand-off, from field 2 to field 3.
        pinDigit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 1) {
                    pinDigit3.setEnabled(true);
                    pinDigit3.requestFocus();
                    pinDigit2.setEnabled(false);
                }

            }
        });
        // Same hand-off, from field 3 to field 4.
        pinDigit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 1) {
                    pinDigit4.setEnabled(true);
                    pinDigit4.requestFocus();
                    pinDigit3.setEnabled(false);
                }

            }
        });
        // Same hand-off, from field 4 to field 5.
        pinDigit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 1) {
                    pinDigit5.setEnabled(true);
                    pinDigit5.requestFocus();
                    pinDigit4.setEnabled(false);
                }

            }
        });
        // Same hand-off, from field 5 to field 6.
        pinDigit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 1) {
                    pinDigit6.setEnabled(true);
                    pinDigit6.requestFocus();
                    pinDigit5.setEnabled(false);
                }
            }
        });

        // The last field has no next field, so its watcher does nothing and nothing in this class
        // reacts to the sixth digit; fillPinCode has to be called separately to read the PIN.
        pinDigit6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Walks the fields from 1 to 6 and stops at the first empty one, clearing every field after
     * it, focusing it and returning false. For example, with fields 1 and 2 filled and field 3
     * empty, fields 4 to 6 are cleared, field 3 is focused and the result is false. Enabled states
     * are not changed here. Only when all six are non-empty is pinCode assigned and true returned;
     * on false pinCode keeps its earlier value, null before the first success.
     */
    protected boolean fillPinCode() {
        String pinDigit1A = pinDigit1.getText().toString();
        if (TextUtils.isEmpty(pinDigit1A)) {
            pinDigit2.setText("");
            pinDigit3.setText("");
            pinDigit4.setText("");
            pinDigit5.setText("");
            pinDigit6.setText("");
            pinDigit1.requestFocus();
            return false;
        } else {
            String pinDigit2A = pinDigit2.getText().toString();
            if (TextUtils.isEmpty(pinDigit2A)) {
                pinDigit3.setText("");
                pinDigit4.setText("");
                pinDigit5.setText("");
                pinDigit6.setText("");
                pinDigit2.requestFocus();
                return false;
            } else {
                String pinDigit3A = pinDigit3.getText().toString();
                if (TextUtils.isEmpty(pinDigit3A)) {
                    pinDigit4.setText("");
                    pinDigit5.setText("");
                    pinDigit6.setText("");
                    pinDigit3.requestFocus();
                    return false;
                } else {
                    String pinDigit4A = pinDigit4.getText().toString();
                    if (TextUtils.isEmpty(pinDigit4A)) {
                        pinDigit5.setText("");
                        pinDigit6.setText("");
                        pinDigit4.requestFocus();
                        return false;
                    } else {
                        String pinDigit5A = pinDigit5.getText().toString();
                        if (TextUtils.isEmpty(pinDigit5A)) {
                            pinDigit6.setText("");
                            pinDigit5.requestFocus();
                            return false;
                        } else {
                            String pinDigit6A = pinDigit6.getText().toString();
                            if (TextUtils.isEmpty(pinDigit6A)) {
                                pinDigit6.requestFocus();
                                return false;
                            }else {
                                // Each field's whole text is appended in field order, so fields
                                // holding 1 through 6 give "123456".
                                pinCode = pinDigit1A + pinDigit2A + pinDigit3A + pinDigit4A + pinDigit5A + pinDigit6A;
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears from the last field to the first. Each setText("") fires that field's watcher, but
     * empty text fails the length test, so focus does not move and enabled states stay as they
     * were.
     */
    public void clearPinInputs() {
        pinDigit6.setText("");
        pinDigit5.setText("");
        pinDigit4.setText("");
        pinDigit3.setText("");
        pinDigit2.setText("");
        pinDigit1.setText("");
    }

    /**
     * Only the DEL key's ACTION_DOWN is handled; the matching ACTION_UP and every other key return
     * false so the EditText handles them normally. For fields 2 to 6, a cursor at position 0 moves
     * one field back: the previous field is enabled, focused and cleared, the current field is
     * disabled, and the event is consumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edt_1:
                    // Field 1 has no previous field, so it only keeps focus and the event falls
                    // through unconsumed, letting the EditText apply the delete itself.
                    if(pinDigit1.getSelectionStart() == 0){
                        pinDigit1.requestFocus();
                    }
                    break;
                case R.id.edt_2:
                    if(pinDigit2.getSelectionStart() == 0){
                        pinDigit1.setEnabled(true);
                        pinDigit1.requestFocus();
                        // The previous field is cleared after it has focus; its watcher sees empty
                        // text and so does not jump forward again.
                        pinDigit1.setText("");
                        pinDigit2.setEnabled(false);
                        // Returning true consumes the key so the current field does not also
                        // process the delete. Example: field 3 empty with the cursor at 0 clears
                        // field 2, focuses it and disables field 3.
                        return true;
                    }
                    break;
                case R.id.edt_3:
                    if(pinDigit3.getSelectionStart() == 0) {
                        pinDigit2.setEnabled(true);
                        pinDigit2.requestFocus();
                        pinDigit2.setText("");
                        pinDigit3.setEnabled(false);
                        return true;
                    }
                    break;
                case R.id.edt_4:
                    if(pinDigit4.getSelectionStart() == 0) {
                        pinDigit3.setEnabled(true);
                        pinDigit3.requestFocus();
                        pinDigit3.setText("");
                        pinDigit4.setEnabled(false);
                        return true;
                    }
                    break;
                case R.id.edt_5:
                    if(pinDigit5.getSelectionStart() == 0) {
                        pinDigit4.setEnabled(true);
                        pinDigit4.requestFocus();
                        pinDigit4.setText("");
                        pinDigit5.setEnabled(false);
                        return true;
                    }
                    break;
                case R.id.edt_6:
                    // Field 6 steps back like the others when its cursor is at 0; when the cursor
                    // sits after its digit, the text is cleared and the key consumed, so the last
                    // digit is removed while focus stays on field 6.
                    if(pinDigit6.getSelectionStart() == 0) {
                        pinDigit5.setEnabled(true);
                        pinDigit5.requestFocus();
                        pinDigit5.setText("");
                        pinDigit6.setEnabled(false);
                        return true;
                    }else{
                        pinDigit6.setText("");
                        return true;
                    }
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restores the starting state of field 1 enabled and the rest disabled, but
        // the fields' text is left as it was.
        pinDigit1.setEnabled(true);
        pinDigit2.setEnabled(false);
        pinDigit3.setEnabled(false);
        pinDigit4.setEnabled(false);
        pinDigit5.setEnabled(false);
        pinDigit6.setEnabled(false);
        pinDigit1.requestFocus();
        // Passes field 1 and a 50L delay to KeyboardUtils after field 1 has requested focus.
        KeyboardUtils.showSoftInputDelayed(pinDigit1, 50L);
    }
}
