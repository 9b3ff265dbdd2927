// Stand-in for androidx ContentInfoCompat's API 31 helpers on the platform ContentInfo.Builder.
package C;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class z_2 {
    public static ContentInfo.Builder e(ClipData clip, int source) { return new ContentInfo.Builder(clip, source); }

    public static void i(ContentInfo.Builder builder, int flags) { builder.setFlags(flags); }

    public static void j(ContentInfo.Builder builder, Uri linkUri) { builder.setLinkUri(linkUri); }

    public static void k(ContentInfo.Builder builder, Bundle extras) { builder.setExtras(extras); }
}
