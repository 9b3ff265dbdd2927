// Stands in for datatransport's Event (minified C0.a_2).
package C0;

public record a_2(Object a, c_2 b) { }
