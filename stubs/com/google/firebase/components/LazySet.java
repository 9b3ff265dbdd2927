// Stands in for firebase-components' LazySet.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;
import java.util.*;

public final class LazySet implements Provider {
    public Set providers;
    public Set actualSet;

    public LazySet(Collection<Provider> providers) { this.providers = new HashSet<>(providers); }

    @Override
    public synchronized Object get() {
        if (actualSet == null) {
            actualSet = new HashSet<>();
            for (Object p : providers) actualSet.add(((Provider) p).get());
            providers = null;
        }
        return Collections.unmodifiableSet(actualSet);
    }
}
