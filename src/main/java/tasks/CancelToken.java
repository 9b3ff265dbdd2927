/*
 * Lets callers register cancel listeners, with chaining, and poll whether cancellation was
 * requested.
 */
package tasks;

public abstract class CancelToken {
    public abstract CancelToken onCanceledRequested(CancelListener listener);

    public abstract boolean isCancellationRequested();
}
