// Stands in for datatransport's TransportContext (minified F0.j_2).
package F0;

import C0.c_2;

public record j_2(String a, c_2 c) {
    public j_2 b(c_2 priority) { return new j_2(a, priority); }
}
