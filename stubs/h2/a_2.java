// Stand-in for Crashlytics AnalyticsEventLogger.
package h2;

import android.os.Bundle;

public interface a_2 {
    void h(Bundle params);
}
