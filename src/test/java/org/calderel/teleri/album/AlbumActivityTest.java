/*
 * Syncs car photos to the phone using CarKitManager's album double. The test grants storage
 * permission, reports free space, and puts two photos in the car's album. It waits for the page to
 * get ready, taps sync, and checks that both files arrive in the album folder with the right total
 * size. The button must read "sync again" at the end and stay that way once no timeout is left
 * pending.
 */
package org.calderel.teleri.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.yunos.carkitsdk.CarKitManager;

import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {
    /** The car answers startWebServer with its album server; the two photos it holds are copied to the phone. */
    @Test
    public void twoCarPhotosAreSynced() throws Exception {
        // Grants write permission so the page is allowed to write into external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's storage has room (the host reports none unless told)
        org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        CarKitManager car = CarKitManager.getInstance(RuntimeEnvironment.getApplication());
        // The two photos are 7 and 8 bytes long, so a full copy totals 15 bytes.
        byte[] one = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        byte[] two = {(byte) 0xFF, (byte) 0xD8, 4, 5, 6, 7, (byte) 0xFF, (byte) 0xD9};
        car.album.add(1, one);
        car.album.add(1, two);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        TextView button = activity.findViewById(org.calderel.teleri.R.id.btnStartSync);
        // The button switches to the sync-start text once the car has answered, and only then does
        // the test tap it.
        org.calderel.teleri.homepage.cardetail.CarEnv.await(() -> activity.getString(org.calderel.teleri.R.string.album_sync_start).contentEquals(button.getText()));
        assertTrue(car.album.isStarted());
        Screens.show("album_ready", activity);
        Screens.click(button);
        File dir = new File(Environment.getExternalStorageDirectory(), "示例相册同步");
        // Both files present and the again text shown means the sync has finished; listFiles is
        // null until the folder exists.
        BindCarTestSupport.waitUntil(() -> {
            File[] got = dir.listFiles();
            return got != null && got.length == 2
                    && activity.getString(org.calderel.teleri.R.string.album_sync_again).contentEquals(button.getText());
        });
        long total = 0;
        for (File f : dir.listFiles()) total += f.length();
        // 7 + 8 = 15 bytes on disk shows each photo was copied whole, not just created.
        assertEquals(one.length + two.length, total);
        Screens.show("album_synced", activity);
        // the end state stays: no web server timeout is left to turn the page to 重新同步
        org.junit.Assert.assertNull(AlbumSyncManager.getInstance().checkWebServerTimeOut);
        // Running any pending main-thread work must leave the label unchanged, which confirms the
        // end state holds.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(org.calderel.teleri.R.string.album_sync_again), button.getText().toString());
    }
}
