/*
 * Describes the JourneyArrangeBean entity to ObjectBox: its name, its model id, the full property
 * list with stored ids and Java types, how to read an object's id, and which factory builds its
 * cursor. The Property constants serve both as query keys and as the source of the ids that
 * JourneyArrangeBeanCursor writes with. All state is static and built once during class
 * initialization, in textual order, so each constant may only refer to constants declared above
 * it.
 */
package org.calderel.teleri.journeyarrange;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "JourneyArrangeBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JourneyArrangeBean_ implements EntityInfo<JourneyArrangeBean> {

    public static final String __DB_NAME = "JourneyArrangeBean";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "JourneyArrangeBean";
    public static final Class<JourneyArrangeBean> __ENTITY_CLASS = JourneyArrangeBean.class;
    /**
     * Creating the factory here builds no cursor; a cursor is made only when createCursor is
     * called.
     */
    public static final CursorFactory<JourneyArrangeBean> __CURSOR_FACTORY = new JourneyArrangeBeanCursor.Factory();

    @Internal
    public static final JourneyArrangeBeanIdGetter __ID_GETTER = new JourneyArrangeBeanIdGetter();

    /**
     * Must stay above the Property constants: they pass __INSTANCE to their constructors, and a
     * static field is null until its initializer runs, so moving this line down would leave every
     * property pointing at null.
     */
    public final static JourneyArrangeBean_ __INSTANCE = new JourneyArrangeBean_();

    /**
     * The arguments are the owning entity, the position in __ALL_PROPERTIES, the stored id, the
     * Java type and the name; the extra true marks this as the id property, and the last string is
     * its database name.
     */
    public final static Property<JourneyArrangeBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<JourneyArrangeBean> icon = new Property<>(__INSTANCE, 1, 2, int.class, "icon");
    public final static Property<JourneyArrangeBean> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    public final static Property<JourneyArrangeBean> line = new Property<>(__INSTANCE, 3, 4, int.class, "line");
    public final static Property<JourneyArrangeBean> address = new Property<>(__INSTANCE, 4, 5, String.class, "address");
    public final static Property<JourneyArrangeBean> typeStr = new Property<>(__INSTANCE, 5, 6, String.class, "typeStr");
    public final static Property<JourneyArrangeBean> time = new Property<>(__INSTANCE, 6, 7, String.class, "time");
    /**
     * Position and stored id need not match: datetime is position 7 but id 25, and titleType is
     * position 10 but id 24.
     */
    public final static Property<JourneyArrangeBean> datetime = new Property<>(__INSTANCE, 7, 25, long.class, "datetime");
    public final static Property<JourneyArrangeBean> nextScheduleDrive = new Property<>(__INSTANCE, 8, 26, String.class, "nextScheduleDrive");
    public final static Property<JourneyArrangeBean> content = new Property<>(__INSTANCE, 9, 9, String.class, "content");
    public final static Property<JourneyArrangeBean> titleType = new Property<>(__INSTANCE, 10, 24, long.class, "titleType");
    public final static Property<JourneyArrangeBean> user_id = new Property<>(__INSTANCE, 11, 22, long.class, "user_id");
    public final static Property<JourneyArrangeBean> biz_type = new Property<>(__INSTANCE, 12, 21, String.class, "biz_type");
    public final static Property<JourneyArrangeBean> fromAddr = new Property<>(__INSTANCE, 13, 20, String.class, "fromAddr");
    public final static Property<JourneyArrangeBean> activityTime = new Property<>(__INSTANCE, 14, 16, String.class, "activityTime");
    public final static Property<JourneyArrangeBean> imgUrl = new Property<>(__INSTANCE, 15, 15, String.class, "imgUrl");
    public final static Property<JourneyArrangeBean> detailUrl = new Property<>(__INSTANCE, 16, 17, String.class, "detailUrl");
    public final static Property<JourneyArrangeBean> startTimeMillions = new Property<>(__INSTANCE, 17, 11, long.class, "startTimeMillions");
    public final static Property<JourneyArrangeBean> headID = new Property<>(__INSTANCE, 18, 12, long.class, "headID");
    public final static Property<JourneyArrangeBean> viewType = new Property<>(__INSTANCE, 19, 13, int.class, "viewType");

    /**
     * The order here matches each property's position argument, from 0 for id to 19 for viewType;
     * the array must come after all of them or it would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<JourneyArrangeBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            icon,
            title,
            line,
            address,
            typeStr,
            time,
            datetime,
            nextScheduleDrive,
            content,
            titleType,
            user_id,
            biz_type,
            fromAddr,
            activityTime,
            imgUrl,
            detailUrl,
            startTimeMillions,
            headID,
            viewType
    };

    /**
     * Same object as id, so it also carries the id flag set in that constructor.
     */
    public final static Property<JourneyArrangeBean> __ID_PROPERTY = id;

    @Override
    public Class<JourneyArrangeBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<JourneyArrangeBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JourneyArrangeBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JourneyArrangeBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<JourneyArrangeBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // __ENTITY_ID identifies the entity itself and is separate from the property ids above.
        return __ENTITY_ID;
    }

    @Internal
    static final class JourneyArrangeBeanIdGetter implements IdGetter<JourneyArrangeBean> {
        public JourneyArrangeBeanIdGetter() {}

        @Override
        public long getId(JourneyArrangeBean object) {
            // Reads the field directly with no null check, so a null object throws
            // NullPointerException.
            return object.id;
        }
    }

}
