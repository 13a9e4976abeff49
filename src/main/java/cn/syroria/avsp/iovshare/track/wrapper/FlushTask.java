/*
 * A Runnable task whose run method performs no work.
 */
package cn.syroria.avsp.iovshare.track.wrapper;

public class FlushTask implements Runnable {

    @Override
    public void run() {
    }

}
