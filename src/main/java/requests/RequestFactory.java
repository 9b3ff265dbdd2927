/*
 * Holds an integer kind and acts as a cancel listener that does nothing on cancel.
 */
package requests;

import tasks.CancelListener;

public class RequestFactory implements CancelListener {
    public final int kind;

    public RequestFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCanceled() {
    }
}
