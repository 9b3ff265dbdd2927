package app.coroutine.context

import l2.e0_2

interface CoroutineContext {
    operator fun get(key: Key<*>): Element?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    fun minusKey(key: Key<*>): CoroutineContext

    operator fun plus(context: CoroutineContext): CoroutineContext = e0_2.t(this, context)
}
