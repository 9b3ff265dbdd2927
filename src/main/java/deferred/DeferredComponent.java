/*
 * Declares one registration method that takes an a_2 handler.
 */
package deferred;

import C2.a_2;

public interface DeferredComponent {
    void whenAvailable(a_2 handler);
}
