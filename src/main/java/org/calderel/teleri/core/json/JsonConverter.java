package org.calderel.teleri.core.json;

import java.lang.reflect.Type;
import java.util.List;

/**
 * name JsonConverter
 */
public interface JsonConverter {
    /**
     * convert object to json
     *
     * @param type object
     * @return json value
     */
    String to(Object type);

    <T> T from(String content, Class<T> type);

    List fromList(String content, Class clazz);

    /**
     * Unlike fromList, the element mapping comes from the GenericList holder rather than from one
     * fixed class.
     */
    List from(String listMember, GenericList holder);

    Type canonicalize(Type type);
}
