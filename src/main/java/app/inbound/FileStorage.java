/*
 * Decodes base64 payloads and stores them as files. saveBase64ToDownloads writes into an EPOD-Pdfs
 * folder under public Downloads through a FileProvider URI. saveToDownloads writes an app-local
 * file, then inserts a MediaStore Downloads row built by insertDownloadRecord and copies the same
 * bytes into it. Most failures end in a printed stack trace and a null return rather than an
 * exception.
 */
package app.inbound;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import text.TextUtils2;

import app.util.AppUtils;

public abstract class FileStorage {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // Resolves the public Downloads directory when the class loads.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static final Uri saveBase64ToDownloads(final Context context, final String fileName, final String base64Data) {
        // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException here, before
        // any try block, so it reaches the caller.
        byte[] byteArr = Base64.decode(base64Data, 0);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EPOD-Pdfs");
        // mkdir creates only the last folder level; if the folder is missing and cannot be made,
        // file becomes null and the method returns null.
        if (!file.exists()) {
            if (!file.mkdir()) {
                file = null;
            }
        }
        if (file != null) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app, or getUriForFile throws and the catch below returns null.
            String str = TextUtils2.concat(context.getPackageName(), ".provider");
            File file2 = new File(file, fileName);
            try {
                // An existing file with the same name is reused, so a repeated name writes over it
                // instead of failing.
                if (!file2.exists() && !file2.createNewFile()) {
                    return null;
                } else {
                    Uri uriB = FileProvider.getUriForFile(context, str, file2);
                    if (uriB != null) {
                        // Writing goes through the content resolver on the provider URI rather
                        // than a FileOutputStream on the file.
                        OutputStream outputStreamOpenOutputStream = context.getContentResolver().openOutputStream(uriB);
                        // Set only when the whole payload was written and flushed without an I/O error.
                        boolean written = false;
                        try {
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStreamOpenOutputStream);
                            try {
                                bufferedOutputStream.write(byteArr);
                                written = true;
                            } catch (IOException e2) {
                                // A failed write leaves written false, so null is returned even
                                // though a partly written file may remain.
                                e2.printStackTrace();
                            } finally {
                                try {
                                    bufferedOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Closing flushes the buffer, so a failure here means the
                                    // bytes may not have reached the file and success is
                                    // withdrawn.
                                    written = false;
                                }
                            }
                        } catch (Throwable t) {
                            // Anything thrown in this block closes the resolver stream with the
                            // failure attached and is rethrown; Exceptions are then caught by the
                            // outer handler and become null.
                            AppUtils.closeFinally(outputStreamOpenOutputStream, t);
                            throw t;
                        }
                        AppUtils.closeFinally(outputStreamOpenOutputStream, null);
                        return written ? uriB : null;
                    }
                    return null;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return null;
    }

    public static final Uri saveToDownloads(final Context context, final String base64Data) {
        try {
            // The name comes from the clock in milliseconds; a reading of 123456 gives
            // epod_123456.pdf, and two calls in the same millisecond share a name.
            String fileName = "epod_" + System.currentTimeMillis() + ".pdf";
            byte[] bytes = Base64.decode(base64Data, 0);
            // The local file is written first because insertDownloadRecord reads its name and
            // length.
            OutputStream out = new FileOutputStream(AppUtils.getLocalFile(context, fileName));
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            // A null row leaves the local copy in place but still returns null.
            Uri uri = insertDownloadRecord(context, fileName);
            if (uri != null) {
                OutputStream row = context.getContentResolver().openOutputStream(uri);
                try {
                    // The same decoded bytes are written a second time, now into the MediaStore
                    // row.
                    row.write(bytes);
                } finally {
                    row.close();
                }
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Uri insertDownloadRecord(final Context context, final String fileName) {
        try {
            File file = AppUtils.getLocalFile(context, fileName);
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            String name = file.getName();
            if (name == null) {
                name = "epod_" + System.currentTimeMillis();
            }
            contentValues.put("_display_name", name);
            String mimeTypeFromExtension = null;
            // The MIME type comes from the lowercased text after the last dot. "report.PDF" gives
            // "pdf" and application/pdf, while an unknown extension or no dot gives
            // application/octet-stream.
            if (!file.isDirectory()) {
                String name2 = file.getName();
                int iLastIndexOf = name2.lastIndexOf('.');
                if (iLastIndexOf >= 0) {
                    String string = name2.substring(iLastIndexOf + 1).toLowerCase();
                    mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(string);
                    if (mimeTypeFromExtension == null) {
                        mimeTypeFromExtension = "application/octet-stream";
                    }
                } else {
                    mimeTypeFromExtension = "application/octet-stream";
                }
            }
            // mimeTypeFromExtension is null only for a directory, which falls back to
            // application/pdf.
            contentValues.put("mime_type", mimeTypeFromExtension == null ? "application/pdf" : mimeTypeFromExtension);
            // File.length returns 0 for a file that does not exist, so the row then records size
            // 0.
            contentValues.put("_size", Long.valueOf(file.length()));
            // Returns the new row's URI, or null if the resolver rejects the insert.
            return contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
