// Stand-in for androidx FrameMetricsAggregator's API 24 impl.
package C;

public class p_2 {
}
