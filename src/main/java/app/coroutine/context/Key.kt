/*
 * Marker with no members; its type parameter names the element type it keys.
 */
package app.coroutine.context

interface Key<E : Element>
