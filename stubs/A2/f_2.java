// Stand-in for androidx FrameMetricsAggregator's base impl (before API 24).
package A2;

public class f_2 {
    public f_2(int kind) {}
}
