/*
 * Formats arbitrary values for the debug log. toString quotes and escapes text, prints a boxed
 * Byte as two-digit hex, and hands arrays to arrayToString; everything else uses the value's own
 * toString. Primitive arrays go through Arrays.toString, except byte arrays, which are printed as
 * hex. Object arrays recurse with a set of the arrays currently being printed, so an array that
 * contains itself prints "[...]" instead of looping forever.
 */
package org.calderel.teleri.core.aop;

import com.j2c.enhance.SoLoad295726598;

import java.util.Set;

public final class Strings {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Strings.class);
    }

    public static String toString(Object value) {
        if (value == null) return "null";
        if (value instanceof CharSequence) return '"' + printableToString(value.toString()) + '"';
        Class<?> cls = value.getClass();
        // Only a boxed Byte gets hex. For example, (byte) 10 gives "0x0a" and (byte) -1 gives
        // "0xff", because %x prints a negative byte as its unsigned value.
        if (Byte.class == cls) return byteToString((Byte) value);
        if (cls.isArray()) return arrayToString(cls.getComponentType(), value);
        return value.toString();
    }

    public static String byteToString(Byte B) {
        return String.format("0x%02x", B);
    }

    public static String arrayToString(Class<?> componentType, Object a) {
        if (componentType == byte.class) return byteArrayToString((byte[]) a);
        if (componentType == short.class) return java.util.Arrays.toString((short[]) a);
        if (componentType == char.class) return java.util.Arrays.toString((char[]) a);
        if (componentType == int.class) return java.util.Arrays.toString((int[]) a);
        if (componentType == long.class) return java.util.Arrays.toString((long[]) a);
        if (componentType == float.class) return java.util.Arrays.toString((float[]) a);
        if (componentType == double.class) return java.util.Arrays.toString((double[]) a);
        if (componentType == boolean.class) return java.util.Arrays.toString((boolean[]) a);
        return arrayToString((Object[]) a);
    }

    public static String arrayToString(Object[] a) {
        StringBuilder buf = new StringBuilder();
        // Arrays do not override equals or hashCode, so the HashSet compares by identity. Only the
        // very same array instance counts as already seen, never an array with equal contents.
        arrayToString(a, buf, new java.util.HashSet<Object[]>());
        return buf.toString();
    }

    public static void arrayToString(Object[] a, StringBuilder buf, Set<Object[]> dejaVu) {
        if (a == null) {
            buf.append("null");
            return;
        }
        // An array is in dejaVu only while its own elements are being printed and is removed
        // afterwards. So a = {a} prints "[[...]]", while {b, b} prints b in full twice.
        dejaVu.add(a);
        buf.append('[');
        for (int i = 0; i < a.length; i++) {
            if (i > 0) buf.append(", ");
            Object element = a[i];
            // Nested primitive arrays are not Object[], so they fall to toString and are formatted
            // by component type. Null elements print as "null".
            if (element instanceof Object[]) {
                if (dejaVu.contains(element)) buf.append("[...]");
                else arrayToString((Object[]) element, buf, dejaVu);
            } else {
                buf.append(toString(element));
            }
        }
        buf.append(']');
        dejaVu.remove(a);
    }

    public static String byteArrayToString(byte[] a) {
        StringBuilder buf = new StringBuilder("[");
        for (int i = 0; i < a.length; i++) {
            if (i > 0) buf.append(", ");
            buf.append(byteToString(a[i]));
        }
        return buf.append(']').toString();
    }

    public static String printableToString(String text) {
        // Only newline, carriage return, tab and the double quote are escaped. Backslashes and
        // other control characters pass through unchanged; for example, say "hi" followed by a
        // newline becomes say \"hi\"\n.
        StringBuilder buf = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') buf.append("\\n");
            else if (c == '\r') buf.append("\\r");
            else if (c == '\t') buf.append("\\t");
            else if (c == '"') buf.append("\\\"");
            else buf.append(c);
        }
        return buf.toString();
    }

}
