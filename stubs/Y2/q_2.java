// Stand-in for Firebase Sessions' SessionEvent.
package Y2;

public class q_2 {
    public final String eventType;
    public final String sessionId;

    public q_2(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
