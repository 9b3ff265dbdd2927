/*
 * Service client that wraps the same location manager binder proxy.
 */
package locationclient;

import android.os.IBinder;

import gmscommon.ServiceClient;

public class RecognitionClient extends ServiceClient {
    public RecognitionClient(IBinder service) {
        super(new LocationService(service));
    }
}
