// Stands in for datatransport's Logging.getTag.
package com.google.android.datatransport.runtime.logging;

import android.os.Build;

public final class Logging {
    public static String getTag(String tag) {
        String t = "TransportRuntime." + tag;
        return Build.VERSION.SDK_INT < 26 && t.length() > 23 ? t.substring(0, 23) : t;
    }
}
