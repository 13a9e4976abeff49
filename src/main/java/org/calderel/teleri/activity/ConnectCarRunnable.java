/*
 * Polls isCarConnected after each sleep of activity.defaultValue ms until connected or about 10 s
 * have passed, then sends message 1 or 0 to callbackHandler.
 */
package org.calderel.teleri.activity;

/**
 * 后台等待互联接通：每 defaultValue 毫秒查一次，最多 10 秒；结果（1 接通、0 未接通）交给 callbackHandler
 */
class ConnectCarRunnable implements Runnable {
    private final LinkActivity activity;

    ConnectCarRunnable(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean connected = false;
        // For example, a defaultValue of 500 gives at most 20 checks, and the first check comes
        // only after the first sleep.
        for (int waited = 0; waited < 10000 && !connected; waited += activity.defaultValue) {
            try {
                Thread.sleep(activity.defaultValue);
            } catch (InterruptedException e) {
                // An interrupt stops the waiting and reports the result so far.
                break;
            }
            connected = activity.isCarConnected();
        }
        activity.callbackHandler.sendEmptyMessage(connected ? 1 : 0);
    }
}
