// Stands in for androidx.core's ResourcesCompat.FontCallback (minified F.b_2).
package F;

import android.graphics.Typeface;

public abstract class b_2 {
    public abstract void i(Typeface typeface);
}
