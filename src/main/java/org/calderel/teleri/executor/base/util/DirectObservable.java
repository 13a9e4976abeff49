/*
 * Observable that also keeps observers grouped by a string id, so a notification can reach only
 * the observers registered under one id. Each observer is registered with the base Observable as
 * well as in the map. Notifications for an id are delivered on the Android main thread.
 */
package org.calderel.teleri.executor.base.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.calderel.teleri.core.base.IDObserver;

/**
 * 支持根据id，定向Observer的可被观察者
 */

public class DirectObservable extends Observable {
    public Object object = new Object();
    //按id分组保存监听Observable数据变化的观察者
    public Map<String,List<IDObserver>> observerMap = new ConcurrentHashMap<>();

    /**
     * Returns 0 whether or not the observer is new. A duplicate under the same id is skipped, but
     * the same observer may be listed under several ids.
     */
    public synchronized int addIDObserveWithId(String id, IDObserver observerList) {
        super.addObserver(observerList);
        if (observerList == null) throw new NullPointerException();
        List<IDObserver> list = observerMap.get(id);
        if (list == null) list = new CopyOnWriteArrayList<>();
        if (list.contains(observerList)) {
            return 0;
        }
        list.add(observerList);
        observerMap.put(id, list);
        return 0;
    }

    public void notifyObserverID(String id, String specialId, Object... args) {
        final List<IDObserver> obsList = observerMap.get(id);
        if (obsList == null) {
            return;
        }
        for (IDObserver observer : obsList) {
            if (observer != null) {
                // The empty Observable completes at once, and observeOn moves that completion, and
                // with it the update call, onto the main thread.
                io.reactivex.Observable.empty().observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // The observer receives specialId, not the id used for the lookup.
                                observer.update(specialId, DirectObservable.this, args);
                            }
                        }).subscribe();
            }
        }

    }
    public boolean isKeyAdd(String id) {
        // Still true after deleteIDObserver(observer) empties the id's list, because that method
        // leaves the empty list in the map.
        return observerMap.containsKey(id);
    }

    @Override
    public void deleteObservers() {
        super.deleteObservers();
        observerMap.clear();
    }

    public void deleteIDObserver(String id,IDObserver observer) {
        synchronized (object) {
            super.deleteObserver(observer);
            // Drops the whole id entry, so every observer under this id stops getting id
            // notifications, not only this one.
            observerMap.remove(id);
        }
    }


    public void deleteIDObserver(IDObserver observer) {
        synchronized (object) {
            super.deleteObserver(observer);
            Iterator<List<IDObserver>> iterator = observerMap.values().iterator();
            while (iterator.hasNext()) {
                List<IDObserver> temp = iterator.next();
                if (temp == null) continue;
                // Removes the observer only from the first list found to contain it; if it was
                // listed under several ids, the other lists keep it.
                if (temp.contains(observer)) {
                    temp.remove(observer);
                    break;
                }
            }
        }
    }
}
