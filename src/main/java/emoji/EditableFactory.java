/*
 * Editable.Factory with no overrides, holding a volatile shared instance, lock and class.
 */
package emoji;

import android.text.Editable;

public class EditableFactory extends Editable.Factory {
    public static volatile EditableFactory instance;
    public static final Object lock = new Object();
    public static Class<?> watcherClass;
}
