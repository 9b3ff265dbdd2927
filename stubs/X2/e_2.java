// Stand-in for Remote Config's ConfigCacheClient: a config container kept in memory and in a JSON file of the files dir.
package X2;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    private final File file;
    private d_2 container;
    private boolean loaded;

    public e_2(Context context, String name) { file = new File(context.getFilesDir(), name + ".json"); }

    public synchronized Task b() {
        try {
            if (!loaded && file.exists()) container = d_2.e(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            loaded = true;
            return Tasks.forResult(container);
        } catch (Exception x) {
            return Tasks.forException(x);
        }
    }

    public synchronized Task d(d_2 value) {
        try {
            Files.write(file.toPath(), value.toString().getBytes(StandardCharsets.UTF_8));
            container = value;
            loaded = true;
            return Tasks.forResult(value);
        } catch (Exception x) {
            return Tasks.forException(x);
        }
    }
}
