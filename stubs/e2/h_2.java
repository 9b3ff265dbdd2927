// Stands in for Firebase's DelegatingScheduledFuture (minified e2.h_2).
package e2;

public final class h_2 extends s.h_2<Object> { }
