/*
 * Wraps the platform TimePickerDialog behind a builder: the caller sets the context, a starting
 * hour and minute and an optional listener, then create() builds the dialog and show() displays
 * it. The dialog always uses the 24-hour clock, and the picked hour and minute go to the listener
 * unchanged.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view.pickerView.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/** Picks an hour and a minute (24-hour). */
public class TimePickerViewDialog {
    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    private final TimePickerDialog mDialog;

    private TimePickerViewDialog(Builder b) {
        mDialog = new TimePickerDialog(b.context, (view, h, m) -> {
            // With no listener set, picking a time does nothing.
            if (b.listener != null) b.listener.onTimeSet(view, h, m);
        }, b.hour, b.minute, true);
    }

    public void show() {
        mDialog.show();
    }

    public static class Builder {
        private final Context context;
        /**
         * Both default to 0, so a builder without setHour or setMinute opens at 00:00.
         */
        private int hour, minute;
        private OnTimeSetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setTimeListener(OnTimeSetListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerViewDialog create() {
            return new TimePickerViewDialog(this);
        }
    }
}
