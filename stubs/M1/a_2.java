// Stand-in for material CancelableFontCallback.ApplyFont.
package M1;

import android.graphics.Typeface;

public interface a_2 {
    void t(Typeface typeface);
}
