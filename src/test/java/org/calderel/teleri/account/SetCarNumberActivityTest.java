/*
 * Opens the licence-plate page with a saved plate and a VIN. The first test checks that the plate
 * is split into a one-character province part and the rest, that a malformed rest is refused with
 * an error, and that a valid lowercase rest is saved upper-cased to the BindCarTestSupport
 * backend. The second opens the colour wheel and sends a down-move-cancel gesture, then checks
 * that the selection still moves to another colour.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.widget.WheelPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SetCarNumberActivityTest {

    @Test
    public void showsSavedPlateRejectsMalformedOneAndSaves() throws Exception {
        BindCarTestSupport.signIn("13900000406");
        String vin = "LSTAND13900000406";
        Intent intent = new Intent().putExtra("carNumber", "沪A12345").putExtra("vin", vin);
        // The saved plate 沪A12345 is split: 沪 goes to the location view and A12345 to the edit
        // text, which makes the save button enabled.
        SetCarNumberActivity activity = Robolectric.buildActivity(SetCarNumberActivity.class, intent).setup().get();

        assertEquals("沪", activity.mCarLocationTv.getText().toString());
        assertEquals("A12345", activity.mEditText.getText().toString());
        assertTrue(activity.mBtn.isEnabled());
        assertTrue(activity.isCarNumValid());

        // With 1A in the field, tapping save shows the plate error and the page stays open.
        activity.mEditText.setText("1A");
        Screens.click(activity.findViewById(R.id.btn_save));
        assertEquals(View.VISIBLE, activity.carNoError.getVisibility());

        // With b6789d, the backend receives the location prefix plus the upper-cased rest: 沪 +
        // B6789D = 沪B6789D.
        activity.mEditText.setText("b6789d");
        Screens.click(activity.findViewById(R.id.btn_save));
        BindCarTestSupport.waitUntil(activity::isFinishing);
        assertEquals("沪B6789D", BindCarTestSupport.BACKEND.car(vin).plate);
    }

    @Test
    public void aColourDragThatThePageTakesOverStillSettlesOnAColour() throws Exception {
        BindCarTestSupport.signIn("13900000407");
        Intent intent = new Intent().putExtra("carNumber", "沪A12345").putExtra("vin", "LSTAND13900000407");
        SetCarNumberActivity activity = Robolectric.buildActivity(SetCarNumberActivity.class, intent).setup().get();
        Screens.click(activity.carNumColor);
        // Idling lets the popup show and lay out the picker, so its width and height are non-zero
        // for the touch coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        WheelPicker picker = activity.mColorPopWindow.mPickerView;
        String before = activity.mColorPopWindow.mSelectedText;
        // drag works out to 1.5 × mMinTextSize; for a 20 px minimum text size it is 2.5 × 0.6 × 20
        // = 30 px.
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, drag = picker.mMinTextSize * 2.5f * 0.6f;
        assertTrue(picker.isAttachedToWindow() && drag > 0);
        // A finger drags the wheel by more than half a row; the page then takes the gesture over.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + drag, 0));
        // Ending with CANCEL rather than UP is what the wheel gets when a parent intercepts the
        // gesture; it must still settle on a colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, x, y + drag, 0));
        BindCarTestSupport.waitUntil(() -> !before.equals(activity.mColorPopWindow.mSelectedText));
    }
}
