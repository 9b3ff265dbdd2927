package app.dispatch2;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.location.*;
import com.google.android.gms.location.internal.LocationManagerHost;
import com.google.android.gms.common.api.Status;

import common.ApiFeature;
import gmsapi.StatusCallback;
import locationclient.LocationClient;
import locationclient.LocationReceiver;
import locationclient.RecognitionClient;
import tasks.CancelListener;
import tasks.CancelToken;
import tasks.TaskSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationInvokeTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final LocationManagerHost host = new LocationManagerHost();
    private final PendingIntent pi = PendingIntent.getBroadcast(ctx, 1, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
    private final CurrentLocationRequest current = new CurrentLocationRequest(100, 5000L, 2, 60000L, false, 0, null);
    private final List<CancelListener> cancels = new ArrayList<>();
    private final CancelToken token = new CancelToken() {
        public CancelToken onCanceledRequested(CancelListener l) { cancels.add(l); return this; }
        public boolean isCancellationRequested() { return false; }
    };

    private TaskSource call(TaggedDispatcher td, Object client) {
        TaskSource source = new TaskSource();
        td.invoke(client, source);
        return source;
    }

    @Test
    public void recognitionCallsReachTheService() {
        RecognitionClient client = new RecognitionClient(host);
        assertTrue(call(new TaggedDispatcher(6, new ActivityTransitionRequest(3), pi), client).task.isSuccessful());
        assertEquals(72, host.code);
        assertEquals(List.of(new ActivityTransitionRequest(3), pi), host.received);
        assertTrue(call(new TaggedDispatcher(new locationclient.SleepClient(), pi, new SleepSegmentRequest(1)), client).task.isSuccessful());
        assertEquals(79, host.code);
        assertEquals(List.of(pi, new SleepSegmentRequest(1)), host.received);
        host.status = new Status(13, "ERROR");
        TaskSource failed = call(new TaggedDispatcher(8, new zzb(30000L), pi), client);
        assertEquals(70, host.code);
        assertEquals(new zzb(30000L), host.received.get(0));
        assertEquals("13: ERROR", failed.task.getException().getMessage());
        assertThrows("activityTransitionRequest must be specified.", NullPointerException.class,
                () -> call(new TaggedDispatcher(6, null, pi), client));
    }

    @Test
    public void locationCallsReachTheService() {
        LocationClient client = new LocationClient(host);
        LocationRequest request = new LocationRequest.Builder(100, 1000L).build();
        assertTrue(call(new TaggedDispatcher(10, pi, request), client).task.isSuccessful());
        assertEquals(59, host.code);
        assertEquals(List.of(request, pi), host.received);
        assertTrue(call(new TaggedDispatcher(11, new GeofencingRequest("home"), pi), client).task.isSuccessful());
        assertEquals(57, host.code);
        assertEquals(List.of(new GeofencingRequest("home"), pi), host.received);
    }

    @Test
    public void currentLocationTakesTheNewestPathOffered() {
        host.location = new Location("fused");
        host.location.setLatitude(52.5);
        TaskSource viaReceiver = call(new TaggedDispatcher(9, current, token), new LocationClient(host, zzo.zzj));
        assertEquals(92, host.code);
        assertEquals(current, host.received.get(0));
        assertEquals(4, ((LocationReceiver) host.received.get(1)).type);
        assertEquals(52.5, ((Location) viaReceiver.task.getResult()).getLatitude(), 0);
        TaskSource viaCallback = call(new TaggedDispatcher(9, current, token), new LocationClient(host, new ApiFeature("get_current_location", 3L)));
        assertEquals(87, host.code);
        assertEquals(52.5, ((Location) viaCallback.task.getResult()).getLatitude(), 0);
        TaskSource viaUpdates = call(new TaggedDispatcher(9, current, token), new LocationClient(host, new ApiFeature("get_current_location", 1L)));
        assertEquals(59, host.code);
        LocationRequest sent = (LocationRequest) host.received.get(0);
        assertTrue(sent.waitForAccurateLocation() && sent.intervalMillis() == 0 && sent.durationMillis() == 5000L);
        assertEquals(52.5, ((Location) viaUpdates.task.getResult()).getLatitude(), 0);
        assertEquals(List.of(components.AppInfoComponent.class, cancelhooks.CancelHook.class, requests.RequestFactory.class),
                cancels.stream().map(Object::getClass).toList());
        host.status = new Status(8, "INTERNAL");
        assertEquals("8: INTERNAL", call(new TaggedDispatcher(9, current, null), new LocationClient(host)).task.getException().getMessage());
        assertEquals("8: INTERNAL", call(new TaggedDispatcher(9, current, null), new LocationClient(host, zzo.zzj)).task.getException().getMessage());
    }

    @Test
    public void callbackBinderChecksTheDescriptor() throws Exception {
        TaskSource source = new TaskSource();
        Parcel wrong = Parcel.obtain(), reply = Parcel.obtain();
        wrong.writeInterfaceToken("other.Interface");
        new StatusCallback(source).transact(1, wrong, reply, 0);
        assertThrows(SecurityException.class, reply::readException);
        assertFalse(source.task.isComplete());
    }
}
