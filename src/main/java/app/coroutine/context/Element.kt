/*
 * A single element acts as a one-entry context: get, fold and minusKey only look at its own key.
 */
package app.coroutine.context

interface Element : CoroutineContext {
    val key: Key<*>

    override fun get(key: Key<*>): Element? = if (this.key == key) this else null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

    override fun minusKey(key: Key<*>): CoroutineContext = if (this.key == key) EmptyCoroutineContext else this
}
