// Stand-in for androidx ViewCompat.dispatchApplyWindowInsets.
package P;

import android.view.View;

public class a0_2 {
    /**
     * Keeps only the result's system window insets, unlike ViewCompat.
     */
    public static z0_2 b(View view, z0_2 insets) { return z0_2.f(view.dispatchApplyWindowInsets(insets.g())); }
}
