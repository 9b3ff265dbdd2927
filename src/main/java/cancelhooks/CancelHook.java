/*
 * CancelListener that stores an int kind and does nothing when canceled.
 */
package cancelhooks;

import tasks.CancelListener;

public class CancelHook implements CancelListener {
    public final int kind;

    public CancelHook(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCanceled() {
    }
}
