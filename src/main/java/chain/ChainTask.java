package chain;

/* The next step, run after a dialog closes. */
public interface ChainTask extends Runnable {
}
