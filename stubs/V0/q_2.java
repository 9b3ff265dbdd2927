// Stand-in for play-services RemoteCall: a call made on a connected client, completing a task source.
package V0;

public interface q_2 {
    void o(Object client, Object source);
}
