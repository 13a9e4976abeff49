/*
 * Wires the chat input bar's views together through chained bind calls starting at with(). The
 * text watcher swaps the send and add buttons by whether the trimmed text is empty, the add button
 * toggles the bottom panel against the soft keyboard, and the voice icon swaps the text field for
 * the record button. Each listener reads the bound view fields when it fires, so views may be
 * bound in any order, and any view left unbound is skipped by the null checks.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.yunos.zebrax.zebracarpoolsdk.ui.view.RecordButton;

/**
 * The chat screen's input bar: the send button shows only with text, the voice icon switches between
 * the text field and the hold-to-talk button, the add icon opens the bottom panel.
 */
public class ChatUiHelper {
    private final Activity mActivity;
    /**
     * Fetched once from the activity and used both to show and to hide the keyboard.
     */
    private final InputMethodManager mInput;
    private ViewGroup mContentLayout, mBottomLayout, mAddLayout;
    private EditText mEditText;
    private View mSendButton, mAddButton, mEmojiButton;
    private RecordButton mAudioButton;

    private ChatUiHelper(Activity activity) {
        mActivity = activity;
        mInput = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(ViewGroup layout) {
        mContentLayout = layout;
        return this;
    }

    public ChatUiHelper bindttToSendButton(View button) {
        mSendButton = button;
        // Hidden until the text watcher sees non-blank text.
        button.setVisibility(View.GONE);
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty and keeps the add button
                // showing instead of send.
                boolean hasText = s.toString().trim().length() > 0;
                if (mSendButton != null) mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                if (mAddButton != null) mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        // Tapping the field closes the bottom panel and brings the keyboard back to it.
        editText.setOnClickListener(v -> hideBottomLayout(true));
        return this;
    }

    public ChatUiHelper bindBottomLayout(ViewGroup layout) {
        mBottomLayout = layout;
        return this;
    }

    public ChatUiHelper bindAddLayout(ViewGroup layout) {
        mAddLayout = layout;
        return this;
    }

    public ChatUiHelper bindToAddButton(View button) {
        mAddButton = button;
        button.setOnClickListener(v -> {
            // A tap while the panel is open closes it and returns focus and keyboard to the text
            // field.
            if (mBottomLayout != null && mBottomLayout.getVisibility() == View.VISIBLE) {
                hideBottomLayout(true);
            } else {
                // Opening hides the keyboard first, then shows the panel and its add section.
                hideSoftInput();
                if (mBottomLayout != null) mBottomLayout.setVisibility(View.VISIBLE);
                if (mAddLayout != null) mAddLayout.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    public ChatUiHelper bindToEmojiButton(View button) {
        mEmojiButton = button;
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton button) {
        mAudioButton = button;
        // Text mode is the starting state: the record button stays hidden until the voice icon is
        // tapped.
        button.setVisibility(View.GONE);
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView icon) {
        icon.setOnClickListener(v -> {
            // True only when a record button is bound and not visible; with none bound, every tap
            // makes the text field visible and nothing else changes.
            boolean toAudio = mAudioButton != null && mAudioButton.getVisibility() != View.VISIBLE;
            if (mAudioButton != null) mAudioButton.setVisibility(toAudio ? View.VISIBLE : View.GONE);
            if (mEditText != null) mEditText.setVisibility(toAudio ? View.GONE : View.VISIBLE);
            if (toAudio) {
                hideSoftInput();
                // false keeps the keyboard down while the record button is shown.
                hideBottomLayout(false);
            }
        });
        return this;
    }

    /**
     * With true the text field is also focused and the keyboard requested; with false only the
     * panel is hidden.
     */
    public void hideBottomLayout(boolean showSoftInput) {
        if (mBottomLayout != null) mBottomLayout.setVisibility(View.GONE);
        if (showSoftInput && mEditText != null) {
            mEditText.requestFocus();
            mInput.showSoftInput(mEditText, 0);
        }
    }

    public void hideSoftInput() {
        // The window token comes from the text field when bound, else from the focused view; with
        // neither, nothing is hidden.
        View focus = mEditText != null ? mEditText : mActivity.getCurrentFocus();
        if (focus != null) mInput.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
