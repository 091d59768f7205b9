/*
 * Two-way table between datatransport Priority values and the ints 0, 1 and 2, filled once in the
 * static block. priorityToValue is written out by hand and valueToPriority is built from it, so
 * each pair appears in both. toValue and fromValue throw on a Priority or int missing from the
 * table.
 */
package app.scheduling;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import com.google.android.datatransport.Priority;
import util.StringHelper;

public abstract class PriorityMapping {

    public static final SparseArray valueToPriority = new SparseArray<>();
    public static final HashMap priorityToValue = new HashMap<>();
    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        final Iterator iterator = priorityToValue.keySet().iterator();
        while (iterator.hasNext()) {
            final Priority priorityValue = (Priority) iterator.next();
            // HashMap iteration order is not sorted, but SparseArray.append still works with keys
            // in any order because it falls back to a normal put when a key is not larger than the
            // last one.
            valueToPriority.append((Integer) priorityToValue.get(priorityValue), priorityValue);
        }
    }

    public static int toValue(Priority priority) {
        Integer n = (Integer) priorityToValue.get(priority);
        if (n == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return n;
    }

    public static Priority fromValue(final int value) {
        Priority value2 = (Priority) valueToPriority.get(value);
        if (value2 == null) {
            // For example, fromValue(2) returns HIGHEST, while fromValue(3) throws.
            throw new IllegalArgumentException(StringHelper.concat(value, "Unknown Priority for value "));
        }
        return value2;
    }
}
