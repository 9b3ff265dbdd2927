/*
 * Single-method callback that takes one value and returns a result.
 */
package callbacks;

public interface UnaryCallback {
    Object invoke(Object value);
}
