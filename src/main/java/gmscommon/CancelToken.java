/*
 * Marker binder interface with no methods of its own declared.
 */
package gmscommon;

import android.os.IInterface;

public interface CancelToken extends IInterface {
}
