/*
 * Binder stub for a status callback. When the remote side sends transaction 1, it reads a Status
 * from the data parcel and hands it to a TaskCompleter bound to the caller's task source.
 * LocationClient passes a new instance with each geofence and update request.
 */
package gmsapi;

import android.os.Parcel;

import app.rpc.RpcStub;

import com.google.android.gms.common.api.Status;

import taskbridge.TaskCompleter;
import tasks.TaskSource;

/** IStatusCallback stub: transaction 1 carries the Status of the request. */
public class StatusCallback extends RpcStub {
    private final TaskCompleter completer;

    public StatusCallback(TaskCompleter completer) {
        // Mode 0 is passed to the base stub; the descriptor must match the one the remote side
        // calls.
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.completer = completer;
    }

    public StatusCallback(TaskSource source) {
        this(new TaskCompleter(source));
    }

    @Override
    public boolean dispatchRequest(int code, Parcel data, Parcel reply) {
        // Any other transaction code is refused with false and leaves the task source untouched.
        if (code != 1) {
            return false;
        }
        // readTypedObject reads a presence flag first, so a null Status is passed on as null.
        completer.setResult(data.readTypedObject(Status.CREATOR));
        return true;
    }
}
