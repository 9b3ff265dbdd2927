// Stand-in for androidx InputContentInfoCompat's base impl (before API 25): holds the three values.
package D0;

import android.content.ClipDescription;
import android.net.Uri;

public class b_2 {
    public final Uri a, c;
    public final ClipDescription b;

    public b_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        a = contentUri;
        b = description;
        c = linkUri;
    }
}
