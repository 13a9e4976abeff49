/*
 * Wraps a list of ShuttleRoomInfo. data starts as an empty ArrayList, so getData returns null only
 * after setData(null).
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;
import java.util.List;

public class ShuttleRoomListBean {
    public List<ShuttleRoomInfo> data = new ArrayList<>();

    public List<ShuttleRoomInfo> getData() {
        return data;
    }

    public void setData(List<ShuttleRoomInfo> data) {
        this.data = data;
    }
}
