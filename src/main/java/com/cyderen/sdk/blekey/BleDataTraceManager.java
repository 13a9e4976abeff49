/*
 * Keeps a single global analytics tracker that defaults to a tracker recording nothing.
 * injectDataTrack swaps in a caller's tracker, and passing null restores the empty one. getTrack
 * returns the current tracker, and releaseTrack resets it to the empty one, so these methods never
 * leave it null.
 */
package com.cyderen.sdk.blekey;

import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class BleDataTraceManager {
    public static IDateTrack iDateTrack;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BleDataTraceManager.class);
        iDateTrack = new EmptyDataTrack();
    }

    public static void injectDataTrack(IDateTrack track) {
        // A null argument is replaced by a fresh EmptyDataTrack, so callers of getTrack can invoke
        // it without a null check.
        iDateTrack = track == null ? new EmptyDataTrack() : track;
    }

    public static IDateTrack getTrack() {
        return iDateTrack;
    }

    /**
     * Every callback has an empty body, so events sent to this tracker are discarded.
     */
    public static class EmptyDataTrack implements IDateTrack {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EmptyDataTrack.class);
        }

        @Override
        public void click(String fileKey, String pageName, Map<String, String> params) {
        }

        @Override
        public void enterPage(String fileKey, Map<String, String> params) {
        }

        @Override
        public void event(String fileKey, String pageName, Map<String, String> params) {
        }

        @Override
        public void leavePage(String fileKey, Map<String, String> params) {
        }

    }

    public static void releaseTrack() {
        // Back to the tracker that records nothing.
        iDateTrack = new EmptyDataTrack();
    }
}
