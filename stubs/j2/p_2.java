// Stand-in for CrashlyticsController: its background worker and the fatal reports it has written.
package j2;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public final h_2 e = new h_2();
    public final List<String> a = new ArrayList<>();
}
