/*
 * Holds one mutable position that slot insertions and removals shift.
 */
package recycler;

public class SpanItem {
    public int position;
}
