// Stand-in for the Play-services location service (IGoogleLocationManagerService): reads each request back and answers through its callback binder.
package com.google.android.gms.location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzb;

import java.util.ArrayList;
import java.util.List;

import locationclient.LocationReceiver;

public class LocationManagerHost extends Binder {
    public final List<Object> received = new ArrayList<>();
    public int code;
    public Status status = new Status(0, null);
    public Location location;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        this.code = code;
        received.clear();
        IBinder callback = null, listener = null;
        switch (code) {
            case 57 -> read(data, GeofencingRequest.CREATOR, PendingIntent.CREATOR);
            case 74 -> read(data, j1.N_2.CREATOR);
            case 70 -> read(data, zzb.CREATOR, PendingIntent.CREATOR);
            case 72 -> read(data, ActivityTransitionRequest.CREATOR, PendingIntent.CREATOR);
            case 79 -> read(data, PendingIntent.CREATOR, SleepSegmentRequest.CREATOR);
            case 59 -> {
                read(data, LocationRequest.CREATOR, PendingIntent.CREATOR);
                listener = data.readStrongBinder();
            }
            case 87 -> read(data, CurrentLocationRequest.CREATOR);
            case 92 -> {
                read(data, CurrentLocationRequest.CREATOR, LocationReceiver.CREATOR);
                callback = ((LocationReceiver) received.get(1)).callback;
            }
            default -> {
                return super.onTransact(code, data, reply, flags);
            }
        }
        if (callback == null) {
            callback = data.readStrongBinder();
        }
        reply.writeNoException();
        if (code == 87 || code == 92) {
            reply.writeStrongBinder(null);
            answer(callback, "com.google.android.gms.location.internal.ILocationStatusCallback", status, location);
        } else {
            answer(callback, "com.google.android.gms.common.api.internal.IStatusCallback", status);
        }
        // Delivers one location right after the request, where the service keeps sending updates
        // until they are removed.
        if (listener != null && status.isSuccess()) {
            answer(listener, "com.google.android.gms.location.ILocationListener", location);
        }
        return true;
    }

    private void read(Parcel data, Parcelable.Creator<?>... creators) {
        for (Parcelable.Creator<?> creator : creators) {
            received.add(data.readTypedObject(creator));
        }
    }

    private static void answer(IBinder binder, String descriptor, Parcelable... values) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        for (Parcelable value : values) {
            parcel.writeTypedObject(value, 0);
        }
        binder.transact(1, parcel, null, FLAG_ONEWAY);
        parcel.recycle();
    }
}
