// Stand-in for the firebase AnalyticsConnector implementation: keeps each logged event with its origin.
package a2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class c_2 implements b_2 {
    public final List<Object[]> b = new ArrayList<>();

    @Override
    public synchronized void a(String origin, String name, Bundle params) {
        b.add(new Object[]{origin, name, new Bundle(params)});
    }
}
