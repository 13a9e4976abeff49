/*
 * Builds a voice frame for volume 150 and checks its layout: nine bytes, two fixed head bytes, a
 * little-endian length of 1 in bytes 4 and 5, and the volume clamped to 100 in byte 8. A checksum
 * byte makes the XOR of all bytes zero. A volume of -5 clamps to 0.
 */
package org.calderel.teleri.mychargingpile.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnYueChangingPileCmdUtilTest {

    @Test
    public void voiceFrameClampsVolumeAndCarriesHeadLengthAndChecksum() {
        byte[] frame = AnYueChangingPileCmdUtil.getMsgSetVoice(150);

        assertEquals(9, frame.length);
        assertEquals((byte) 0x68, frame[0]);
        assertEquals((byte) 0xB2, frame[1]);
        assertEquals(1, frame[4] | frame[5] << 8);
        assertEquals(100, frame[8]);
        byte xor = 0;
        for (byte b : frame) {
            xor ^= b;
        }
        assertEquals("checksum makes the frame's XOR zero", 0, xor);
        assertEquals(0, AnYueChangingPileCmdUtil.getMsgSetVoice(-5)[8]);
    }
}
