package app.inbound;

import java.util.List;

/* Told when the location disclosure is understood, or when locations are refreshed; both (re)start location updates. */
public interface OrderStatusListener {
    void startLocationUpdates();

    /**
     * The list's element type is not fixed here.
     */
    void onRefreshRequested(List list);
}
