// Stand-in for Crashlytics SettingsProvider: the maximum number of stored fatal reports.
package L0;

public class m_2 {
    public final int a;

    public m_2(int maxReports) { a = maxReports; }
}
