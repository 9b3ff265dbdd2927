// Stand-in for play-services-tasks OnCompleteListener.
package s1;

public interface d_2 {
    void p(j_2 task);
}
