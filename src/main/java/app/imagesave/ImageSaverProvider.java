/*
 * Hands out one lazily built ImageSaver that all callers share. getSaver locks the single
 * INSTANCE, so two threads cannot both build a saver. On the first call it builds the saver from
 * the application context when there is one, and from the given context otherwise. Every later
 * call returns that same object.
 */
package app.imagesave;

import android.content.Context;

public final class ImageSaverProvider {

    public static final ImageSaverProvider INSTANCE;
    public ImageSaver saver;
    static {
        ImageSaverProvider imageSaverProvider = new ImageSaverProvider();
        imageSaverProvider.saver = null;
        INSTANCE = imageSaverProvider;
    }
    public static ImageSaver getSaver(Context context) {
        ImageSaverProvider imageSaverProvider = INSTANCE;
        ImageSaver saver;
        synchronized (imageSaverProvider) {
            if (imageSaverProvider.saver == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                imageSaverProvider.saver = new ImageSaver(context, false);
            }
            saver = imageSaverProvider.saver;
        }
        return saver;
    }
}
