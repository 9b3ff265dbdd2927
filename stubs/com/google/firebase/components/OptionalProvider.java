// Stands in for firebase-components' OptionalProvider.
package com.google.firebase.components;

import C2.a_2;
import com.google.firebase.inject.Provider;
import deferred.DeferredComponent;

public final class OptionalProvider implements Provider, DeferredComponent {
    public static final Provider EMPTY_PROVIDER = () -> null;
    public a_2 handler = p -> { };
    public Provider delegate = EMPTY_PROVIDER;

    @Override
    public Object get() { return delegate.get(); }

    @Override
    public void whenAvailable(a_2 handler) {
        Provider provider = delegate;
        if (provider == EMPTY_PROVIDER) {
            synchronized (this) {
                provider = delegate;
                if (provider == EMPTY_PROVIDER) {
                    a_2 queued = this.handler;
                    this.handler = p -> { queued.c(p); handler.c(p); };
                    return;
                }
            }
        }
        handler.c(provider);
    }
}
