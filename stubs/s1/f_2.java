// Stand-in for play-services-tasks OnSuccessListener.
package s1;

public interface f_2 {
    void q(Object result);
}
