// Stand-in for play-services-location zzem, the request to remove geofences by id.
package j1;

import android.app.PendingIntent;

import java.util.List;

public class N_2 {
    public final List<String> a;

    public N_2(List<String> ids, PendingIntent intent, String tag) { a = ids; }
}
