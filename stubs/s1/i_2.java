// Stand-in for play-services-tasks SuccessContinuation.
package s1;

public interface i_2 {
    j_2 a(Object result) throws Exception;
}
