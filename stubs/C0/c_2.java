// Stand-in for datatransport Priority.
package C0;

public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
