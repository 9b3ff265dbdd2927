/*
 * Robolectric tests of TaggedHolder, whose behaviour depends on how it was built: getInstance
 * gives a remote-config holder, and the constructors take a number with a value, or a clip, URI or
 * EditText, after which each test calls the method that this combination serves.
 * TaggedHolder.instance is a shared singleton, and entries put into X2.l_2.b are what a fetch
 * brings back, so both are reset after every test. DefaultsApp swaps in one XML resource so the
 * defaults getInstance loads are known. The drawer and NavigationView tests check framework-level
 * behaviour on their own.
 */
package app.inbound;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.internal.LocationManagerHost;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.internal.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.SessionEvent;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.melmemex.software.pepsico_vb.OrderActivity;
import com.melmemex.software.pepsico_vb.R;

import gmsapi.ListenerKey;
import gmsapi.ListenerRegistration;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import locationclient.LocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        // Reset after each test: entries put by one test would otherwise be fetched by the next,
        // and a holder cached by an earlier getInstance call would be reused.
        X2.l_2.b.clear();
        TaggedHolder.instance = null;
    }

    private static Map<String, String> values(TaggedHolder holder) {
        // The holder from getInstance keeps a FirebaseRemoteConfig as its value, and getAll gives
        // the key-to-value map the tests compare; the cast fails for holders built any other way.
        return ((FirebaseRemoteConfig) holder.value).getAll();
    }

    private static boolean logged(String tag, String text) {
        // ShadowLog records Log calls per tag; a match only needs the text to appear somewhere in
        // one message.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    // The app's defaults XML (0x7f130001) read as one complete and one incomplete entry.
    public static class DefaultsApp extends Application {
        @Override
        public Resources getResources() {
            // Only getXml is overridden; every other lookup goes to a Resources built on the same
            // assets, display metrics and configuration.
            Resources base = super.getResources();
            return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public XmlResourceParser getXml(int id) {
                    // A new parser over the inline XML is made on every call, even for other ids:
                    // the first entry has a key and a value, the second has a key and no value.
                    XmlPullParser xml = Xml.newPullParser();
                    try {
                        xml.setInput(new StringReader("<defaultsMap><entry><key>welcome_text</key><value>Hello</value></entry>"
                                + "<entry><key>min_version</key></entry></defaultsMap>"));
                    } catch (XmlPullParserException e) {
                        throw new IllegalStateException(e);
                    }
                    // XmlResourceParser is an interface the plain pull parser does not implement,
                    // so a dynamic proxy forwards each call by reflection to the parser with the
                    // same arguments; any other id keeps its real resource.
                    return id != 0x7f130001 ? super.getXml(id) : (XmlResourceParser) Proxy.newProxyInstance(
                            DefaultsApp.class.getClassLoader(), new Class<?>[]{XmlResourceParser.class}, (p, m, a) -> m.invoke(xml, a));
                }
            };
        }
    }

    @Test
    @Config(application = DefaultsApp.class)
    public void getInstanceStoresCompleteDefaultsAndDropsIncompleteOnes() {
        // Only the complete entry reaches the values; the key without a value is dropped and
        // logged rather than stored.
        assertEquals(Map.of("welcome_text", "Hello"), values(TaggedHolder.getInstance()));
        assertTrue(logged("FirebaseRemoteConfig", "invalid key and/or value"));
    }

    @Test
    public void fetchAndActivateActivatesWhatTheBackendHolds() {
        // Makes banner part of what the next fetch returns.
        X2.l_2.b.put("banner", "on");
        TaggedHolder holder = TaggedHolder.getInstance();
        holder.fetchAndActivate(Robolectric.setupActivity(OrderActivity.class));
        // Idling lets the queued fetch and activation finish before the value is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("on", values(holder).get("banner"));
    }

    @Test
    public void failedFetchOrStoppedActivityActivatesNothing() {
        X2.l_2.b.put("banner", "on");
        Activity activity = Robolectric.setupActivity(OrderActivity.class);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the fetch fails, so nothing is activated.
        shadowOf(network).setActiveNetworkInfo(null);
        TaggedHolder holder = TaggedHolder.getInstance();
        holder.fetchAndActivate(activity);
        shadowOf(getMainLooper()).idle();
        assertNull(values(holder).get("banner"));

        shadowOf(network).setActiveNetworkInfo(online);
        holder.fetchAndActivate(activity);
        // Stopping the activity after the call but before the looper idles means the result comes
        // back to a stopped activity and is not activated.
        new Instrumentation().callActivityOnStop(activity);
        shadowOf(getMainLooper()).idle();
        assertNull(values(holder).get("banner"));
    }

    @Test
    public void notifiesOrientationOrLocationAvailability() {
        List<Object> seen = new ArrayList<>();
        DeviceOrientation heading = new DeviceOrientation(90f);
        // Kind 27 with a DeviceOrientation reports it to a DeviceOrientationListener, and kind 3
        // with a LocationAvailability reports it to LocationCallback.onLocationAvailability; the
        // list order shows each delivery happens before a returns.
        new TaggedHolder(27, heading).a((DeviceOrientationListener) seen::add);
        LocationAvailability availability = new LocationAvailability(false);
        new TaggedHolder(3, availability).a(new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability a) { seen.add(a); }
        });
        assertEquals(List.of(heading, availability), seen);
    }

    @Test
    public void actionBarDelegateSetsUpIndicatorAndReadsHomeAsUp() {
        Activity activity = Robolectric.setupActivity(OrderActivity.class);
        TaggedHolder delegate = new TaggedHolder(1, activity);
        // The answer follows the action bar's home-as-up flag as it is at call time, since the two
        // calls around the change differ.
        assertFalse(delegate.l());
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
        assertTrue(delegate.l());
        assertSame(activity.getActionBar().getThemedContext(), delegate.f());
        ColorDrawable indicator = new ColorDrawable(0xff0000ff);
        // The drawable becomes the action-bar toolbar's navigation icon, and the string resource
        // becomes its content description.
        delegate.d(indicator, R.string.pod);
        // The framework action bar is found through the android:id/action_bar identifier and read
        // as a Toolbar.
        Toolbar bar = activity.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        assertSame(indicator, bar.getNavigationIcon());
        assertEquals("e-POD", bar.getNavigationContentDescription());
        assertNotNull(delegate.s());
    }

    @Test
    public void buildsContentInfoAndInputContentInfo() {
        ClipData clip = ClipData.newPlainText("order", "42");
        // Built from a clip and a source, the holder collects the link, extras and flags set on
        // it, and c() turns them into the ContentInfo reached through c().a.a.
        TaggedHolder builder = new TaggedHolder(clip, ContentInfo.SOURCE_CLIPBOARD);
        Uri link = Uri.parse("https://portal.example/pod/42");
        Bundle extras = new Bundle();
        extras.putString("sap", "42");
        builder.k(link);
        builder.j(extras);
        builder.u(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        ContentInfo info = builder.c().a.a;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(link, info.getLinkUri());
        assertEquals("42", info.getExtras().getString("sap"));

        Uri image = Uri.parse("content://pod/1");
        // The three-argument form takes a content URI, a description and a link, and records kind
        // 12.
        TaggedHolder input = new TaggedHolder(image, new ClipDescription("pod", new String[]{"image/png"}), link);
        assertEquals(12, input.kind);
        assertEquals(image, ((S.f_2) input.value).a.getContentUri());
    }

    @Test
    public void dismissClosesAnOpenDrawerUnlessLockedOpen() {
        DrawerLayout drawer = new DrawerLayout(app, null);
        View menu = new View(app);
        drawer.addView(menu);
        drawer.openDrawer(menu);
        // Lock mode 2 is DrawerLayout's locked-open mode, so the dismiss action is refused and the
        // drawer stays open; mode 0 unlocks it and dismissal then closes the drawer.
        drawer.setDrawerLockMode(2, menu);
        assertFalse(menu.performAccessibilityAction(AccessibilityNodeInfo.ACTION_DISMISS, null));
        assertTrue(DrawerLayout.isDrawerOpen(menu));
        drawer.setDrawerLockMode(0, menu);
        assertTrue(menu.performAccessibilityAction(AccessibilityNodeInfo.ACTION_DISMISS, null));
        assertFalse(DrawerLayout.isDrawerOpen(menu));
    }

    @Test
    public void navigationViewAppliesWindowInsets() {
        NavigationView nav = new NavigationView(app, null);
        // Insets of 1, 24, 3 and 48 are kept whole in nav.k, the top and bottom become
        // presenter.j's padding, and the top is consumed, so the returned insets report 0 there.
        WindowInsets rest = nav.dispatchApplyWindowInsets(insets(1, 24, 3, 48));
        assertEquals(new Rect(1, 24, 3, 48), nav.k);
        assertEquals(24, nav.presenter.j.getPaddingTop());
        assertEquals(48, nav.presenter.j.getPaddingBottom());
        assertTrue(nav.willNotDraw());
        assertEquals(0, rest.getSystemWindowInsetTop());
        // Once presenter.k holds a child, a new top inset of 30 no longer pads presenter.j.
        nav.presenter.k.addView(new View(app));
        nav.dispatchApplyWindowInsets(insets(0, 30, 0, 0));
        assertEquals(0, nav.presenter.j.getPaddingTop());
    }

    /**
     * Only the system window insets are set, which is the form dispatchApplyWindowInsets is fed
     * above.
     */
    private static WindowInsets insets(int left, int top, int right, int bottom) {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
    }

    @Test
    public void analyticsEventGoesToConnectorAsAe() {
        AnalyticsConnectorImpl connector = new AnalyticsConnectorImpl();
        Bundle params = new Bundle();
        params.putLong("timestamp", 5L);
        // Kind 1 with an analytics connector passes the bundle on as an event; connector.events
        // shows the origin, the name and that the timestamp survives.
        new TaggedHolder(1, connector).h(params);
        Object[] event = connector.events.get(0);
        assertEquals("clx", event[0]);
        assertEquals("_ae", event[1]);
        assertEquals(5L, ((Bundle) event[2]).getLong("timestamp"));
    }

    @Test
    @Config(application = DefaultsApp.class)
    public void fontTargetEnumSetAndRemoteConfigCallbacks() {
        I1.b_2 title = new I1.b_2(new View(app));
        // The typeface passed to t is the one title.a then reports.
        new TaggedHolder(1, title).t(Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, title.a.getTypeface());
        boolean[] called = {false};
        new TaggedHolder(1, (CallbackTarget) () -> called[0] = true).m();
        assertTrue(called[0]);
        // n builds an empty EnumSet when the type names its element enum; the raw EnumSet class
        // names none, so Gson's JsonIOException is expected.
        assertEquals(EnumSet.noneOf(Thread.State.class),
                new TaggedHolder(1, new TypeToken<EnumSet<Thread.State>>() {}.getType()).n());
        assertThrows(JsonIOException.class, () -> new TaggedHolder(1, EnumSet.class).n());
        // The manager wraps the same remote-config instance that getInstance filled with the
        // DefaultsApp defaults, and onSuccess(true) copies its values into allRcConfigMap.
        RemoteConfigManager manager = new RemoteConfigManager((FirebaseRemoteConfig) TaggedHolder.getInstance().value);
        new TaggedHolder(1, manager).onSuccess(true);
        assertEquals("Hello", manager.allRcConfigMap.get("welcome_text"));
    }

    @Test
    public void remoteCallsRemoveGeofencesAndOrientationUpdates() {
        LocationManagerHost host = new LocationManagerHost();
        LocationClient client = new LocationClient(host);
        TaskSource removed = new TaskSource();
        // Kind 0 with a list of ids sends a removal carrying that list to the client's host and
        // completes the task source successfully.
        new TaggedHolder(0, List.of("depot")).invoke(client, removed);
        assertEquals(List.of("depot"), ((j1.N_2) host.received.get(0)).a);
        assertTrue(removed.task.isSuccessful());
        // The string is only the assertion's failure message; assertThrows checks the exception
        // type, not its text. An empty id list is rejected.
        assertThrows("Geofences must contains at least one id.", IllegalArgumentException.class,
                () -> new TaggedHolder(0, List.of()).invoke(client, new TaskSource()));

        Object listener = new Object();
        TaskSource unregistered = new TaskSource();
        // Kind 25 with a registration whose key is set completes the task with FALSE; with a null
        // key the task source is never completed.
        new TaggedHolder(25, new ListenerRegistration(listener, Runnable::run, new ListenerKey(listener, "orientation")))
                .invoke(client, unregistered);
        assertEquals(Boolean.FALSE, unregistered.task.getResult());
        TaskSource untouched = new TaskSource();
        new TaggedHolder(25, new ListenerRegistration(listener, Runnable::run, null)).invoke(client, untouched);
        assertFalse(untouched.task.isComplete());
    }

    @Test
    public void sessionEventCrashReportToStringAndEditText() {
        TransportFactory transport = new TransportFactory();
        // A Provider supplies the transport factory, and the session event is queued as one string
        // with its name, encoding label and JSON body.
        new TaggedHolder(1, (Provider) () -> transport).onSessionEvent(new SessionEvent("SESSION_START", "s1"));
        assertEquals("FIREBASE_APPQUALITY_SESSION json DEFAULT {\"eventType\":\"SESSION_START\",\"sessionId\":\"s1\"}",
                transport.queued.get(0));

        CrashlyticsController crashes = new CrashlyticsController();
        TaggedHolder handler = new TaggedHolder(1, crashes);
        Thread worker = new Thread("sync");
        // Two crashes on the same thread leave one fatal report, and that report is for the second
        // exception.
        handler.handleUncaughtException(new SettingsProvider(1), worker, new IllegalStateException("first"));
        handler.handleUncaughtException(new SettingsProvider(1), worker, new IllegalStateException("second"));
        assertEquals(1, crashes.fatalReports.size());
        assertTrue(crashes.fatalReports.get(0).endsWith(" sync java.lang.IllegalStateException: second"));
        // A null settings provider does not throw out of the handler; the error is logged under
        // the FirebaseCrashlytics tag.
        handler.handleUncaughtException(null, worker, new IllegalStateException("third"));
        assertTrue(logged("FirebaseCrashlytics", "Error handling uncaught exception"));

        // Kind 15 with a string prints that string in angle brackets.
        assertEquals("<abc>", new TaggedHolder(15, "abc").toString());
        EditText edit = new EditText(app);
        // The EditText constructor puts the field into an app.dispatch2.TaggedDispatcher as
        // primary; null is rejected with a NullPointerException, the string again being only the
        // failure message.
        assertSame(edit, ((app.dispatch2.TaggedDispatcher) new TaggedHolder(edit).value).primary);
        assertThrows("editText cannot be null", NullPointerException.class, () -> new TaggedHolder((EditText) null));
    }
}
