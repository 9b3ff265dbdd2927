package text;

import kotlin.text.StringsKt;

public final class StringSearch {
    // mask bit 1 defaults startIndex, bit 2 ignoreCase, as in kotlin's indexOf$default.
    public static int indexOf(String text, String part, int startIndex, boolean ignoreCase, int mask) {
        // Mask value 2 resets startIndex to 0; value 4 resets ignoreCase to false.
        if ((mask & 2) != 0) startIndex = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(text, part, startIndex, ignoreCase);
    }
}
