// Stands in for Crashlytics' ReportQueue (minified p2.c_2).
package p2;

public final class c_2 {
    public final Object h;

    public c_2(Object transport) { h = transport; }
}
