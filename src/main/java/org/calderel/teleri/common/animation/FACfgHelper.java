/*
 * Fills a FrameAnimaImp with one of three fixed frame sequences, each a run of numbered drawables
 * added in ascending order. Every method first sets the per-frame time on the target and then
 * appends frames through the one-argument addFrame, which reads that time. The duration call
 * therefore has to come first. Frames are appended to whatever the target already holds, and
 * nothing here clears it, so calling a method twice on one object plays the sequence twice per
 * loop.
 */
package org.calderel.teleri.common.animation;

import org.calderel.teleri.R;

/**
 * Holds only static setup methods and keeps no state. The caller keeps the FrameAnimaImp and
 * starts, stops and clears it afterwards.
 */
public class FACfgHelper {
    /**
     * Adds the 31 mix_electricity frames 000 to 030 at 40 ms each, so one pass of the looping
     * drawable takes 31 × 40 = 1240 ms.
     */
    public static void cfgAnimOilElectri(FrameAnimaImp cb) {
        // This must come before the addFrame calls. Each one-argument addFrame reads the duration
        // field at call time, so moving this line down would give the earlier frames the old
        // value, which is 0 on a new object.
        cb.setDuration(40);
        cb.addFrame(R.drawable.mix_electricity_000);
        cb.addFrame(R.drawable.mix_electricity_001);
        cb.addFrame(R.drawable.mix_electricity_002);
        cb.addFrame(R.drawable.mix_electricity_003);
        cb.addFrame(R.drawable.mix_electricity_004);
        cb.addFrame(R.drawable.mix_electricity_005);
        cb.addFrame(R.drawable.mix_electricity_006);
        cb.addFrame(R.drawable.mix_electricity_007);
        cb.addFrame(R.drawable.mix_electricity_008);
        cb.addFrame(R.drawable.mix_electricity_009);
        cb.addFrame(R.drawable.mix_electricity_010);
        cb.addFrame(R.drawable.mix_electricity_011);
        cb.addFrame(R.drawable.mix_electricity_012);
        cb.addFrame(R.drawable.mix_electricity_013);
        cb.addFrame(R.drawable.mix_electricity_014);
        cb.addFrame(R.drawable.mix_electricity_015);
        cb.addFrame(R.drawable.mix_electricity_016);
        cb.addFrame(R.drawable.mix_electricity_017);
        cb.addFrame(R.drawable.mix_electricity_018);
        cb.addFrame(R.drawable.mix_electricity_019);
        cb.addFrame(R.drawable.mix_electricity_020);
        cb.addFrame(R.drawable.mix_electricity_021);
        cb.addFrame(R.drawable.mix_electricity_022);
        cb.addFrame(R.drawable.mix_electricity_023);
        cb.addFrame(R.drawable.mix_electricity_024);
        cb.addFrame(R.drawable.mix_electricity_025);
        cb.addFrame(R.drawable.mix_electricity_026);
        cb.addFrame(R.drawable.mix_electricity_027);
        cb.addFrame(R.drawable.mix_electricity_028);
        cb.addFrame(R.drawable.mix_electricity_029);
        cb.addFrame(R.drawable.mix_electricity_030);

    }
    /**
     * Same pattern with the 33 electricity frames 000 to 032 at 40 ms each, so a cycle is 33 × 40
     * = 1320 ms.
     */
    public static void cfgAnimElectri(FrameAnimaImp cb){
        cb.setDuration(40);
        cb.addFrame(R.drawable.electricity_000);
        cb.addFrame(R.drawable.electricity_001);
        cb.addFrame(R.drawable.electricity_002);
        cb.addFrame(R.drawable.electricity_003);
        cb.addFrame(R.drawable.electricity_004);
        cb.addFrame(R.drawable.electricity_005);
        cb.addFrame(R.drawable.electricity_006);
        cb.addFrame(R.drawable.electricity_007);
        cb.addFrame(R.drawable.electricity_008);
        cb.addFrame(R.drawable.electricity_009);
        cb.addFrame(R.drawable.electricity_010);
        cb.addFrame(R.drawable.electricity_011);
        cb.addFrame(R.drawable.electricity_012);
        cb.addFrame(R.drawable.electricity_013);
        cb.addFrame(R.drawable.electricity_014);
        cb.addFrame(R.drawable.electricity_015);
        cb.addFrame(R.drawable.electricity_016);
        cb.addFrame(R.drawable.electricity_017);
        cb.addFrame(R.drawable.electricity_018);
        cb.addFrame(R.drawable.electricity_019);
        cb.addFrame(R.drawable.electricity_020);
        cb.addFrame(R.drawable.electricity_021);
        cb.addFrame(R.drawable.electricity_022);
        cb.addFrame(R.drawable.electricity_023);
        cb.addFrame(R.drawable.electricity_024);
        cb.addFrame(R.drawable.electricity_025);
        cb.addFrame(R.drawable.electricity_026);
        cb.addFrame(R.drawable.electricity_027);
        cb.addFrame(R.drawable.electricity_028);
        cb.addFrame(R.drawable.electricity_029);
        cb.addFrame(R.drawable.electricity_030);
        cb.addFrame(R.drawable.electricity_031);
        cb.addFrame(R.drawable.electricity_032);
    }
    /**
     * Loads the 35 home_loading frames 000 to 034 at a shorter 25 ms each, so a cycle is 35 × 25 =
     * 875 ms.
     */
    public static void cfgAnimLoading(FrameAnimaImp cb){
        cb.setDuration(25);
        // Each addFrame loads the drawable and copies its bitmap as it is added, so all of this
        // bitmap work runs on the calling thread, once per frame.
        cb.addFrame(R.drawable.home_loading_000);
        cb.addFrame(R.drawable.home_loading_001);
        cb.addFrame(R.drawable.home_loading_002);
        cb.addFrame(R.drawable.home_loading_003);
        cb.addFrame(R.drawable.home_loading_004);
        cb.addFrame(R.drawable.home_loading_005);
        cb.addFrame(R.drawable.home_loading_006);
        cb.addFrame(R.drawable.home_loading_007);
        cb.addFrame(R.drawable.home_loading_008);
        cb.addFrame(R.drawable.home_loading_009);
        cb.addFrame(R.drawable.home_loading_010);
        cb.addFrame(R.drawable.home_loading_011);
        cb.addFrame(R.drawable.home_loading_012);
        cb.addFrame(R.drawable.home_loading_013);
        cb.addFrame(R.drawable.home_loading_014);
        cb.addFrame(R.drawable.home_loading_015);
        cb.addFrame(R.drawable.home_loading_016);
        cb.addFrame(R.drawable.home_loading_017);
        cb.addFrame(R.drawable.home_loading_018);
        cb.addFrame(R.drawable.home_loading_019);
        cb.addFrame(R.drawable.home_loading_020);
        cb.addFrame(R.drawable.home_loading_021);
        cb.addFrame(R.drawable.home_loading_022);
        cb.addFrame(R.drawable.home_loading_023);
        cb.addFrame(R.drawable.home_loading_024);
        cb.addFrame(R.drawable.home_loading_025);
        cb.addFrame(R.drawable.home_loading_026);
        cb.addFrame(R.drawable.home_loading_027);
        cb.addFrame(R.drawable.home_loading_028);
        cb.addFrame(R.drawable.home_loading_029);
        cb.addFrame(R.drawable.home_loading_030);
        cb.addFrame(R.drawable.home_loading_031);
        cb.addFrame(R.drawable.home_loading_032);
        cb.addFrame(R.drawable.home_loading_033);
        cb.addFrame(R.drawable.home_loading_034);
    }

}
