// Stand-in for Remote Config's ConfigFetchHandler: fetches from the backend into the fetched-config cache.
package X2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;

public class g {
    private final Context context;
    public final Executor c;
    public final e_2 e;

    public g(Context context, Executor executor, e_2 fetched) {
        this.context = context;
        c = executor;
        e = fetched;
    }

    public Task a() throws Exception {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) throw new IOException("The client is offline");
        return e.d(new d_2(l_2.a(), new Date(), new JSONArray(), new JSONObject()));
    }
}
