// Stand-in for an androidx callback interface that TaggedHolder implements with no method of its own.
package s0;

public interface j_2 {
}
