/*
 * Binder stub that bridges location callbacks into the app's tasks and listener registrations. The
 * mode picks both the interface descriptor and how transaction 1 is read. In mode 2 the incoming
 * location goes to the registration. In every other mode a Status and a Location are read, and the
 * Status decides between a location result and a status failure.
 */
package locationclient;

import android.location.Location;
import android.os.Parcel;

import app.rpc.RpcStub;

import com.google.android.gms.common.api.Status;

import gmsapi.ListenerRegistration;
import taskbridge.TaskCompleter;
import tasks.TaskSource;

/**
 * Mode 1: ILocationStatusCallback, transaction 1 carries a Status and a Location for the task
 * source. Mode 2: ILocationListener, transaction 1 carries a Location for the registration.
 */
public class TaskCallbackStub extends RpcStub {
    private final Object target;

    public TaskCallbackStub(int mode, Object target) {
        // Any mode other than 1 selects the listener descriptor, while dispatchOther below treats
        // every mode other than 2 as the status callback.
        super(mode == 1 ? "com.google.android.gms.location.internal.ILocationStatusCallback"
                : "com.google.android.gms.location.ILocationListener", mode);
        this.target = target;
    }

    @Override
    public boolean dispatchRequest(int code, Parcel data, Parcel reply) {
        // Returns false for every code, so this class handles incoming transactions only in
        // dispatchOther.
        return false;
    }

    @Override
    public boolean dispatchOther(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        if (mode == 2) {
            ((ListenerRegistration) target).deliver(data.readTypedObject(Location.CREATOR));
            return true;
        }
        // The Status is read before the Location because that is their order in the parcel.
        Status status = data.readTypedObject(Status.CREATOR);
        Location location = data.readTypedObject(Location.CREATOR);
        if (status.isSuccess()) {
            ((TaskSource) target).setResult(location);
        } else {
            // On failure the Location is still read, but it is dropped; TaskCompleter receives the
            // Status instead.
            new TaskCompleter((TaskSource) target).setResult(status);
        }
        return true;
    }
}
