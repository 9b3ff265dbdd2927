/*
 * Supplies parent and child start and end coordinates, and children by index, for bounds checks.
 */
package recycler;

import android.view.View;

public interface BoundsCallback {
    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);

    View getChildAt(int index);
}
