// Stand-in for play-services ListenerHolder: a listener's key, cleared when the listener is let go.
package V0;

public class o {
    public volatile m_2 c;

    public o(Object listener, String type) { c = new m_2(listener, type); }

    public void a() { c = null; }
}
