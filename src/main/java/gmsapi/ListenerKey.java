/*
 * Record compared on listener and type, so equal pairs make equal keys.
 */
package gmsapi;

public record ListenerKey(Object listener, String type) {
}
