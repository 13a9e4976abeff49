/*
 * Keeps HTTP header names and values in a map and validates each pair before storing it. add puts
 * one pair and replaces any earlier value for the same name. set checks every entry of the given
 * map, then takes that map object itself as the header store. toString prints one "name: value"
 * line per header.
 */
package com.alibaba.auth.client.net;

import java.util.HashMap;
import java.util.Map;

public class Header {
    public Map<String, String> namesAndValues = new HashMap<String, String>();

    public void add(String name, String value) {
        checkNameAndValue(name, value);
        namesAndValues.put(name, value);
    }

    public void set(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            checkNameAndValue(entry.getKey(), entry.getValue());
        }
        // Replaces rather than merges: headers added earlier are dropped, and later add calls
        // write into the caller's own map.
        this.namesAndValues = headers;
    }

    public Map<String, String> getHeaders() {
        return namesAndValues;
    }

    public int size() {
        return namesAndValues.size();
    }


    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : namesAndValues.entrySet()) {
            stringBuilder.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        return stringBuilder.toString();
    }

    private void checkNameAndValue(String name, String value) {
        if (name == null)
            throw new NullPointerException("name == null");
        if (name.isEmpty())
            throw new IllegalArgumentException("name is empty");
        // A name may hold only chars 0x21 through 0x7E, so a space, a control char or any
        // non-ASCII char throws.
        for (int i = 0, length = name.length(); i < length; i++) {
            char c = name.charAt(i);
            if (c <= '\u0020' || c >= '\u007f') {
                throw new IllegalArgumentException();
            }
        }

        if (value == null) {
            throw new NullPointerException("value for name " + name + " == null");
        }
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            // A value allows tab plus 0x20 through 0x7E, space included; any other control char,
            // or any char from 0x7F up, throws, so "a\nb" fails.
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException();
            }
        }
    }
}
