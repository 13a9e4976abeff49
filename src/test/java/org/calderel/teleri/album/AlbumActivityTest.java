package org.calderel.teleri.album;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yunos.carkitsdk.CarKitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    @Test
    public void openingTheAlbumStartsTheCarLink() {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CarKitManager.getInstance(RuntimeEnvironment.getApplication()).isServiceStarted());
        assertTrue(activity.findViewById(org.calderel.teleri.R.id.btnStartSync) != null);
    }
}
