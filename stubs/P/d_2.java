// Stand-in for androidx ContentInfoCompat.BuilderCompat.
package P;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    g c();

    void j(Bundle extras);

    void k(Uri linkUri);

    void u(int flags);
}
