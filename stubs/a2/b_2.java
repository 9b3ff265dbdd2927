// Stand-in for firebase AnalyticsConnector.
package a2;

import android.os.Bundle;

public interface b_2 {
    void a(String origin, String name, Bundle params);
}
