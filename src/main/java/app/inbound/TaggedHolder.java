/*
 * Holds one shared value field and plays one of many callback roles over it, chosen when the
 * holder is built. Each constructor sets kind and value, and each method casts value to the type
 * its role expects: an Activity, DrawerLayout, navigation view, content builder, remote config,
 * Type, List or crash controller. Only a, invoke and toString branch on kind; every other method
 * assumes value already has its type, so calling a method meant for another role throws
 * ClassCastException. fetchAndActivate chains a config fetch and registers a kind-22 holder
 * wrapping this one, whose onComplete then reads the remote config through the nested value.
 */
package app.inbound;

import P.H_2;
import P.a0_2;
import P.x0;
import P.z0_2;

import checks.Preconditions;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.internal.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.SessionEvent;
import com.melmemex.software.pepsico_vb.OrderActivity;
import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.ResetPassword;
import com.melmemex.software.pepsico_vb.TePodActivity;

import j1.N_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared callback holder; {@code kind} selects which role it plays for the wrapped {@code value}.
 */
public class TaggedHolder implements A1.a_2, C1.i_2, M1.a_2, P.x_2, k.j_2, OnSuccessListener, P.d_2, com.google.gson.internal.k_2, Q.w_2, f.b_2, OnCompleteListener, s0.j_2, h2.a_2, gmsapi.RemoteInvocation, V0.n_2 {
    /**
     * Fixed at construction; besides picking branches in a, invoke and toString, it decides in the
     * one-argument constructor whether remote config setup runs.
     */
    public final int kind;
    /**
     * The only state the roles share; it is public and mutable, and kind 4 leaves it null.
     */
    public Object value;
    public static TaggedHolder instance;

    /**
     * Builds one kind-0 holder on first use, and kind 0 takes the constructor's default branch, so
     * that first call also fetches the "firebase" remote config and loads its XML defaults;
     * synchronized keeps two threads from doing this twice.
     */
    public static synchronized TaggedHolder getInstance() {
        if (instance == null) {
            instance = new TaggedHolder(0);
        }
        return instance;
    }

    @Override
    public void a(Object listener) {
        // Kind 27 delivers the held DeviceOrientation to an orientation listener; every other kind
        // treats value as LocationAvailability for a LocationCallback.
        switch (kind) {
            case 27:
                ((DeviceOrientationListener) listener).onDeviceOrientationChanged((DeviceOrientation) value);
                return;
            default:
                ((LocationCallback) listener).onLocationAvailability((LocationAvailability) value);
                return;
        }
    }

    @Override
    public void b(int flags) {
        // Nothing happens when the activity has no action bar.
        ActionBar actionBar = ((Activity) value).getActionBar();
        if (actionBar != null) f.d_2.a(actionBar, flags);
    }

    @Override
    public P.g c() {
        return new P.g(new V2.c_2(((ContentInfo.Builder) value).build()));
    }

    @Override
    public void d(Drawable indicator, int contentDescRes) {
        // Both calls are skipped together when the activity has no action bar.
        ActionBar actionBar = ((Activity) value).getActionBar();
        if (actionBar != null) {
            f.d_2.b(actionBar, indicator);
            f.d_2.a(actionBar, contentDescRes);
        }
    }

    @Override
    public boolean e(View drawerView) {
        DrawerLayout drawerLayout = (DrawerLayout) value;
        // The drawer is closed only when it is open and its lock mode is not 2; the
        // return value reports whether a close was issued.
        if (DrawerLayout.isDrawerOpen(drawerView) && drawerLayout.getDrawerLockMode(drawerView) != 2) {
            drawerLayout.closeDrawer(drawerView);
            return true;
        }
        return false;
    }

    @Override
    public Context f() {
        // Falls back to the activity itself when there is no action bar, so s can still resolve
        // theme attributes.
        Activity activity = (Activity) value;
        ActionBar bar = activity.getActionBar();
        return bar != null ? bar.getThemedContext() : activity;
    }

