// Stand-in for a material no-argument callback interface (its one method is run by TaggedHolder.m).
package A1;

public interface a_2 {
    void m();
}
