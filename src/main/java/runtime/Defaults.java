/*
 * Holds one mutable static app-info component, shared process-wide and null until set.
 */
package runtime;

import components.AppInfoComponent;

public class Defaults {
    public static AppInfoComponent appInfo;
}
