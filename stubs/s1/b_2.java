// Stand-in for play-services-tasks Continuation (the continueWithTask form).
package s1;

public interface b_2 {
    j_2 a(j_2 task) throws Exception;
}
