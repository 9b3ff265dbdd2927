package widgets;

/* Something a ClickHandler acts on. */
public interface ClickTarget {
}
