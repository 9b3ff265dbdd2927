/*
 * Holds a one-entry array of theme attribute ids.
 */
package app.imagedialog;

import com.melmemex.software.pepsico_vb.R;

public abstract class ResourceIds {
    public static final int[] themeAttrs = new int[]
            {R.attr.divider_color};
}
