// Stand-in for Remote Config's tagged Callable; kind 0 stores the config settings in the metadata preferences.
package W2;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {
    private final c_2 config;
    private final h_2 settings;

    public a_2(int kind, c_2 config, h_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.a.getSharedPreferences("frc_" + config.b + "_settings", 0).edit()
                .putLong("fetch_timeout_in_seconds", settings.a)
                .putLong("minimum_fetch_interval_in_seconds", settings.b).apply();
        return null;
    }
}
