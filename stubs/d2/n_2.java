// Stands in for firebase-components' OptionalProvider (minified d2.n_2).
package d2;

import C2.a_2;
import C2.b_2;
import deferred.DeferredComponent;

public final class n_2 implements b_2, DeferredComponent {
    public static final b_2 d = () -> null;
    public a_2 a = p -> { };
    public b_2 b = d;

    @Override
    public Object get() { return b.get(); }

    @Override
    public void whenAvailable(a_2 handler) {
        b_2 provider = b;
        if (provider == d) {
            synchronized (this) {
                provider = b;
                if (provider == d) {
                    a_2 queued = a;
                    a = p -> { queued.c(p); handler.c(p); };
                    return;
                }
            }
        }
        handler.c(provider);
    }
}
