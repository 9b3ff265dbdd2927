// Stand-in for datatransport TransportFactory: its transports queue each event, encoded by their transformer, for upload.
package C0;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final List<String> b = new ArrayList<>();

    public e_2 a(String name, b_2 encoding, A2.b_2 transformer) {
        return event -> {
            synchronized (b) {
                b.add(name + " " + encoding.a + " " + event.b + " " + new String(transformer.a(event.a), StandardCharsets.UTF_8));
            }
        };
    }
}
