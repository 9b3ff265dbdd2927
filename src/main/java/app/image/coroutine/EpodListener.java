package app.image.coroutine;

/* The screen that owns an EpodAdapter. */
public interface EpodListener {
}
