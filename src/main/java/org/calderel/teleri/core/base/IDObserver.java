/*
 * Observer that adds an update variant taking an event id along with the observable and varargs
 * arguments.
 */
package org.calderel.teleri.core.base;

import java.util.Observable;
import java.util.Observer;

public interface IDObserver extends Observer {

    void update(String eventId, Observable o, Object... arg);
}
