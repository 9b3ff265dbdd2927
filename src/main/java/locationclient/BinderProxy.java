/*
 * Thin binder proxy for one remote interface descriptor. zza makes a request parcel headed with
 * the interface token. zzb sends it synchronously and returns the checked reply. zzc does the same
 * and discards the reply.
 */
package locationclient;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel zza() {
        Parcel data = Parcel.obtain();
        // The interface token must come first; the remote stub checks it before reading any
        // arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data (recycled here) and returns the reply, which the caller recycles. */
    public Parcel zzb(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking two-way call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so a returned reply
            // means the call succeeded.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            // RemoteException is checked, so it is wrapped in IllegalStateException; runtime
            // exceptions pass through unchanged.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            // The request parcel is recycled on every path, so callers must not touch it after
            // this call.
            data.recycle();
        }
    }

    public void zzc(int code, Parcel data) {
        zzb(code, data).recycle();
    }
}
