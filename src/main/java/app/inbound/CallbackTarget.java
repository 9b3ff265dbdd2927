/*
 * Anything that can be told, with no arguments, to run its callback.
 */
package app.inbound;

public interface CallbackTarget {
    void handleCallback();
}
