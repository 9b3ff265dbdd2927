// Stand-in for firebase-components Provider.
package C2;

public interface b_2 {
    Object get();
}
