// Stand-in for a material callback interface that TaggedHolder implements with no method of its own.
package C1;

public interface i_2 {
}
