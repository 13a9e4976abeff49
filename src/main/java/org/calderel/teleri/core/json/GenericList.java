/*
 * Describes a polymorphic JSON list for GsonConverter.from: the element base class, the type-tag
 * field, the tag-to-class map and the list type.
 */
package org.calderel.teleri.core.json;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * name GenericList
 */
public interface GenericList {
    Type listType();

    Class parentClass();

    String typeField();

    Map<String, Class> children();
}
