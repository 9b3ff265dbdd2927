package widgets;

/* Handles a click on a target. */
public abstract class ClickHandler {
    public abstract void onClick(ClickTarget target);

    /**
     * Static form that takes the target first; a null handler throws NullPointerException.
     */
    public static void handleClick(ClickTarget target, ClickHandler handler) {
        handler.onClick(target);
    }
}
