// Stand-in for androidx ViewCompat.postInvalidateOnAnimation.
package P;

import android.view.View;

public class H_2 {
    public static void k(View view) { view.postInvalidateOnAnimation(); }
}
