// Stand-in for CrashlyticsController: its background worker and the fatal reports it has written.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsController {
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();
    public final List<String> fatalReports = new ArrayList<>();
}
