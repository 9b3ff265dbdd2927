/*
 * Final class with no fields or methods and no state.
 */
package model;

public final class SessionData {
}
