/*
 * Checks how coroutine contexts combine: plus keeps one element per key, and the empty context is
 * an identity on both sides. minusKey leaves the other element or the same context. Equality and
 * hash ignore order.
 */
package app.coroutine.context;

import static org.junit.Assert.*;

import org.junit.Test;

public class CombinedContextTest {
    /**
     * Each anonymous subclass creates a separate key object.
     */
    static final Key<Named> A = new Key<Named>() {}, B = new Key<Named>() {};

    record Named(Key<?> getKey, String name) implements Element {
        public String toString() { return name; }
    }

    final Named a1 = new Named(A, "a1"), a2 = new Named(A, "a2"), b1 = new Named(B, "b1");

    @Test
    public void plusAddsOrReplacesByKey() {
        CoroutineContext ab = a1.plus(b1);
        assertSame(a1, ab.get(A));
        assertSame(b1, ab.get(B));
        assertEquals("[a1, b1]", ab.toString());
        CoroutineContext replaced = ab.plus(a2);
        // Replacing a1 with a2 moves the A element after b1.
        assertEquals("[b1, a2]", replaced.toString());
        // Adding the empty context on either side returns ab itself.
        assertSame(ab, ab.plus(EmptyCoroutineContext.INSTANCE));
        assertSame(ab, EmptyCoroutineContext.INSTANCE.plus(ab));
    }

    @Test
    public void minusKeyAndEqualityIgnoreOrder() {
        CoroutineContext ab = a1.plus(b1);
        assertSame(a1, ab.minusKey(B));
        assertSame(b1, ab.minusKey(A));
        // Removing a key that is not present returns the same context instance.
        assertSame(ab, ab.minusKey(new Key<Named>() {}));
        assertEquals(ab, b1.plus(a1));
        assertEquals(ab.hashCode(), b1.plus(a1).hashCode());
        assertNotEquals(ab, a2.plus(b1));
    }
}
