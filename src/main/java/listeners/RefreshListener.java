/*
 * Provider callback that takes the provider's current value and sets it into a NativeSessionHub
 * target's delegate.
 */
package listeners;

import C2.a_2;
import com.google.firebase.inject.Provider;

import app.crashlog.NativeSessionHub;

public final class RefreshListener implements a_2 {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void c(Provider provider) {
        ((NativeSessionHub) target).delegate.set(provider.get());
    }
}
