// Stand-in for a datatransport Transformer (kind 8: a Firebase Sessions event to its JSON bytes).
package A2;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class b_2 {
    public b_2(int kind, Object owner) {}

    public byte[] a(Object payload) { return new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8); }
}
