/*
 * The context with no elements: get finds nothing, fold returns the initial value untouched,
 * minusKey returns itself, and adding any context returns that context as is.
 */
package app.coroutine.context

import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun get(key: Key<*>): Element? = null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    override fun minusKey(key: Key<*>): CoroutineContext = this

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
