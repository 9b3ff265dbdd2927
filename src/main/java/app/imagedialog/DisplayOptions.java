/*
 * Flags passed from the image dialog to its save sheet.
 */
package app.imagedialog;

/* Display options. */
public final class DisplayOptions {
    public int mode;
    /**
     * When true, SaveImageFragment makes its save row visible.
     */
    public boolean visible;
}
