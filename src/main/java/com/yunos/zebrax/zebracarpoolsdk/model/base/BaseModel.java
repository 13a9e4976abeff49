/*
 * Gives subclasses a reflective toString that prints each field as {name:value}, with the pairs
 * run together and no separators.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.base;

import java.lang.reflect.Field;

public class BaseModel {

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        try {
            // getDeclaredFields returns only the runtime class's own fields, static ones included
            // but none inherited from superclasses, in no guaranteed order.
            Field[] declaredFields = this.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                // Needed so private fields can be read; without it the get calls throw
                // IllegalAccessException.
                field.setAccessible(true);
                sb.append("{").append(field.getName()).append(":");
                if(field.getType() == int.class) {
                    sb.append(field.getInt(this));
                } else if (field.getType() == long.class) {
                    sb.append(field.getLong(this));
                } else if (field.getType() == boolean.class) {
                    sb.append(field.getBoolean(this));
                } else if (field.getType() == char.class) {
                    sb.append(field.getChar(this));
                } else if(field.getType() == double.class) {
                    sb.append(field.getDouble(this));
                } else if(field.getType() == float.class) {
                    sb.append(field.getFloat(this));
                } else {
                    // Reference fields are appended via String.valueOf, so int a = 3 and String s
                    // = null give {a:3}{s:null}.
                    sb.append(field.get(this));
                }
                sb.append("}");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
