// Stands in for datatransport's Priority (minified C0.c_2).
package C0;

public enum c_2 { DEFAULT, VERY_LOW, HIGHEST }
