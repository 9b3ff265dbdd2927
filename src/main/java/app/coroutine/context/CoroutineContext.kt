/*
 * Keyed set of context elements; plus merges two contexts, each element of the added one replacing
 * any element already held under the same key.
 */
package app.coroutine.context

interface CoroutineContext {
    operator fun get(key: Key<*>): Element?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    fun minusKey(key: Key<*>): CoroutineContext

    operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // When removing the key leaves nothing, the element stands alone instead of being
                // wrapped in a CombinedContext.
                if (removed === EmptyCoroutineContext) element else CombinedContext(element, removed)
            }
}
