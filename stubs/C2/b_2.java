// Stands in for Firebase's inject Provider (minified C2.b_2).
package C2;

public interface b_2 {
    Object get();
}
