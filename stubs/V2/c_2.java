// Stand-in for androidx ContentInfoCompat.Compat31Impl, wrapping a platform ContentInfo.
package V2;

import android.view.ContentInfo;

public class c_2 {
    public final ContentInfo a;

    public c_2(ContentInfo info) { a = info; }
}
