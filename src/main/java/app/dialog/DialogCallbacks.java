package app.dialog;

import java.util.List;

import app.inbound.FeedbackCallback;

/* A dialog callback that ignores the selection and the cancel. */
public enum DialogCallbacks implements FeedbackCallback {
    /**
     * Single shared instance, for dialogs whose outcome needs no handling.
     */
    NO_OP;

    @Override
    public void onItemsSelected(List items) {
    }

    @Override
    public void onCancelled() {
    }
}
