/*
 * Holds per-item flags and pre-layout and post-layout info. Records are recycled through one
 * shared pool of at most twenty; obtain takes a pooled record or makes a new one.
 */
package recycler;

import viewcompat.ItemInfo;

public class InfoRecord {
    public static class Pool {
        private final InfoRecord[] items = new InfoRecord[20];
        private int size;

        public InfoRecord acquire() {
            if (size == 0) {
                return null;
            }
            // Clearing the slot drops the pool's reference, so a record handed out is not also
            // held by the pool.
            InfoRecord record = items[--size];
            items[size] = null;
            return record;
        }

        public boolean release(InfoRecord record) {
            // A full pool refuses the record and returns false.
            if (size == items.length) {
                return false;
            }
            items[size++] = record;
            return true;
        }
    }

    public static final Pool pool = new Pool();
    public int flags;
    public ItemInfo preInfo;
    public ItemInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = pool.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
