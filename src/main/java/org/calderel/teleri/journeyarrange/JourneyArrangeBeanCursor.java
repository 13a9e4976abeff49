/*
 * Maps JourneyArrangeBean objects onto ObjectBox's native cursor for one transaction. The static
 * __ID_* constants copy property ids from JourneyArrangeBean_, so put can tag each value without a
 * lookup. put then sends the entity's fields to the native cursor in four collect calls: the first
 * opens the write, and the last stores the object and returns its id. Factory lets the entity info
 * build one cursor for each native handle.
 */
package org.calderel.teleri.journeyarrange;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for JourneyArrangeBean instances.
 */
public final class JourneyArrangeBeanCursor extends Cursor<JourneyArrangeBean> {
    /**
     * Reads the public id field of an entity; getId below hands its work to this getter.
     */
    public static final JourneyArrangeBean_.JourneyArrangeBeanIdGetter ID_GETTER = JourneyArrangeBean_.__ID_GETTER;

    
    /**
     * Each constant holds the property's stored id, not its position: datetime sits at position 7
     * but is written under id 25, so put must use these values.
     */
    public final static int __ID_icon = JourneyArrangeBean_.icon.id;
    public final static int __ID_title = JourneyArrangeBean_.title.id;
    public final static int __ID_line = JourneyArrangeBean_.line.id;
    public final static int __ID_address = JourneyArrangeBean_.address.id;
    public final static int __ID_typeStr = JourneyArrangeBean_.typeStr.id;
    public final static int __ID_time = JourneyArrangeBean_.time.id;
    public final static int __ID_datetime = JourneyArrangeBean_.datetime.id;
    public final static int __ID_nextScheduleDrive = JourneyArrangeBean_.nextScheduleDrive.id;
    public final static int __ID_content = JourneyArrangeBean_.content.id;
    public final static int __ID_titleType = JourneyArrangeBean_.titleType.id;
    public final static int __ID_user_id = JourneyArrangeBean_.user_id.id;
    public final static int __ID_biz_type = JourneyArrangeBean_.biz_type.id;
    public final static int __ID_fromAddr = JourneyArrangeBean_.fromAddr.id;
    public final static int __ID_activityTime = JourneyArrangeBean_.activityTime.id;
    public final static int __ID_imgUrl = JourneyArrangeBean_.imgUrl.id;
    public final static int __ID_detailUrl = JourneyArrangeBean_.detailUrl.id;
    public final static int __ID_startTimeMillions = JourneyArrangeBean_.startTimeMillions.id;
    public final static int __ID_headID = JourneyArrangeBean_.headID.id;
    public final static int __ID_viewType = JourneyArrangeBean_.viewType.id;

    public JourneyArrangeBeanCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        // Passes __INSTANCE so the base cursor knows which entity and property list this handle
        // serves.
        super(tx, cursorHandle, JourneyArrangeBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(JourneyArrangeBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity's properties in batches; the last call stores the object and yields its id.
     */
    @Override
    public final long put(JourneyArrangeBean entity) {
        String title = entity.title;
        // A property id of 0 marks the slot as empty, so a null string is left out of the write
        // instead of being stored; every string below follows the same pattern.
        int __id2 = title != null ? __ID_title : 0;
        String address = entity.address;
        int __id4 = address != null ? __ID_address : 0;
        String typeStr = entity.typeStr;
        int __id5 = typeStr != null ? __ID_typeStr : 0;
        String time = entity.time;
        int __id6 = time != null ? __ID_time : 0;

        // The flag 1 starts a new put on the native cursor; the four string slots here carry
        // title, address, typeStr and time.
        collect400000(cursor, 0, 1, __id2, title, __id4, address, __id5, typeStr, __id6, time);

        String nextScheduleDrive = entity.nextScheduleDrive;
        int __id10 = nextScheduleDrive != null ? __ID_nextScheduleDrive : 0;
        String content = entity.content;
        int __id8 = content != null ? __ID_content : 0;
        String biz_type = entity.biz_type;
        int __id13 = biz_type != null ? __ID_biz_type : 0;
        String fromAddr = entity.fromAddr;
        int __id14 = fromAddr != null ? __ID_fromAddr : 0;

        // Later batches pass flag 0 so they add to the put already open rather than starting
        // another one.
        collect400000(cursor, 0, 0, __id10, nextScheduleDrive, __id8, content, __id13, biz_type, __id14, fromAddr);

        String activityTime = entity.activityTime;
        int __id16 = activityTime != null ? __ID_activityTime : 0;
        String imgUrl = entity.imgUrl;
        int __id15 = imgUrl != null ? __ID_imgUrl : 0;
        String detailUrl = entity.detailUrl;
        int __id17 = detailUrl != null ? __ID_detailUrl : 0;

        // This call takes three strings, one byte array, three longs, three ints, a float and a
        // double; the byte array, float and double slots are unused and carry id 0.
        collect313311(cursor, 0, 0,
                __id16, activityTime, __id15, imgUrl, __id17, detailUrl, 0, null,
                __ID_datetime, entity.datetime,
                __ID_titleType, entity.titleType,
                __ID_user_id, entity.user_id,
                __ID_icon, entity.icon,
                __ID_line, entity.line,
                __ID_viewType, entity.viewType,
                0, 0, 0, 0);

        // Passing entity.id lets the store update an existing row, while an id of 0 asks for a new
        // one; PUT_FLAG_COMPLETE ends the batch sequence and stores the object.
        long __id1 = collect004000(cursor, entity.id,
                        PUT_FLAG_COMPLETE,
                        __ID_startTimeMillions, entity.startTimeMillions,
                        __ID_headID, entity.headID,
                        0, 0, 0, 0);
    	// Writing the id back means a second put of the same object updates that row instead of
    	// inserting it again.
    	entity.id = __id1;

        return __id1;
    }

    @Internal
    static final class Factory implements CursorFactory<JourneyArrangeBean> {
        public Factory() {}

        @Override
        public Cursor<JourneyArrangeBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new JourneyArrangeBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
