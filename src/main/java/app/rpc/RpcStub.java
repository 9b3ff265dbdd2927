package app.rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder stub that checks the interface descriptor of each user
 * transaction before passing it to the handler chosen by {@code mode}.
 */
public abstract class RpcStub extends Binder implements IInterface {
    public final int mode;
    /**
     * Both branches attach the same descriptor, so queryLocalInterface returns this stub for that
     * descriptor whatever mode is.
     */
    public RpcStub(final String descriptor, final int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                attachInterface(this, descriptor);
                break;
            default:
                attachInterface(this, descriptor);
                break;
        }
    }

    /**
     * Handles a transaction when {@code mode} is 0.
     */
    public abstract boolean dispatchRequest(int code, Parcel data, Parcel reply);

    /**
     * Handles a transaction for any other {@code mode}; declines by default.
     */
    public boolean dispatchOther(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        switch (mode) {
            default:
                return this;
        }
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        switch (mode) {
            case 0:
                // Codes above the last user transaction are system transactions handled by Binder.
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    // If Binder declines a system code, the call still reaches the handler,
                    // without the descriptor check.
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // Throws SecurityException when the caller wrote a different descriptor, so
                    // the handler never sees a mismatched parcel.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatchRequest(code, data, reply);
            default:
                // Same checks as mode 0; only the handler differs.
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatchOther(code, data, reply);
        }
    }
}
