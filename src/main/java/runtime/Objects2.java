/*
 * Forwards a parameter null check to the Kotlin runtime intrinsic.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class Objects2 {
    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
