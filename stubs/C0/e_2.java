// Stand-in for datatransport Transport.
package C0;

public interface e_2 {
    void b(a_2 event);
}
