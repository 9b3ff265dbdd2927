// Stand-in for androidx OnApplyWindowInsetsListener.
package P;

import android.view.View;

public interface x_2 {
    z0_2 g(View view, z0_2 insets);
}
