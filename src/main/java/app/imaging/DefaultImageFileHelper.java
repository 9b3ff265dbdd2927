/*
 * Gives a single shared concrete instance of the abstract image-file helper.
 */
package app.imaging;

public final class DefaultImageFileHelper extends ImageFileHelper{

  public static final  DefaultImageFileHelper INSTANCE = new DefaultImageFileHelper();
}
