// Stand-in for androidx AccessibilityViewCommand.
package Q;

import android.view.View;

public interface w_2 {
    boolean e(View view);
}
