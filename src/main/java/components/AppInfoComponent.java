/*
 * Cancel listener that only stores a kind code and ignores cancellation.
 */
package components;

import tasks.CancelListener;

public class AppInfoComponent implements CancelListener {
    public final int kind;

    public AppInfoComponent(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCanceled() {
    }
}
