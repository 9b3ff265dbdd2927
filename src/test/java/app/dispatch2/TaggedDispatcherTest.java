package app.dispatch2;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import org.robolectric.RuntimeEnvironment;

import actionmode.ActionModeHandle;
import actionmode.ActionModeListener;
import app.callbacks.BreadcrumbRecorder;
import app.callbacks.OriginEventLogger;
import app.executor.DirectExecutor;
import arraycollections.SparseMap;
import crashcommon.CrashCore;
import crashcommon.InstallIdProvider;
import emoji.EditTextWatcher;
import emoji.EditableFactory;
import gmsapi.ListenerRegistration;
import http.HttpResponse;
import menus.ActionMenu;
import network.HttpGetRequest;
import persistence.FileStore;
import recycler.BoundsCallback;
import recycler.ItemHolder;
import recycler.SpanItem;
import settings.AppSettings;
import settings.SettingsRequest;
import solver.GoalVariable;
import stacktrace.StackTraceTrimmer;
import tasks.TaskHandle;
import tasks.TaskSource;
import viewcompat.ItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void settingsRequestHeadersParamsAndResponse() {
        SettingsRequest req = new SettingsRequest();
        req.googleAppId = "app-1";
        req.deviceModel = "Pixel";
        req.buildVersion = "7";
        req.source = 4;
        req.installIdProvider = new InstallIdProvider(ctx);
        HttpGetRequest get = new HttpGetRequest("https://settings.example/x", null);
        TaggedDispatcher.putCrashlyticsHeaders(get, req);
        assertEquals("app-1", get.headers.get("X-CRASHLYTICS-GOOGLE-APP-ID"));
        assertEquals(new InstallIdProvider(ctx).getIds().installId, get.headers.get("X-CRASHLYTICS-INSTALLATION-ID"));
        assertFalse(get.headers.containsKey("X-CRASHLYTICS-OS-BUILD-VERSION"));
        assertEquals("{build_version=7, display_version=null, source=4}",
                new java.util.TreeMap<>(TaggedDispatcher.createVersionParams(req)).toString());
        req.instanceId = "i9";
        assertEquals("i9", TaggedDispatcher.createVersionParams(req).get("instance"));

        TaggedDispatcher td = new TaggedDispatcher("https://settings.example/x", new requests.RequestFactory(27));
        assertEquals(3, td.parseSettingsResponse(new HttpResponse(203, "{\"ttl\":3}")).optInt("ttl"));
        assertNull(td.parseSettingsResponse(new HttpResponse(204, "{}")));
        assertNull(td.parseSettingsResponse(new HttpResponse(200, "not json")));
        assertThrows(IllegalArgumentException.class, () -> new TaggedDispatcher(null, (requests.RequestFactory) null));
    }

    @Test
    public void rowCountAndClearSparse() {
        assertEquals(2, TaggedDispatcher.computeRowCount(5, 2));
        assertEquals(2, TaggedDispatcher.computeRowCount(4, 2));
        assertEquals(4, TaggedDispatcher.computeRowCount(3, 0));
        TaggedDispatcher td = new TaggedDispatcher(19);
        ((SparseIntArray) td.primary).put(3, 7);
        td.clearSparse();
        assertEquals(0, ((SparseIntArray) td.primary).size());
    }

    @Test
    public void itemInfoStore() {
        TaggedDispatcher td = new TaggedDispatcher(22);
        ItemHolder a = new ItemHolder(), b = new ItemHolder();
        ItemInfo post = new ItemInfo();
        td.addPostLayoutInfo(a, post);
        assertNull(td.popInfo(a, 4));
        assertSame(post, td.popInfo(a, 8));
        assertNull(td.popInfo(a, 8));
        td.addPostLayoutInfo(b, post);
        assertThrows(IllegalArgumentException.class, () -> td.popInfo(b, 8 | 1));
        SparseMap old = (SparseMap) td.secondary;
        old.put(1, a);
        old.put(2, b);
        td.clearPreFlag(b);
        td.removeHolder(b);
        assertEquals(1, old.size());
        assertSame(a, old.valueAt(0));
        assertNull(td.popInfo(b, 8));
    }

    @Test
    public void spanLookup() {
        List<SpanItem> items = new ArrayList<>();
        for (int p : new int[] {2, 5, 7}) {
            SpanItem item = new SpanItem();
            item.position = p;
            items.add(item);
        }
        TaggedDispatcher td = new TaggedDispatcher(3, null, items);
        assertEquals(-1, td.dropFrom(0));
        td.ensureSize(3);
        int[] slots = (int[]) td.primary;
        assertEquals(11, slots.length);
        for (int i = 0; i < slots.length; i++) slots[i] = i;
        td.removeRange(1, 2);
        assertEquals("[0, -1, -1, 1, 2, 3, 4, 5, 6, 7, 8]", Arrays.toString((int[]) td.primary));
        assertEquals(4, items.get(0).position);
        td.removeAndShift(3, 2);
        assertEquals("[0, -1, -1, 3, 4, 5, 6, 7, 8, -1, -1]", Arrays.toString((int[]) td.primary));
        assertEquals(2, items.size());
        assertEquals(6, td.dropFrom(3));
        assertEquals("[0, -1, -1, -1, -1, -1, 6, 7, 8, -1, -1]", Arrays.toString((int[]) td.primary));
        assertEquals(11, td.dropFrom(7));
        assertTrue(items.isEmpty());
        td.ensureSize(30);
        assertEquals(44, ((int[]) td.primary).length);
    }

    @Test
    public void viewBounds() {
        LinearLayout parent = new LinearLayout(ctx);
        View[] kids = new View[3];
        for (int i = 0; i < 3; i++) {
            kids[i] = new View(ctx);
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
        assertSame(kids[1], td.findViewInBounds(0, 3, 24579, 0));
        assertSame(kids[1], td.findViewInBounds(2, -1, 24579, 0));
        assertSame(kids[0], td.findViewInBounds(2, -1, 0, 1 << 8));
        assertSame(kids[1], td.findViewInBounds(0, 3, 0, 4 << 4));
        assertNull(td.findViewInBounds(1, 1, 24579, 1 << 8));
    }

    @Test
    public void cardPadding() {
        CardView card = new CardView(ctx);
        card.l.set(4, 4, 4, 4);
        new TaggedDispatcher(5, null, card).setCardPadding(8, 1, 2, 3);
        assertEquals(new Rect(8, 1, 2, 3), card.m);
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
            public boolean onPrepareActionMode(ActionModeHandle m, android.view.Menu menu) { return calls.add("prepare"); }
            public boolean onActionItemClicked(ActionModeHandle m, android.view.MenuItem i) { return calls.add("click"); }
            public void onDestroyActionMode(ActionModeHandle m) { calls.add("destroy"); }
        };
        DelegateHost host = new DelegateHost();
        host.window = activity.getWindow();
        host.subDecor = activity.findViewById(android.R.id.content);
        host.actionModeView = new View(activity);
        host.subDecor.addView(host.actionModeView);
        host.actionMode = mode;
        host.appCallback = m -> calls.add(m == mode ? "finished" : "?");
        TaggedDispatcher td = new TaggedDispatcher(5, wrapped, host);
        assertTrue(td.onCreateActionMode(mode, new ActionMenu()));
        assertTrue(td.onPrepareActionMode(mode, null));
        assertTrue(td.onActionItemClicked(mode, null));
        td.onDestroyActionMode(mode);
        assertNull(host.actionMode);
        assertNotNull(host.fadeAnimation);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, host.actionModeView.getVisibility());
        assertEquals(0f, host.actionModeView.getAlpha(), 0f);
        assertNull(host.fadeAnimation);
        assertEquals(Arrays.asList("create", "prepare", "click", "destroy", "finished"), calls);
    }

    @Test
    public void analyticsRouting() {
        ShadowLog.setLoggable("FirebaseCrashlytics", 3);
        BreadcrumbRecorder crumbs = new BreadcrumbRecorder();
        TaggedDispatcher td = new TaggedDispatcher(5, new OriginEventLogger(), crumbs);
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
        assertEquals(100, new TaggedDispatcher(new StackTraceTrimmer[] {keep, first100}).trim(trace).length);
        StackTraceElement[] middle = new TaggedDispatcher(new StackTraceTrimmer[] {keep}).trim(trace);
        assertEquals(1024, middle.length);
        assertSame(trace[1499], middle[1023]);
        assertSame(trace[511], middle[511]);
        StackTraceElement[] small = Arrays.copyOf(trace, 5);
        assertSame(small, new TaggedDispatcher(new StackTraceTrimmer[] {first100}).trim(small));
    }

    @Test
    public void createMarker() {
        FileStore store = new FileStore(ctx);
        new TaggedDispatcher(5, "crash.marker", store).createMarker();
        assertTrue(new File(store.directory, "crash.marker").exists());
        new TaggedDispatcher(5, "gone/x.marker", store).createMarker(); // IOException only logged
        assertThrows(NullPointerException.class, () -> new TaggedDispatcher(5, "m", null).createMarker());
    }

    @Test
    public void taskSteps() {
        TaskSource source = new TaskSource();
        ListenerRegistration reg = new ListenerRegistration(null, DirectExecutor.INSTANCE, "key");
        TaggedDispatcher access = new TaggedDispatcher(12, reg, source);
        assertSame(reg, access.holder());
        assertThrows(IllegalStateException.class, () -> access.replaceHolder(reg));
        source.setResult("first");
        access.complete();
        assertEquals("first", source.task.getResult());

        TaskSource settings = new TaskSource();
        CrashCore core = new CrashCore(DirectExecutor.INSTANCE);
        core.unsentReports.pending.add("s1-report");
        TaskHandle sent = new TaggedDispatcher(14, settings.task, core).then(true);
        assertFalse(sent.isComplete());
        settings.setResult(new AppSettings());
        assertTrue(sent.isSuccessful());
        assertEquals(List.of("s1-report"), core.unsentReports.sent);
        assertTrue(core.reportsSent.task.isComplete());

        CrashCore declined = new CrashCore(DirectExecutor.INSTANCE);
        declined.unsentReports.pending.add("r");
        assertTrue(new TaggedDispatcher(14, settings.task, declined).then(false).isSuccessful());
        assertTrue(declined.unsentReports.pending.isEmpty() && declined.unsentReports.sent.isEmpty());
        assertTrue(declined.reportsSent.task.isComplete());
        assertTrue(new TaggedDispatcher(13, DirectExecutor.INSTANCE, null).then(null).isSuccessful());
    }

    @Test
    public void emojiEditText() {
        EditText a = new EditText(ctx), b = new EditText(ctx);
        TaggedDispatcher td = new TaggedDispatcher(a);
        assertTrue(td.secondary instanceof EditTextWatcher);
        assertNotNull(EditableFactory.instance);
        assertEquals("android.text.DynamicLayout$ChangeWatcher", EditableFactory.watcherClass.getName());
        EditableFactory first = EditableFactory.instance;
        new TaggedDispatcher(b);
        assertSame(first, EditableFactory.instance);
        a.setText("hi");
        assertEquals("hi", a.getText().toString());
    }

    @Test
    public void goalVariableToString() {
        GoalVariable v = new GoalVariable("g");
        v.strengths[0] = 1.5f;
        assertEquals("[ 1.5 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 ] g", new TaggedDispatcher(29, v, null).toString());
        assertEquals("[ ] null", new TaggedDispatcher(29, null, null).toString());
    }

    @Test
    public void scrollIndicators() {
        ScrollView scroll = new ScrollView(ctx);
        View content = new View(ctx);
        content.setMinimumHeight(500);
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 200);
        DialogController owner = new DialogController();
        owner.scrollContainer = scroll;
        owner.listContainer = content;
        View top = new View(ctx), bottom = new View(ctx);
        new ViewActionRunnable(owner, top, bottom, 0).run();
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        scroll.scrollTo(0, 300);
        new ViewActionRunnable(owner, top, null, 0).run();
        assertEquals(View.VISIBLE, top.getVisibility());
        new ViewActionRunnable(owner, top, bottom, 1).run();
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
    }
}
