/*
 * Compares child start and end against parent start and end using four 3-bit flag groups, one for
 * each pairing.
 */
package recycler;

public class ViewBoundsCheck {
    public int flags, parentStart, parentEnd, childStart, childEnd;

    private static int compare(int a, int b) {
        return a > b ? 1 : a == b ? 2 : 4;
    }

    public boolean passes() {
        int[] child = {childStart, childStart, childEnd, childEnd};
        int[] parent = {parentStart, parentEnd, parentStart, parentEnd};
        for (int i = 0; i < 4; i++) {
            int shift = i * 4;
            // Group i sits at bit 4*i, and its bits 1, 2 and 4 accept greater, equal and less. An
            // empty group is skipped.
            if ((flags & (7 << shift)) != 0 && (flags & (compare(child[i], parent[i]) << shift)) == 0) {
                return false;
            }
        }
        return true;
    }
}
