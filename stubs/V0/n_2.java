// Stand-in for play-services ListenerHolder.Notifier.
package V0;

public interface n_2 {
    void a(Object listener);
}
