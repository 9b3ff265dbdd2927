// Stand-in for play-services ListenerHolder.ListenerKey: a listener and its type, equal by listener identity.
package V0;

public class m_2 {
    private final Object listener;
    private final String type;

    public m_2(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) { return o instanceof m_2 && ((m_2) o).listener == listener && ((m_2) o).type.equals(type); }

    @Override
    public int hashCode() { return System.identityHashCode(listener) * 31 + type.hashCode(); }
}
