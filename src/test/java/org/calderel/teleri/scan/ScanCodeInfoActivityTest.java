/*
 * Checks that the scan result screen shows the text from the "code" extra exactly, Chinese
 * characters and space included, and that its back control finishes the activity.
 */
package org.calderel.teleri.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeInfoActivityTest {
    @Test
    public void showsTheScannedCodeAndBackCloses() {
        org.calderel.teleri.core.Framework.setSplashed(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeInfoActivity.class).putExtra("code", "任意文本 123");
        ScanCodeInfoActivity activity = Robolectric.buildActivity(ScanCodeInfoActivity.class, intent).setup().get();
        assertEquals("任意文本 123", ((TextView) activity.findViewById(R.id.tv_code_info)).getText().toString());
        // Screens.click goes through the shared test helper, so the back view's own click handling
        // decides whether the activity finishes.
        Screens.click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }
}
