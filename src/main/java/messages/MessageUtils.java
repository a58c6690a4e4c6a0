/*
 * deepEquals and deepHash walk the same shapes: arrays of any element type through reflection,
 * lists in order, and maps by key, recursing into each element or value. Anything else falls back
 * to its own equals and hashCode, and null equals only null and hashes to 0.
 */
package messages;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe equality and hashing of message fields. Arrays, lists and maps are compared and hashed
 * element by element; anything else by equals and hashCode.
 */
public final class MessageUtils {
    public static boolean deepEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // An array is never deep-compared with a list; mixed shapes fall through to equals.
        if (a.getClass().isArray() && b.getClass().isArray()) {
            int length = Array.getLength(a);
            if (length != Array.getLength(b)) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (!deepEquals(Array.get(a, i), Array.get(b, i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof List && b instanceof List) {
            if (((List) a).size() != ((List) b).size()) {
                return false;
            }
            // The sizes already match, so walking b's iterator alongside a never runs past its
            // end.
            Iterator other = ((List) b).iterator();
            for (Object element : (List) a) {
                if (!deepEquals(element, other.next())) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map other = (Map) b;
            if (((Map) a).size() != other.size()) {
                return false;
            }
            for (Object entry : ((Map) a).entrySet()) {
                Object key = ((Map.Entry) entry).getKey();
                // containsKey tells a key mapped to null apart from a missing key, since get
                // returns null for both; the keys themselves are matched by the map's own lookup,
                // not deeply.
                if (!other.containsKey(key) || !deepEquals(((Map.Entry) entry).getValue(), other.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b);
    }

    public static int deepHash(Object o) {
        if (o == null) {
            return 0;
        }
        // Arrays and lists use the 31-multiplier chain starting from 1: the list [1, 2] hashes to
        // 31 * (31 * 1 + 1) + 2 = 994.
        int hash = 1;
        if (o.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(o); i++) {
                hash = 31 * hash + deepHash(Array.get(o, i));
            }
            return hash;
        }
        if (o instanceof List) {
            for (Object element : (List) o) {
                hash = 31 * hash + deepHash(element);
            }
            return hash;
        }
        if (o instanceof Map) {
            // Maps restart at 0 and add each entry's key XOR value, so iteration order does not
            // matter: {1=2} hashes to 1 ^ 2 = 3.
            hash = 0;
            for (Object entry : ((Map) o).entrySet()) {
                hash += deepHash(((Map.Entry) entry).getKey()) ^ deepHash(((Map.Entry) entry).getValue());
            }
            return hash;
        }
        return o.hashCode();
    }
}
