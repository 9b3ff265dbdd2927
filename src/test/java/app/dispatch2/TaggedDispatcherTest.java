/*
 * Exercises the many behaviors one TaggedDispatcher class takes on, depending on its constructor
 * arguments. These cover settings headers and parameters, slot and span bookkeeping, layout info
 * records, view bounds searches and card padding. They also cover action mode wrapping, analytics
 * routing, stack trace trimming, marker files, task chaining, and location and activity
 * recognition calls. Most cases build the dispatcher from an integer kind and one or two objects,
 * then check outputs or side effects on shared fakes.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import actionmode.*;
import android.app.*;
import android.content.*;
import android.location.Location;
import android.os.*;
import android.util.SparseIntArray;
import android.view.*;
import android.widget.*;
import androidx.cardview.widget.CardView;
import app.callbacks.*;
import app.executor.DirectExecutor;
import arraycollections.*;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.*;
import com.google.android.gms.location.internal.LocationManagerHost;
import common.ApiFeature;
import crashcommon.*;
import emoji.*;
import gmsapi.*;
import http.HttpResponse;
import java.io.File;
import java.util.*;
import java.util.concurrent.TimeUnit;
import locationclient.*;
import menus.ActionMenu;
import network.HttpGetRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import persistence.FileStore;
import recycler.*;
import settings.*;
import solver.GoalVariable;
import stacktrace.StackTraceTrimmer;
import tasks.*;
import viewcompat.ItemInfo;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherTest {
  private final Context ctx = RuntimeEnvironment.getApplication();
  /**
   * Shared fake that records the last call code and the arguments received, and answers with a
   * preset status or location.
   */
  private final LocationManagerHost host = new LocationManagerHost();
  private final PendingIntent pi = PendingIntent.getBroadcast(ctx, 1, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);

  /**
   * Runs the dispatcher against a client and returns the source it completes, so tests read the
   * outcome from source.task.
   */
  private TaskSource call(TaggedDispatcher td, Object client) {
    TaskSource source = new TaskSource();
    td.invoke(client, source);
    return source;
  }

  /**
   * Formats the dispatcher's int array for a whole-array comparison.
   */
  private static String str(Object primary) {
    return Arrays.toString((int[]) primary);
  }

  @Test
  public void settingsRequest() {
    SettingsRequest req = new SettingsRequest();
    req.googleAppId = "app-1";
    req.buildVersion = "7";
    req.source = 4;
    // An install id provider is needed for the installation id header, which is checked only by
    // its 36-character length.
    req.installIdProvider = new InstallIdProvider(ctx);
    HttpGetRequest get = new HttpGetRequest("u", null);
    TaggedDispatcher.putCrashlyticsHeaders(get, req);
    assertEquals("app-1", get.headers.get("X-CRASHLYTICS-GOOGLE-APP-ID"));
    assertEquals(36, get.headers.get("X-CRASHLYTICS-INSTALLATION-ID").length());
    // A null field such as the device model is left out of the headers.
    assertFalse(get.headers.containsKey("X-CRASHLYTICS-DEVICE-MODEL"));
    // The TreeMap sorts the keys for a stable string. A null display version stays in the map, and
    // instance appears only once instanceId is set.
    assertEquals("{build_version=7, display_version=null, source=4}", new TreeMap<>(TaggedDispatcher.createVersionParams(req)).toString());
    req.instanceId = "i9";
    assertEquals("i9", TaggedDispatcher.createVersionParams(req).get("instance"));
    TaggedDispatcher td = new TaggedDispatcher("u", new requests.RequestFactory(27));
    // A 203 body is parsed as JSON; a 204 response and an unparseable body both give null.
    assertEquals(3, td.parseSettingsResponse(new HttpResponse(203, "{\"ttl\":3}")).optInt("ttl"));
    assertNull(td.parseSettingsResponse(new HttpResponse(204, "{}")));
    assertNull(td.parseSettingsResponse(new HttpResponse(200, "not json")));
  }

  @Test
  public void rowIndexAndClearSparse() {
    // The asserted pairs are (5, 2) giving 2 and (3, 0) giving 4.
    assertEquals(2, TaggedDispatcher.computeRowIndex(5, 2));
    assertEquals(4, TaggedDispatcher.computeRowIndex(3, 0));
    // Kind 19 backs primary with a SparseIntArray, which clearSparse empties.
    TaggedDispatcher td = new TaggedDispatcher(19);
    ((SparseIntArray) td.primary).put(3, 7);
    td.clearSparse();
    assertEquals(0, ((SparseIntArray) td.primary).size());
  }

  @Test
  public void itemInfoStore() {
    TaggedDispatcher td = new TaggedDispatcher(22);
    ItemHolder a = new ItemHolder(), b = new ItemHolder();
    ItemInfo pre = new ItemInfo(), post = new ItemInfo();
    // Flag 8 marks post-layout info and flag 4 pre-layout info. Popping a flag that is not set
    // gives null, and a popped flag is cleared.
    td.addPostLayoutInfo(a, post);
    assertNull(td.popInfo(a, 4));
    assertSame(post, td.popInfo(a, 8));
    assertNull(td.popInfo(a, 8));
    td.addPostLayoutInfo(b, post);
    InfoRecord record = (InfoRecord) ((SimpleMap) td.primary).getOrDefault(b, null);
    // Adding bits 1 and 4 to 8 gives 13; clearPreFlag removes bit 1 only, leaving 12.
    record.flags |= 1 | 4;
    record.preInfo = pre;
    td.clearPreFlag(b);
    assertEquals(12, record.flags);
    assertSame(pre, td.popInfo(b, 4));
    // Asking for two flags at once is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> td.popInfo(b, 8 | 2));
    SparseMap old = (SparseMap) td.secondary;
    old.put(1, a);
    old.put(2, b);
    // removeHolder drops b from the secondary map and resets its record, so flags return to 0 and
    // nothing remains to pop.
    td.removeHolder(b);
    assertEquals(1, old.size());
    assertSame(a, old.valueAt(0));
    assertNull(td.popInfo(b, 8));
    assertEquals(0, record.flags);
  }

  @Test
  public void spanLookup() {
    List<SpanItem> items = new ArrayList<>();
    for (int p : new int[] {2, 5, 7}) {
      items.add(new SpanItem());
      items.get(items.size() - 1).position = p;
    }
    // Kind 3 takes the span list, whose positions move as slots are inserted and removed.
    TaggedDispatcher td = new TaggedDispatcher(3, null, items);
    // With no slot array yet, dropFrom reports -1.
    assertEquals(-1, td.dropFrom(0));
    // ensureSize(3) gives 11 slots, and ensureSize(30) later gives 44, so capacity may exceed the
    // size asked for.
    td.ensureSize(3);
    int[] slots = (int[]) td.primary;
    for (int i = 0; i < slots.length; i++) slots[i] = i;
    // insertSlots(1, 2) shifts slots from index 1 right by two and fills the gap with -1; the span
    // at 2 moves to 4.
    td.insertSlots(1, 2);
    assertEquals("[0, -1, -1, 1, 2, 3, 4, 5, 6, 7, 8]", str(td.primary));
    assertEquals(4, items.get(0).position);
    // removeAndShift(3, 2) deletes slots 3 and 4, pulls the rest left and pads the end with -1. It
    // also drops the span at 4, leaving two spans.
    td.removeAndShift(3, 2);
    assertEquals("[0, -1, -1, 3, 4, 5, 6, 7, 8, -1, -1]", str(td.primary));
    assertEquals(2, items.size());
    // dropFrom(3) returns 6 and clears slots 3 to 5. dropFrom(7) then returns the array length,
    // 11, and leaves no spans.
    assertEquals(6, td.dropFrom(3));
    assertEquals("[0, -1, -1, -1, -1, -1, 6, 7, 8, -1, -1]", str(td.primary));
    assertEquals(11, td.dropFrom(7));
    assertTrue(items.isEmpty());
    items.add(new SpanItem());
    items.get(0).position = 20; // shifted past the array's end
    // A span beyond the array still yields the array length.
    assertEquals(11, td.dropFrom(8));
    td.ensureSize(30);
    assertEquals(44, ((int[]) td.primary).length);
  }

  @Test
  public void viewBounds() {
    View[] kids = new View[3];
    for (int i = 0; i < 3; i++) {
      kids[i] = new View(ctx);
      // The children span -20 to 40, 40 to 100 and 100 to 160 against a parent of 0 to 100, so
      // only the middle one lies fully inside.
      kids[i].layout(0, i * 60 - 20, 10, i * 60 + 40);
    }
    TaggedDispatcher td = new TaggedDispatcher(new BoundsCallback() {
      public int getParentStart() { return 0; }
      public int getParentEnd() { return 100; }
      public int getChildStart(View v) { return v.getTop(); }
      public int getChildEnd(View v) { return v.getBottom(); }
      public View getChildAt(int i) { return kids[i]; }
    });
    assertFalse(td.isChildVisible(kids[0]));
    assertTrue(td.isChildVisible(kids[1]));
    // 24579 is 0x6003: childStart >= parentStart and childEnd <= parentEnd. Searching down from 2,
    // child 2 fails the end test and child 1 passes.
    assertSame(kids[1], td.findViewInBounds(2, -1, 24579, 0));
    // With no preferred flags, the last child meeting the acceptable flags is returned. 1 << 8
    // asks for childEnd > parentStart, which all three meet, so the search ending at 0 returns
    // child 0.
    assertSame(kids[0], td.findViewInBounds(2, -1, 0, 1 << 8));
    // 4 << 4 asks for childStart < parentEnd. Children 0 and 1 meet it, and the forward search
    // returns the later one, child 1.
    assertSame(kids[1], td.findViewInBounds(0, 3, 0, 4 << 4));
    // An empty range, from 1 to 1, finds nothing.
    assertNull(td.findViewInBounds(1, 1, 24579, 1 << 8));
  }

  @Test
  public void cardPadding() {
    CardView card = new CardView(ctx);
    card.mContentPadding.set(4, 4, 4, 4);
    // The shadow bounds take the four values as given, and the padding adds the content padding of
    // 4: left 8 + 4 = 12, bottom 3 + 4 = 7.
    new TaggedDispatcher(5, null, card).setCardPadding(8, 1, 2, 3);
    assertEquals(new android.graphics.Rect(8, 1, 2, 3), card.mShadowBounds);
    assertEquals(12, card.getPaddingLeft());
    assertEquals(7, card.getPaddingBottom());
  }

  @Test
  public void actionModeWrapper() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<String> calls = new ArrayList<>();
    ActionModeHandle mode = new ActionModeHandle() {};
    ActionModeListener wrapped = new ActionModeListener() {
      public boolean onCreateActionMode(ActionModeHandle m, ActionMenu menu) { return calls.add("create"); }
      public boolean onPrepareActionMode(ActionModeHandle m, Menu menu) { return calls.add("prepare"); }
      public boolean onActionItemClicked(ActionModeHandle m, MenuItem i) { return calls.add("click"); }
      public void onDestroyActionMode(ActionModeHandle m) { calls.add("destroy"); }
    };
    DelegateHost host = new DelegateHost();
    host.window = activity.getWindow();
    host.subDecor = activity.findViewById(android.R.id.content);
    host.actionModeView = new View(activity);
    host.subDecor.addView(host.actionModeView);
    host.actionMode = mode;
    // The app callback records finished only when handed this same mode.
    host.appCallback = m -> calls.add(m == mode ? "finished" : "?");
    TaggedDispatcher td = new TaggedDispatcher(5, wrapped, host);
    // Create, prepare and click are forwarded to the wrapped listener and return its true.
    assertTrue(td.onCreateActionMode(mode, new ActionMenu()) && td.onPrepareActionMode(mode, null) && td.onActionItemClicked(mode, null));
    td.onDestroyActionMode(mode);
    assertNull(host.actionMode);
    // Idling the main looper lets the fade-out finish. The view must end GONE at alpha 0, with the
    // host's fade animation cleared.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(View.GONE, host.actionModeView.getVisibility());
    assertEquals(0f, host.actionModeView.getAlpha(), 0f);
    assertNull(host.fadeAnimation);
    // The wrapped destroy runs before the app callback receives the finished mode.
    assertEquals(List.of("create", "prepare", "click", "destroy", "finished"), calls);
  }

  @Test
  public void analyticsRouting() {
    // Level 3 is DEBUG, so the debug line for the skipped event is captured.
    ShadowLog.setLoggable("FirebaseCrashlytics", 3);
    BreadcrumbRecorder crumbs = new BreadcrumbRecorder();
    TaggedDispatcher td = new TaggedDispatcher(5, new OriginEventLogger(), crumbs);
    // An _ae event with origin clx is only logged. A purchase from app becomes a JSON breadcrumb,
    // and an empty bundle adds nothing.
    td.onAnalyticsEvent(1, event("_ae", "clx"));
    td.onAnalyticsEvent(2, event("purchase", "app"));
    td.onAnalyticsEvent(3, new Bundle());
    assertEquals(List.of("$A$:{\"name\":\"purchase\",\"parameters\":{\"_o\":\"app\"}}"), crumbs.breadcrumbs);
    assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.contains("event _ae")));
  }

  private static Bundle event(String name, String origin) {
    Bundle params = new Bundle(), b = new Bundle();
    params.putString("_o", origin);
    b.putString("name", name);
    b.putBundle("params", params);
    return b;
  }

  @Test
  public void trimStackTraces() {
    StackTraceElement[] trace = new StackTraceElement[1500];
    for (int i = 0; i < trace.length; i++) trace[i] = new StackTraceElement("C", "m" + i, null, i);
    StackTraceTrimmer keep = t -> t, first100 = t -> Arrays.copyOf(t, 100);
    // The trimmers run in order on a trace over 1024 frames; here the second one cuts it to 100.
    assertEquals(100, new TaggedDispatcher(new StackTraceTrimmer[] {keep, first100}).trim(trace).length);
    // When the trimmers leave more than 1024 frames, the result is cut to 1024, with the last
    // frame kept at the end.
    StackTraceElement[] middle = new TaggedDispatcher(new StackTraceTrimmer[] {keep}).trim(trace);
    assertEquals(1024, middle.length);
    assertSame(trace[1499], middle[1023]);
    StackTraceElement[] small = Arrays.copyOf(trace, 5);
    // A five-frame trace comes back as the same array, which shows first100 never ran on it.
    assertSame(small, new TaggedDispatcher(new StackTraceTrimmer[] {first100}).trim(small));
  }

  @Test
  public void createMarker() {
    FileStore store = new FileStore(ctx);
    // The marker file is created in the store's directory.
    new TaggedDispatcher(5, "crash.marker", store).createMarker();
    assertTrue(new File(store.directory, "crash.marker").exists());
    new TaggedDispatcher(5, "gone/x.marker", store).createMarker(); // IOException only logged
    // A null store fails with NullPointerException instead of being logged.
    assertThrows(NullPointerException.class, () -> new TaggedDispatcher(5, "m", null).createMarker());
  }

  @Test
  public void taskSteps() {
    TaskSource source = new TaskSource();
    ListenerRegistration reg = new ListenerRegistration(null, DirectExecutor.INSTANCE, "key");
    TaggedDispatcher access = new TaggedDispatcher(12, reg, source);
    // Kind 12 exposes the registration as its holder and refuses to replace it, throwing
    // IllegalStateException.
    assertSame(reg, access.holder());
    assertThrows(IllegalStateException.class, () -> access.replaceHolder(reg));
    source.setResult("first");
    // complete leaves a result that is already set untouched.
    access.complete();
    assertEquals("first", source.task.getResult());

    TaskSource settings = new TaskSource();
    CrashCore core = new CrashCore(DirectExecutor.INSTANCE), declined = new CrashCore(DirectExecutor.INSTANCE);
    core.unsentReports.pending.add("s1-report");
    declined.unsentReports.pending.add("r");
    // Kind 14 waits for the settings task, so its returned task stays incomplete until the
    // settings arrive.
    TaskHandle sent = new TaggedDispatcher(14, settings.task, core).then(true);
    assertFalse(sent.isComplete());
    settings.setResult(new AppSettings());
    // With true, pending reports are sent and reportsSent completes.
    assertTrue(sent.isSuccessful() && core.reportsSent.task.isComplete());
    assertEquals(List.of("s1-report"), core.unsentReports.sent);
    // With false, pending reports are discarded unsent, yet reportsSent still completes.
    assertTrue(new TaggedDispatcher(14, settings.task, declined).then(false).isSuccessful());
    assertTrue(declined.unsentReports.pending.isEmpty() && declined.unsentReports.sent.isEmpty());
    assertTrue(declined.reportsSent.task.isComplete());
    // Kind 13, with the direct executor and a null argument, finishes successfully.
    assertTrue(new TaggedDispatcher(13, DirectExecutor.INSTANCE, null).then(null).isSuccessful());
  }

  @Test
  public void recognitionCalls() throws Exception {
    RecognitionClient client = new RecognitionClient(host);
    // Each call records its code on the host. Kind 6 sends the transition request and then the
    // intent, under code 72.
    assertTrue(call(new TaggedDispatcher(6, new ActivityTransitionRequest(3), pi), client).task.isSuccessful());
    assertEquals(72, host.code);
    assertEquals(List.of(new ActivityTransitionRequest(3), pi), host.received);
    // The sleep path passes the intent first and then the request, under code 79.
    assertTrue(call(new TaggedDispatcher(new SleepClient(), pi, new SleepSegmentRequest(1)), client).task.isSuccessful());
    assertEquals(79, host.code);
    assertEquals(List.of(pi, new SleepSegmentRequest(1)), host.received);
    // A failing status fails the task with the code-and-message text, here 13: ERROR.
    host.status = new Status(13, "ERROR");
    TaskSource failed = call(new TaggedDispatcher(8, new zzb(30000L), pi), client);
    assertEquals(70, host.code);
    assertEquals("13: ERROR", failed.task.getException().getMessage());
    // A null transition request throws NullPointerException instead of failing the task.
    assertThrows("activityTransitionRequest must be specified.", NullPointerException.class,
        () -> call(new TaggedDispatcher(6, null, pi), client));
    Parcel wrong = Parcel.obtain(), reply = Parcel.obtain();
    wrong.writeInterfaceToken("other.Interface");
    // A transaction with a foreign interface token writes a SecurityException into the reply,
    // which readException rethrows.
    new StatusCallback(failed).transact(1, wrong, reply, 0);
    assertThrows(SecurityException.class, reply::readException);
  }

  @Test
  public void locationCalls() {
    LocationClient client = new LocationClient(host);
    LocationRequest request = new LocationRequest.Builder(100, 1000L).build();
    // Kind 10 sends the request and then the intent under code 59; kind 11 sends the geofencing
    // request and then the intent under code 57.
    assertTrue(call(new TaggedDispatcher(10, pi, request), client).task.isSuccessful());
    assertEquals(59, host.code);
    assertEquals(List.of(request, pi), host.received);
    assertTrue(call(new TaggedDispatcher(11, new GeofencingRequest("home"), pi), client).task.isSuccessful());
    assertEquals(57, host.code);
    assertEquals(List.of(new GeofencingRequest("home"), pi), host.received);
  }

  @Test
  public void currentLocationTakesTheNewestPathOffered() {
    CurrentLocationRequest current = new CurrentLocationRequest(100, 5000L, 2, 60000L, false, 0, null);
    List<CancelListener> cancels = new ArrayList<>();
    CancelToken token = new CancelToken() {
      public CancelToken onCanceledRequested(CancelListener l) { cancels.add(l); return this; }
      public boolean isCancellationRequested() { return false; }
    };
    host.location = new Location("fused");
    host.location.setLatitude(52.5);
    // Client capabilities choose the path. The first client gets code 92 with a receiver of type
    // 4. A get_current_location feature at version 3 gets code 87, and one at version 1 gets
    // location updates under code 59.
    TaskSource viaReceiver = call(new TaggedDispatcher(9, current, token), new LocationClient(host, zzo.zzj));
    assertEquals(92, host.code);
    assertEquals(current, host.received.get(0));
    assertEquals(4, ((LocationReceiver) host.received.get(1)).type);
    assertEquals(host.location, viaReceiver.task.getResult());
    assertEquals(host.location, call(new TaggedDispatcher(9, current, token), new LocationClient(host, new ApiFeature("get_current_location", 3L))).task.getResult());
    assertEquals(87, host.code);
    TaskSource viaUpdates = call(new TaggedDispatcher(9, current, token), new LocationClient(host, new ApiFeature("get_current_location", 1L)));
    assertEquals(59, host.code);
    LocationRequest sent = (LocationRequest) host.received.get(0);
    // The updates path sends a request that waits for an accurate fix, with interval 0 and
    // duration 5000.
    assertTrue(sent.waitForAccurateLocation() && sent.intervalMillis() == 0 && sent.durationMillis() == 5000L);
    assertEquals(host.location, viaUpdates.task.getResult());
    // Each path registers its own cancel listener on the token, in call order.
    assertEquals(List.of(components.AppInfoComponent.class, cancelhooks.CancelHook.class, requests.RequestFactory.class),
        cancels.stream().map(Object::getClass).toList());
    host.status = new Status(8, "INTERNAL");
    // Without a token, a failing status still fails the task with 8: INTERNAL on both paths.
    assertEquals("8: INTERNAL", call(new TaggedDispatcher(9, current, null), new LocationClient(host)).task.getException().getMessage());
    assertEquals("8: INTERNAL", call(new TaggedDispatcher(9, current, null), new LocationClient(host, zzo.zzj)).task.getException().getMessage());
  }

  @Test
  public void emojiEditText() {
    EditText a = new EditText(ctx);
    // Wrapping an EditText installs the dispatcher's secondary object as a text watcher, and also
    // a shared editable factory.
    assertTrue(Shadows.shadowOf(a).getWatchers().contains(new TaggedDispatcher(a).secondary));
    EditableFactory first = EditableFactory.instance;
    assertSame(first, org.robolectric.util.ReflectionHelpers.getField(a, "mEditableFactory"));
    assertEquals("android.text.DynamicLayout$ChangeWatcher", EditableFactory.watcherClass.getName());
    new TaggedDispatcher(new EditText(ctx));
    // A second EditText reuses the same factory instance.
    assertSame(first, EditableFactory.instance);
  }

  @Test
  public void goalVariableToString() {
    GoalVariable v = new GoalVariable("g");
    v.strengths[0] = 1.5f;
    // Each strength is printed followed by a space inside brackets, then the name; a null variable
    // gives [ ] null.
    assertEquals("[ 1.5 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 ] g", new TaggedDispatcher(29, v, null).toString());
    assertEquals("[ ] null", new TaggedDispatcher(29, null, null).toString());
  }

  @Test
  public void scrollIndicators() {
    ScrollView scroll = new ScrollView(ctx);
    View content = new View(ctx), top = new View(ctx), bottom = new View(ctx);
    content.setMinimumHeight(500);
    scroll.addView(content);
    scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    scroll.layout(0, 0, 100, 200);
    DialogController owner = new DialogController();
    owner.scrollContainer = scroll;
    owner.listContainer = content;
    // At scroll 0, with 500 px of content in a 200 px view, only the bottom indicator shows.
    new ViewActionRunnable(owner, top, bottom, 0).run();
    assertEquals(List.of(View.INVISIBLE, View.VISIBLE), List.of(top.getVisibility(), bottom.getVisibility()));
    scroll.scrollTo(0, 300);
    // Scrolled to the end at 300, the top indicator shows, and a null bottom indicator is
    // tolerated.
    new ViewActionRunnable(owner, top, null, 0).run();
    assertEquals(View.VISIBLE, top.getVisibility());
    // Mode 1 hides both indicators here.
    new ViewActionRunnable(owner, top, bottom, 1).run();
    assertEquals(List.of(View.INVISIBLE, View.INVISIBLE), List.of(top.getVisibility(), bottom.getVisibility()));
  }
}
