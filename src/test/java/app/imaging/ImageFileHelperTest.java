/*
 * Tests ImageFileHelper's file and URI helpers under Robolectric: copying a stream into the cache,
 * saving a rotated bitmap, building a Pictures URI, and turning content URIs into file paths or
 * file URIs. The nested Media provider supplies the rows that toFileUri reads, and the last test
 * covers Rotate equality.
 */
package app.imaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.*;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ImageFileHelperTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

    /**
     * Provider registered under the media.test authority. query builds a cursor with the requested
     * columns and adds one row only when the last path segment is 1, so item 2 gets an empty
     * cursor. The row holds a single value, so it fits only a one-column request. Every other
     * operation does nothing.
     */
    public static class Media extends ContentProvider {
        public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(c);
            if (u.getLastPathSegment().equals("1")) cursor.addRow(new Object[] {"/sdcard/DCIM/p.jpg"});
            return cursor;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void writesFilesAndBuildsPictureUris() throws Exception {
        // writeStreamToCache copies the bytes unchanged into a file ending in .jpg and returns
        // null for a null stream.
        File copy = ImageFileHelper.writeStreamToCache(ctx, new ByteArrayInputStream("jpeg".getBytes()));
        assertEquals("jpeg", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(copy.getName().endsWith(".jpg"));
        assertNull(ImageFileHelper.writeStreamToCache(ctx, null));
        // saveRotatedBitmap writes into a rotated folder under the app's files directory; a
        // non-empty file shows the bitmap was encoded.
        File rotated = DefaultImageFileHelper.saveRotatedBitmap(ctx, bitmap);
        assertEquals(new File(ctx.getFilesDir(), "rotated"), rotated.getParentFile());
        assertTrue(rotated.length() > 0);
        // getPicturesUri appends .jpeg to the name, so p1 becomes p1.jpeg in the app's external
        // Pictures directory; a null context gives null.
        assertEquals(Uri.fromFile(new File(ctx.getExternalFilesDir("Pictures"), "p1.jpeg")), ImageFileHelper.getPicturesUri(ctx, "p1"));
        assertNull(ImageFileHelper.getPicturesUri(null, "p1"));
    }

    @Test
    public void resolvesContentUrisOnly() throws Exception {
        Uri content = Uri.parse("content://media.test/images/1");
        // The shadow resolver serves these bytes for the content URI, so getPathFromUri can copy
        // them into a readable file before any provider exists.
        shadowOf(ctx.getContentResolver()).registerInputStream(content, new ByteArrayInputStream("img".getBytes()));
        String path = ImageFileHelper.getPathFromUri(ctx, content);
        assertEquals("img", new String(Files.readAllBytes(new File(path).toPath())));
        Uri plain = Uri.parse("file:/sdcard/p.jpg");
        // A file URI is not resolved, because getPathFromUri handles content URIs only.
        assertNull(ImageFileHelper.getPathFromUri(ctx, plain));

        Robolectric.setupContentProvider(Media.class, "media.test");
        // With the provider registered, toFileUri turns the content URI into a file URI for the
        // path in the row, while a URI it cannot map, file or unmatched, comes back as the very
        // same instance.
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/p.jpg")), ImageFileHelper.toFileUri(ctx, content));
        assertSame(plain, ImageFileHelper.toFileUri(ctx, plain));
        Uri gone = Uri.parse("content://media.test/images/2"); // no file behind it, no row for it
        assertNull(ImageFileHelper.getPathFromUri(ctx, gone));
        assertSame(gone, ImageFileHelper.toFileUri(ctx, gone));
    }

    @Test
    public void rotateEqualityFollowsFloatBits() {
        // Rotate compares angles by their float bits, as Float.equals does, so NaN equals NaN
        // while 0 and -0 differ.
        assertEquals(new Rotate(Float.NaN, bitmap), new Rotate(Float.NaN, bitmap));
        assertNotEquals(new Rotate(0f, bitmap), new Rotate(-0f, bitmap));
    }
}
