// Stands in for Firebase's Deferred.DeferredHandler (minified C2.a_2).
package C2;

public interface a_2 {
    void c(b_2 provider);
}
