/*
 * Callback that receives an event type string together with a Bundle of data.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String eventType, Bundle data);
}
