/*
 * Static helpers that move image data between content URIs, app storage and file URIs.
 * getPathFromUri opens a content stream and passes it to writeStreamToCache, which copies it into
 * a .jpg file named by the current time in the external cache directory. saveRotatedBitmap encodes
 * a bitmap as full-quality JPEG in a "rotated" folder under internal files. getPicturesUri builds
 * a file URI in the app's external Pictures directory, and toFileUri turns a content URI into a
 * file URI through the DATA column.
 */
package app.imaging;

import text.StringSearch;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import app.util.AppUtils;

import text.TextUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public abstract class ImageFileHelper {

  /**
   * Media-store projection: row id, file path, date added, MIME type and title.
   */
  public static final String[] mediaColumns = {MediaStore.Files.FileColumns._ID,
      MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MIME_TYPE,
      MediaStore.Files.FileColumns.TITLE};

  /**
   * Returns null when the stream is null. The stream is read to its end but not closed here, so
   * the caller keeps ownership of it. Two calls in the same millisecond get the same name, and the
   * second overwrites the first file.
   */
  public static final File writeStreamToCache(Context context, InputStream inputStream) throws IOException{
    File f = null;
    if(inputStream != null) {
      byte[] buffer=new byte[8192];
      int bytesRead;
      String fileName = Calendar.getInstance().getTimeInMillis()+"";
      f=new File(context.getExternalCacheDir(),TextUtils2.concat(fileName,".jpg"));
      FileOutputStream output=new FileOutputStream(f);
      try {
        // The copy goes in 8 KB chunks; read returns -1 at end of stream.
        while ((bytesRead=inputStream.read(buffer)) != -1)
        {
          output.write(buffer,0,bytesRead);
        }
        output.flush();
      } finally {
        // Closed on a failed copy too. A failure while closing is only logged, so the file is still returned.
        try{
          output.close();
        }catch (IOException e){
          e.printStackTrace();
        }
      }

    }


    return f;
  }

  public static final File saveRotatedBitmap(Context context, Bitmap bitmap) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
    File filesDir = context.getFilesDir();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filesDir, "filesDir");
    // mkdir makes one level only, so the parent and then the "rotated" child are each created when
    // absent.
    if(!filesDir.exists()) {
      filesDir.mkdir();
    }
    filesDir = new File(filesDir, "rotated");
    if(!filesDir.exists()) {
      filesDir.mkdir();
    }
    File file = new File(filesDir, System.currentTimeMillis() + ".jpg");
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    OutputStream stream = new FileOutputStream(file);
    try {
      // Quality 100 is the highest JPEG quality.
      bitmap.compress(format, 100, stream);
      stream.flush();
    } catch (Throwable e) {
      // On any failure the throwable is passed to AppUtils.closeFinally with the stream before it
      // propagates; on success the stream is closed after the try with no error.
      try {
        throw e;
      } finally {
        AppUtils.closeFinally(stream, e);
      }
    }
    AppUtils.closeFinally(stream, null);
    return file;
  }

  /**
   * Appends ".jpeg", so "scan" gives a file URI ending in Pictures/scan.jpeg. The result is null
   * when context is null or the external Pictures directory is unavailable. Only the URI is built;
   * no file is created.
   */
  public static final Uri getPicturesUri(Context context, String filename){
    String fileName = filename.concat(".jpeg");

    Uri uri = null;
     File file = context==null?null: context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File filePath = null;
    if (file != null) {
        String path = file.getPath();
        filePath = new File(path, fileName);
         uri = Uri.fromFile(filePath);
    }
    return uri;
  }

  // Copies the content behind the URI into the cache and returns the copy's path.
  public static final String getPathFromUri(Context context, Uri uri){
    String imgPath = null;
    // URIs without an authority give null without being opened.
    String authority = uri.getAuthority();
    if(authority!=null){
      InputStream inputStream = null;
      try {
        inputStream = context.getContentResolver().openInputStream(uri);
        File file = writeStreamToCache(context,inputStream);
        // A null stream makes writeStreamToCache return null, so this check throws; the catch
        // below prints it and the method returns null, as for any open or copy error.
        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
        imgPath = file.getPath();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          // Null when the URI could not be opened.
          if (inputStream != null) inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }

    return imgPath;

  }

  public static final Uri toFileUri(Context context, Uri uri){
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

    String uriStr = uri.toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriStr, "uri.toString()");
    Uri uri2 = uri;

    // The resolver is queried only when StringSearch finds "content:" in the string; any other URI
    // is returned as given.
    if(StringSearch.indexOf(uriStr,"content:",0,false,2) >=0) {
      String[] columns = {Media.DATA};
      Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
      // A null cursor makes this throw, and getColumnIndexOrThrow throws when the DATA column is
      // absent.
      kotlin.jvm.internal.Intrinsics.checkNotNull(cursor);
      int DATA = cursor.getColumnIndexOrThrow(Media.DATA);
      // Only the first row is read; with no row the URI is returned unchanged.
      String pathImage = cursor.moveToFirst() ? cursor.getString(DATA) : null;
      cursor.close();

      // Null when there was no row or the DATA value itself was null.
      if (pathImage != null) {
        File file = new File(pathImage);
        uri2 = Uri.fromFile(file);
      }
    }
    return uri2;
  }


}
