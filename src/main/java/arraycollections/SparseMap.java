/*
 * Maps long keys to objects, keeping a sorted key array beside a parallel value array and
 * searching it by binary search. Entries whose value is DELETED count as removed. Once garbage is
 * set, the next put of a new key, size() or valueAt() compacts them away first.
 */
package arraycollections;

import java.util.Arrays;

public class SparseMap {
    public static final Object DELETED = new Object();
    public boolean garbage;
    private long[] keys = new long[0];
    public Object[] values = new Object[0];
    private int size;

    public void put(long key, Object value) {
        // The search covers only the first size slots; spare capacity past size is ignored.
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        if (garbage) {
            gc();
            index = Arrays.binarySearch(keys, 0, size, key);
        }
        // For example, with keys [2, 5, 9] and key 7, binarySearch returns -3, and ~(-3) is 2, the
        // slot just before 9.
        index = ~index;
        if (size == keys.length) {
            // Capacity grows 0, 4, 8, 16 and so on.
            keys = Arrays.copyOf(keys, Math.max(4, size * 2));
            values = Arrays.copyOf(values, keys.length);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    private void gc() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != DELETED) {
                keys[kept] = keys[i];
                values[kept++] = values[i];
            }
        }
        Arrays.fill(values, kept, size, null);
        size = kept;
        garbage = false;
    }
}
