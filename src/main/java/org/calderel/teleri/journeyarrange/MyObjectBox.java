/*
 * Describes the ObjectBox schema for JourneyArrangeBean and returns a BoxStoreBuilder set up with
 * it. getModel builds the model bytes with ModelBuilder: one entity with twenty properties, each
 * given a numeric id and a long uid. builder hands those bytes to BoxStoreBuilder and registers
 * JourneyArrangeBean_.__INSTANCE for the same entity, so callers build their store from the
 * returned builder.
 */
package org.calderel.teleri.journeyarrange;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(JourneyArrangeBean_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id and its uid, which repeat the single entity's own id 1 and
        // uid given below.
        modelBuilder.lastEntityId(1, 2856509455120615994L);
        // The entity declares no index and no relation, and these record 0 for both.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JourneyArrangeBean");
        // lastPropertyId(26, ...) repeats the id and uid of nextScheduleDrive, the highest
        // property id used; the ids skip 8, 10, 14, 18, 19 and 23, so twenty properties span ids 1
        // to 26.
        entityBuilder.id(1, 2856509455120615994L)
                .lastPropertyId(26, 9158644525382025974L);
        entityBuilder.flags(1);

        // Properties are listed out of id order, e.g. datetime, eighth in the list, carries id 25;
        // the Long and Int properties set flags 4, the id property 5, and the String properties
        // none.
        entityBuilder.property("id", PropertyType.Long)
                .id(1, 1654786604397504326L).flags(5);

        entityBuilder.property("icon", PropertyType.Int)
                .id(2, 3663211356566808261L).flags(4);

        entityBuilder.property("title", PropertyType.String)
                .id(3, 6686390145219584226L);

        entityBuilder.property("line", PropertyType.Int)
                .id(4, 1349636884603680561L).flags(4);

        entityBuilder.property("address", PropertyType.String)
                .id(5, 1940469091205565945L);

        entityBuilder.property("typeStr", PropertyType.String)
                .id(6, 7525801661591943223L);

        entityBuilder.property("time", PropertyType.String)
                .id(7, 6181535290073661723L);

        entityBuilder.property("datetime", PropertyType.Long)
                .id(25, 5550258739540715981L).flags(4);

        entityBuilder.property("nextScheduleDrive", PropertyType.String)
                .id(26, 9158644525382025974L);

        entityBuilder.property("content", PropertyType.String)
                .id(9, 9128271871699534235L);

        entityBuilder.property("titleType", PropertyType.Long)
                .id(24, 1740571681682113807L).flags(4);

        entityBuilder.property("user_id", PropertyType.Long)
                .id(22, 2347778582904695836L).flags(4);

        entityBuilder.property("biz_type", PropertyType.String)
                .id(21, 7007338015832743679L);

        entityBuilder.property("fromAddr", PropertyType.String)
                .id(20, 2234980102332304654L);

        entityBuilder.property("activityTime", PropertyType.String)
                .id(16, 529102614493625519L);

        entityBuilder.property("imgUrl", PropertyType.String)
                .id(15, 5880471312131233623L);

        entityBuilder.property("detailUrl", PropertyType.String)
                .id(17, 1110359402566147556L);

        entityBuilder.property("startTimeMillions", PropertyType.Long)
                .id(11, 2747301298026884394L).flags(4);

        entityBuilder.property("headID", PropertyType.Long)
                .id(12, 3078961231265536507L).flags(4);

        entityBuilder.property("viewType", PropertyType.Int)
                .id(13, 8011184009772734078L).flags(4);

        // entityDone closes the entity before build serialises the whole model into the byte array
        // that builder passes on.
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
