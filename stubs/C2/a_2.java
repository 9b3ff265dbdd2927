// Stands in for Firebase's Deferred.DeferredHandler (minified C2.a_2).
package C2;

import com.google.firebase.inject.Provider;

public interface a_2 {
    void c(Provider provider);
}
