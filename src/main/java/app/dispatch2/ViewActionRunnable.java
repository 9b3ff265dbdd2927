/*
 * Refreshes a dialog's top and bottom indicator views for one container: kind 0 uses the owner's
 * scroll container and any other kind uses its list container.
 */
package app.dispatch2;

import android.view.View;

public final class ViewActionRunnable
implements Runnable
{

    public final DialogController owner;
    public final int kind;
    public final View topIndicator;
    public final View bottomIndicator;

    /**
     * The indicators and kind are fixed at construction, so each run repeats the same update.
     */
    public ViewActionRunnable(DialogController owner, View topIndicator, View bottomIndicator, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.topIndicator = topIndicator;
        this.bottomIndicator = bottomIndicator;
    }

    @Override
    public final void run() {
    switch (this.kind) {
            case 0: {
                DialogController.updateIndicators(this.owner.scrollContainer, this.topIndicator, this.bottomIndicator);
                break;
            }
            default: {
                DialogController.updateIndicators(this.owner.listContainer, this.topIndicator, this.bottomIndicator);
            }
        }
    }
}
