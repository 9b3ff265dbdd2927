package results;

import android.util.Log;

import kotlin.Result;

/* Logs a failed result; a success needs nothing. */
public final class ResultHandler {
    private ResultHandler() {
    }

    public static void handle(Object result) {
        // Any object that is not a Failure, null included, is treated as success.
        if (result instanceof Result.Failure) Log.e("ResultHandler", "failed", ((Result.Failure) result).exception);
    }
}
