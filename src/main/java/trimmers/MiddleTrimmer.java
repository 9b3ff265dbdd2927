/*
 * Caps stack traces at 1024 frames by keeping both ends and dropping the middle.
 */
package trimmers;

import stacktrace.StackTraceTrimmer;

public class MiddleTrimmer implements StackTraceTrimmer {
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Short traces come back as the same array, not a copy.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        // Keeps the first and the last 512 frames.
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(stackTrace, 0, trimmed, 0, 512);
        // For 1500 frames the tail copy takes frames 988 to 1499 into slots 512 to 1023.
        System.arraycopy(stackTrace, stackTrace.length - 512, trimmed, 512, 512);
        return trimmed;
    }
}