    @Override
    public Drawable s() {
        // Looks up homeAsUpIndicator through the actionBarStyle default of the context from f; the
        // drawable may be null if the theme defines none, and recycle must follow the read because
        // TypedArray instances are pooled.
        TypedArray attributes = f().obtainStyledAttributes(
                null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable result = attributes.getDrawable(0);
        attributes.recycle();
        return result;
    }

    @Override
    public z0_2 g(View view, z0_2 insets) {
        // The four insets are stored into navView.k as left=b, top=d, right=c, bottom=a, and the
        // Rect is created on first use only.
        I1.v_2 navView = (I1.v_2) value;
        if (navView.k == null) navView.k = new Rect();
        navView.k.set(insets.b(), insets.d(), insets.c(), insets.a());

        I1.s_2 presenter = ((NavigationView) navView).presenter;
        int topInset = insets.d();
        // The header's top padding is recomputed only when the top inset changes, getting the
        // inset only if presenter.k has no children and E is set; with inset 24, an empty k and E
        // true the padding is 24, and with one child in k it is 0.
        if (presenter.G != topInset) {
            presenter.G = topInset;
            int padding = presenter.k.getChildCount() == 0 && presenter.E ? presenter.G : 0;
            View header = presenter.j;
            header.setPadding(0, padding, 0, header.getPaddingBottom());
        }
        // The bottom padding follows insets.a on every call, outside the change check.
        View header = presenter.j;
        header.setPadding(0, header.getPaddingTop(), 0, insets.a());
        a0_2.b(presenter.k, insets);

        x0 compat = insets.a;
        navView.setWillNotDraw(compat.j().equals(G.c_2.e) || navView.j == null);
        H_2.k(navView);
        // Returns what compat.c() produces rather than the incoming insets object.
        return compat.c();
    }

    @Override
    public void j(Bundle extras) {
        // j, k and u each hand the held ContentInfo.Builder and their argument to a static helper
        // in C.z_2.
        C.z_2.k((ContentInfo.Builder) value, extras);
    }

    @Override
    public void k(Uri linkUri) {
        C.z_2.j((ContentInfo.Builder) value, linkUri);
    }

    @Override
    public boolean l() {
        ActionBar actionBar = ((Activity) value).getActionBar();
        // 4 is ActionBar.DISPLAY_HOME_AS_UP, so this reports whether the up affordance is enabled,
        // and false when there is no action bar.
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    @Override
    public void m() {
        ((CallbackTarget) value).handleCallback();
    }

    /**
     * Forwards each bundle to the analytics connector under fixed origin and event name strings.
     */
    @Override
    public void h(Bundle bundle) {
        ((AnalyticsConnector) value).logEvent("clx", "_ae", bundle);
    }

    @Override
    public boolean i(k.l_2 menuBuilder, MenuItem item) {
        // Nothing is handled when no listener is set, and the listener is cast to OrderActivity.
        // resetPwd opens ResetPassword and returns true; pod opens TePodActivity with custom
        // transitions but still returns false, as do all other items.
        K1.b_2 listener = ((NavigationView) value).listener;
        if (listener != null) {
            OrderActivity orderActivity = (OrderActivity) listener;
            if (item.getItemId() == R.id.resetPwd) {
                orderActivity.startActivity(new Intent(orderActivity, ResetPassword.class));
                return true;
            }
            if (item.getItemId() == R.id.pod) {
                orderActivity.startActivity(new Intent(orderActivity, TePodActivity.class));
                orderActivity.overridePendingTransition(2130772003, 2130772002);
            }
        }
        return false;
    }

    @Override
    public void r(k.l_2 menuBuilder) {}

    /**
     * j(false) runs only when n accepts the typeface.
     */
    @Override
    public void t(Typeface typeface) {
        I1.b_2 fontTarget = (I1.b_2) value;
        if (fontTarget.n(typeface)) {
            fontTarget.j(false);
        }
    }

    @Override
    public void u(int source) {
        C.z_2.i((ContentInfo.Builder) value, source);
    }

    public void fetchAndActivate(Activity activity) {
        // Does nothing when no remote config is held. Otherwise it takes the fetched-config cache
        // task, continues it on the handler's executor with M0.f_2 and the value 86,400,000 ms (24
        // hours), then adds a D2.h_2 success step.
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) value;
        if (remoteConfig != null) {
            ConfigFetchHandler handler = remoteConfig.fetchHandler;
            Task fetchTask = handler.fetchedConfigsCache.get();
            M0.f_2 continuation = new M0.f_2(handler, 86400000L);
            s1.s_2 task = fetchTask.continueWithTask(handler.executor, continuation).onSuccessTask(new D2.h_2(10));
            // Kind 22 wraps this holder so onComplete can reach the remote config through the nested value.
            TaggedHolder taggedHolder = new TaggedHolder(22, this);
            s1.o completionListener = new s1.o(TaskExecutors.MAIN_THREAD, taggedHolder);
            task.b.a(completionListener);
            V0.l_2 lifecycleFragment = LifecycleCallback.b(activity);
            s1.r_2 stopCallback;
            // Locking the lifecycle fragment makes concurrent callers find and reuse a single
            // TaskOnStopCallback instead of creating two.
            synchronized (lifecycleFragment) {
                stopCallback = (s1.r_2) lifecycleFragment.g(s1.r_2.class, "TaskOnStopCallback");
                if (stopCallback == null) stopCallback = new s1.r_2(lifecycleFragment);
            }
            // Ties the completion listener to the activity's lifecycle fragment through that
            // callback before task.t() is called.
            stopCallback.i(completionListener);
            task.t();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // value must be a RemoteConfigManager, and result is the Boolean outcome passed on to its
        // fetch-and-activate handler.
        RemoteConfigManager._lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$0((RemoteConfigManager) value, (Boolean) result);
    }

    @Override
    public Object n() {
        // Creates an empty EnumSet from a parameterized type: for EnumSet<TimeUnit> it returns
        // EnumSet.noneOf(TimeUnit.class), while a raw EnumSet or a type-variable or wildcard
        // argument ends in JsonIOException.
        Type type = (Type) value;
        if (type instanceof ParameterizedType) {
            Type eleType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (eleType instanceof Class) {
                return EnumSet.noneOf((Class) eleType);
            }
        }
        throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    @Override
    public void onComplete(Task task) {
        // Failed fetches are ignored. value here is the outer holder built by fetchAndActivate, so
        // the remote config sits one level down, and both caches must finish before K0.b_2 runs on
        // the config's executor.
        if (!task.isSuccessful()) return;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) ((TaggedHolder) value).value;
        Task fetchedTask = remoteConfig.fetchedConfigsCache.get();
        Task activatedTask = remoteConfig.activatedConfigsCache.get();
        Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.executor, new K0.b_2(remoteConfig, fetchedTask, activatedTask, 4));
    }

    public void onSessionEvent(SessionEvent sessionEvent) {
        // A null event throws before any transport is created. value is a Provider of
        // TransportFactory, and each event is sent as JSON with default priority.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionEvent, "sessionEvent");
        Provider publisher = (Provider) value;
        ((TransportFactory) publisher.get())
                .getTransport("FIREBASE_APPQUALITY_SESSION", new Encoding("json"), new A2.b_2(8, this))
                .send(new Event(sessionEvent, Priority.DEFAULT));
    }

    @Override
    public void invoke(Object client, Object callback) {
        // Kind 25 removes orientation updates using the registration's key, and a null key makes
        // no call and leaves the task untouched. Other kinds treat value as a list of geofence
        // ids, which must be non-null and non-empty or Preconditions throws.
        tasks.TaskSource task = (tasks.TaskSource) callback;
        locationclient.LocationClient location = (locationclient.LocationClient) client;
        switch (kind) {
            case 25:
                gmsapi.ListenerKey listenerKey = (gmsapi.ListenerKey) ((gmsapi.ListenerRegistration) value).key;
                if (listenerKey != null) {
                    location.removeOrientationUpdates(listenerKey, task);
                }
                break;
            default:
                List list = (List) value;
                Preconditions.checkNotNull(list, "geofence can't be null.");
                Preconditions.checkArgument(!list.isEmpty(), "Geofences must contains at least one id.");
                N_2 request = new N_2(list, null, "");
                location.removeGeofences(request, task);
                break;
        }
    }

    /**
     * Synchronizing on the crash controller makes concurrent uncaught exceptions run one after
     * another. The debug line is written only when the tag is loggable at level 3, Log.DEBUG.
     */
    public void handleUncaughtException(SettingsProvider settingsProvider, Thread faultingThread, Throwable thrownException) {
        CrashlyticsController crashHandler = (CrashlyticsController) value;
        synchronized (crashHandler) {
            String message = "Handling uncaught exception \"" + thrownException + "\" from thread " + faultingThread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The timestamp is taken before the background task is submitted, so it marks when
            // handling began.
            long now = System.currentTimeMillis();
            s1.s_2 task = crashHandler.backgroundWorker.submitTask(new j2.l_2(crashHandler, now, thrownException, faultingThread, settingsProvider));
            try {
                // Blocks until the report task ends, even on the main thread; a timeout or any
                // other exception is logged and not rethrown.
                Utils.awaitEvenIfOnMainThread(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public String toString() {
        // Kind 15 wraps the held string in angle brackets, so "abc" becomes "<abc>"; other kinds
        // use Object.toString.
        switch (this.kind) {
            case 15:
                return "<" + ((String) this.value) + ">";
            default:
                return super.toString();
        }
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kind 2 picks its value by SDK level, and kind 4 leaves value null. Every other kind,
        // including 0 from getInstance, runs the remote config setup, so building any other kind
        // through this constructor has that side effect.
        switch (kind) {
            case 2:
                this.value = Build.VERSION.SDK_INT >= 24 ? new C.p_2() : new A2.f_2(1);
                break;
            case 4:
                break;
            default:
                FirebaseRemoteConfig remoteConfig = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).get("firebase");
                this.value = remoteConfig;
                FirebaseRemoteConfigSettings builder = new FirebaseRemoteConfigSettings();
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(builder);
                // Applies default settings on the config's executor without waiting for the
                // result.
                W2.a_2 settingsCall = new W2.a_2(0, remoteConfig, settings);
                Tasks.call(remoteConfig.executor, settingsCall);
                Context context = remoteConfig.context;
                HashMap defaults = new HashMap<>();
                // Reads key/value entries from the bundled defaults XML.
                try {
                    Resources resources = context.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                    } else {
                        // Collects key/value text pairs and stores a pair when its entry tag
                        // closes. For <entry><key>a</key><value>1</value></entry> the map gets
                        // a=1; an entry missing either part is logged and skipped.
                        XmlPullParser parser = resources.getXml(2131951617);
                        int eventType = parser.getEventType();
                        String currentTag = null;
                        String key = null;
                        String value = null;
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                currentTag = parser.getName();
                            } else if (eventType == XmlPullParser.END_TAG) {
                                if (parser.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        defaults.put(key, value);
                                    } else {
                                        Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                    }
                                    // Clearing both after every entry keeps a half-filled entry
                                    // from merging with the next one.
                                    key = null;
                                    value = null;
                                }
                                // Resetting on any end tag makes text that follows a closing tag
                                // get ignored instead of taken as a key or value.
                                currentTag = null;
                            } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                                switch (currentTag) {
                                    case "key":
                                        key = parser.getText();
                                        break;
                                    case "value":
                                        value = parser.getText();
                                        break;
                                    default:
                                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                        break;
                                }
                            }
                            eventType = parser.next();
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    // A parse error stops the loop, but pairs read before it stay in the map and
                    // are still stored.
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
                }
                ConfigContainer configContainer;
                try {
                    ConfigContainer.Builder containerBuilder = ConfigContainer.newBuilder();
                    containerBuilder.builderConfigsJson = new JSONObject(defaults);
                    configContainer = new ConfigContainer(containerBuilder.builderConfigsJson, containerBuilder.builderFetchTime, containerBuilder.builderAbtExperiments, containerBuilder.builderPersonalizationMetadata);
                } catch (JSONException e) {
                    // When the map cannot become JSON, the constructor leaves with value already
                    // set but no defaults stored.
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                    Tasks.forResult(null);
                    break;
                }
                // Stores the defaults in the config's default cache asynchronously, without
                // waiting for the result.
                remoteConfig.defaultConfigsCache.put(configContainer).onSuccessTask(new D2.h_2(9));
                break;
        }
    }

    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 10 holds what C.z_2.e builds from the clip and flags.
     */
    public TaggedHolder(ClipData clip, int flags) {
        this.kind = 10;
        this.value = C.z_2.e(clip, flags);
    }

    public TaggedHolder(Uri uri, ClipDescription description, Uri linkUri) {
        this.kind = 12;
        // Kind 12 picks its implementation by whether SDK 25 or higher is present.
        this.value = Build.VERSION.SDK_INT >= 25 ? new S.f_2(uri, description, linkUri) : new D0.b_2(uri, description, linkUri, 4);
    }

    public TaggedHolder(EditText editText) {
        this.kind = 21;
        // A null editText throws here, before value is assigned.
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.value = new app.dispatch2.TaggedDispatcher(editText);
    }
}
