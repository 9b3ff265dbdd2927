/*
 * Callback that hands a single Bundle result back to its implementer.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleResultListener {
    void onResult(Bundle bundle);
}
