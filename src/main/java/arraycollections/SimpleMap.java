/*
 * Array-backed map kept sorted by key hash. The hashes array holds one hash per entry, and the
 * object array holds each entry's key and value side by side. Lookups binary-search the hash, then
 * scan neighbours that share it, while put and removeAt shift the tail to keep the order.
 */
package arraycollections;

import java.util.Arrays;
import java.util.Objects;

public class SimpleMap {
    private int[] hashes = new int[0];
    /**
     * Entry i keeps its key at index 2i and its value at 2i+1, e.g. entry 3 uses slots 6 and 7.
     */
    private Object[] array = new Object[0];
    /**
     * Only the first size slots of hashes are live; the rest is spare capacity.
     */
    private int size;

    public int indexOfKey(Object key) {
        // A null key hashes to 0, the same as any key whose hashCode is 0.
        int hash = key == null ? 0 : key.hashCode();
        int index = Arrays.binarySearch(hashes, 0, size, hash);
        // A negative result is already the complement of the insertion point, since no entry has
        // this hash.
        if (index < 0) {
            return index;
        }
        // binarySearch may land anywhere in a run of equal hashes, so the run is scanned forward
        // and then backward.
        int end = index;
        while (end < size && hashes[end] == hash) {
            if (Objects.equals(key, array[end << 1])) {
                return end;
            }
            end++;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Objects.equals(key, array[i << 1])) {
                return i;
            }
        }
        // When no equal key is found, the complement of the index just past the run is returned,
        // so a new key goes after its collisions; a run at 2..3 gives ~4, which is -5.
        return ~end;
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? array[(index << 1) + 1] : defaultValue;
    }

    /**
     * Expects 0 <= index < size, as returned by indexOfKey.
     */
    public Object valueAt(int index) {
        return array[(index << 1) + 1];
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object old = array[(index << 1) + 1];
            array[(index << 1) + 1] = value;
            return old;
        }
        index = ~index;
        if (size == hashes.length) {
            // Capacity grows to at least 4 and then doubles (0, 4, 8, 16), with the object array
            // kept twice as long.
            hashes = Arrays.copyOf(hashes, Math.max(4, size * 2));
            array = Arrays.copyOf(array, hashes.length << 1);
        }
        // Shifts the entries from index onward one place right; with size 5 and index 2, three
        // hashes and six key/value slots move.
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        hashes[index] = key == null ? 0 : key.hashCode();
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        // size is lowered first so that size - index counts the entries after the removed one, and
        // the freed last pair is nulled so its key and value can be collected.
        size--;
        System.arraycopy(hashes, index + 1, hashes, index, size - index);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index) << 1);
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }
}
