package app.dispatch2;

import android.view.View;

public final class ViewActionRunnable
implements Runnable
{

    public final DialogController owner;
    public final int kind;
    public final View anchor;
    public final View target;

    public ViewActionRunnable(DialogController owner, View anchor, View target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public final void run() {
    // Kind 0 updates the scroll container's indicators; every other kind updates the list
    // container's.
    switch (this.kind) {
            case 0: {
                DialogController.updateIndicators(this.owner.scrollContainer, this.anchor, this.target);
                break;
            }
            default: {
                DialogController.updateIndicators(this.owner.listContainer, this.anchor, this.target);
            }
        }
    }
}
