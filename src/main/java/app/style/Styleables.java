/*
 * Exposes the CustomAttribute styleable's attribute array for reading styled attributes.
 */
package app.style;

import com.melmemex.software.pepsico_vb.R;

public final class Styleables {
    public static final int[] attributes = R.styleable.CustomAttribute;
}
