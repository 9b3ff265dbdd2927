/*
 * Turns save results into short toasts and answers package questions through one stored context.
 * The one-argument constructor passes the context and its application context through
 * Preconditions.checkNotNull and keeps the application context. The two-argument constructor keeps
 * the given context unchanged. isCallerInstantApp answers for the current binder caller: this
 * process is judged by AppSessionHelper, and any other uid by the package manager, but only when
 * ApiLevels.supportsInstantApps allows it.
 */
package app.imagesave;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;
import android.widget.Toast;

import checks.Preconditions;

import app.imagedialog.SaveCallback;

import java.io.File;

import platform.ApiLevels;

import text.TextUtils2;

public final class ImageSaver implements SaveCallback {
    public final Context appContext;

    public ImageSaver(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }

    @Override // app.imagedialog.SaveCallback
    public void onFileSaved(File file) {
        Toast.makeText(this.appContext, TextUtils2.concat("Image saved in your storage to view, as: ", file.getName()), Toast.LENGTH_SHORT).show();
    }

    @Override // app.imagedialog.SaveCallback
    public void onCancelled() {
        Toast.makeText(this.appContext, "Unable to save this image", Toast.LENGTH_SHORT).show();
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.appContext.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // Binder.getCallingUid gives the uid of the process that sent the incoming call being
        // handled, or this process's own uid when none is, so a direct local call takes the first
        // branch.
        int callingUid = Binder.getCallingUid();
        int myUid = Process.myUid();
        Context context = this.appContext;
        if (callingUid == myUid) {
            return AppSessionHelper.isInstantApp(context);
        }
        if (ApiLevels.supportsInstantApps()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid can return null for a uid it does not know, and that case counts as
            // not an instant app.
            return nameForUid != null && context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    // Keeps the given context as it is instead of switching to the application context.
    public ImageSaver(Context context, boolean unwrapped) {
        // Unlike the one-argument constructor, this one makes no null check.
        this.appContext = context;
    }
}
