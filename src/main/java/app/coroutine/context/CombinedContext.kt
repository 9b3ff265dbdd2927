/*
 * Holds a context as an immutable chain: each node keeps its newest element in element and all
 * older ones in left, and left ends in a single element or the empty context. get walks the chain
 * from this node inward and fold walks it from the innermost end outward. minusKey rebuilds nodes
 * only above the removed element. Equality compares two chains as sets of elements matched by key.
 */
package app.coroutine.context

import java.io.Serializable

class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun get(key: Key<*>): Element? {
        // Loops instead of recursing, so a long chain does not grow the stack; the first match
        // nearest this node is returned.
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain's end is not a CombinedContext, so it answers the lookup by itself.
                return next[key]
            }
        }
    }

    /**
     * Left is folded first, so operation receives the innermost elements first and this node's
     * element last.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // If nothing was removed, the same instance comes back, so callers can detect no
            // change by identity.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // number of elements in the chain
        fun size(ctx: CombinedContext): Int = 2 + generateSequence(ctx.left as? CombinedContext) {
            it.left as? CombinedContext
        }.count()

        // same size, and every element of this found in other
        return size(other) == size(this) && other.matchesAll(this)
    }

    // true if every element of target, including its innermost left, is contained in this context
    private fun CombinedContext.matchesAll(target: CombinedContext): Boolean {
        var cur = target
        while (true) {
            if (this[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as Element
                return this[next.key] == next
            }
        }
    }

    /**
     * The sum adds the elements' hashes in any order, so chains equal by content but built in a
     * different order hash alike.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[${fold("") { acc, el -> if (acc.isEmpty()) el.toString() else "$acc, $el" }}]"
}
