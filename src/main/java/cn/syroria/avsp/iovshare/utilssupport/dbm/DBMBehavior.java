/*
 * Fixed set of driving-behaviour kinds, each carrying an integer code from 0 to 6 that matches its
 * declaration position.
 */
package cn.syroria.avsp.iovshare.utilssupport.dbm;

public enum DBMBehavior {
    DBM_IDLE_SPEED(0),
    DBM_OVER_SPEED(1),
    DBM_QUICK_START(2),
    DBM_QUICK_STOP(3),
    DBM_QUICK_TURN_LEFT(4),
    DBM_QUICK_TURN_RIGHT(5),
    DBM_COLLIDE(6);
    public int code;

    public int getCode() {
        return code;
    }

    DBMBehavior(int code) {
        this.code = code;
    }
}
