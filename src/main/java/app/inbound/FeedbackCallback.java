package app.inbound;

import java.util.List;

/**
 * Receives the outcome of a selection dialog.
 */
public interface FeedbackCallback {
    /**
     * Receives the items held by the confirm listener, after the dialog is dismissed.
     */
    void onItemsSelected(List items);
    void onCancelled();
}
