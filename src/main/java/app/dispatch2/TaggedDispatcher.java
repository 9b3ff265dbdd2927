/*
 * Bundles many unrelated helpers behind one int kind and two untyped slots, primary and secondary;
 * each constructor fills the slots and each method casts them back to the types its role needs.
 * The roles include building and parsing report-settings requests, keeping pre- and post-layout
 * info records per item holder, and keeping an int array of span positions alongside a list of
 * span items. Others search children by their bounds, forward action-mode callbacks to a host,
 * route analytics events, trim long stack traces, and issue location and activity-recognition
 * service calls. Only toString, then and invoke branch on kind; every other method assumes the
 * slots hold its own types, so calling it on an instance built for another role casts a slot to
 * the wrong type.
 */
package app.dispatch2;

import actionmode.ActionModeHandle;
import actionmode.ActionModeListener;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import app.callbacks.BundleEventListener;
import app.crashlog.Logger;

import arraycollections.SimpleMap;
import arraycollections.SparseMap;

import cancelhooks.CancelHook;

import cardsupport.CardDelegate;

import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzb;
import com.google.android.gms.location.zzo;

import components.AppInfoComponent;

import crashcommon.CrashCore;
import crashcommon.InstallIdProvider;
import crashcommon.ReportAction;

import emoji.EditTextWatcher;
import emoji.EditableFactory;

import gmsapi.ListenerKey;
import gmsapi.ListenerRegistration;
import gmsapi.RemoteInvocation;
import gmsapi.StatusCallback;

import gmscommon.CancelToken;
import checks.Preconditions;
import gmscommon.ServiceClient;

import http.HttpResponse;

import listeners.HolderFactory;

import locationclient.BinderProxy;
import app.executor.DirectExecutor;
import locationclient.ListenerAccess;
import locationclient.LocationClient;
import locationclient.LocationReceiver;
import locationclient.LocationService;
import locationclient.LocationTaskListener;
import locationclient.Parcels;
import locationclient.RecognitionClient;
import locationclient.SleepClient;
import locationclient.TaskCallbackStub;
import locationclient.TaskCancelListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import menus.ActionMenu;

import network.HttpGetRequest;

import org.json.JSONObject;

import persistence.FileStore;

import recycler.BoundsCallback;
import recycler.InfoRecord;
import recycler.ItemHolder;
import recycler.SpanItem;
import recycler.ViewBoundsCheck;

import requests.RequestFactory;

import runtime.Defaults;

import settings.AppSettings;
import settings.SettingsRequest;

import solver.GoalVariable;
import solver.Strings;

import stacktrace.StackTraceTrimmer;

import taskbridge.TaskCompleter;

import tasks.CancelListener;
import tasks.SuccessStep;
import tasks.TaskHandle;
import tasks.TaskSource;

import taskutil.TaskResults;

import trimmers.MiddleTrimmer;

import viewcompat.InsetsDispatcher;
import viewcompat.InsetsHelper;
import viewcompat.ItemInfo;
import viewcompat.PropertyAnimator;

public final class TaggedDispatcher implements CardDelegate,
                                               ActionModeListener,
                                               RemoteInvocation,
                                               ListenerAccess,
                                               SuccessStep,
                                               StackTraceTrimmer
{
  /**
   * Selects the role: toString branches on kind 29, then on kind 13, and invoke on kinds 6 to 10,
   * and any other value takes each switch's default branch.
   */
  public final int kind;
  public Object primary;
  public Object secondary;

  /**
   * Only kinds 16, 17, 19 and 22 get dedicated slot contents; every other kind gets a concurrent
   * map in primary (initial capacity 16, load factor 0.75, concurrency level 10) and a reference
   * queue in secondary.
   */
  public TaggedDispatcher(int kind) {
    this.kind = kind;
    switch (kind) {
      case 16:
        primary = new AtomicInteger();
        secondary = new AtomicInteger();
        return;
      case 17:
        primary = new StringBuilder();
        return;
      case 19:
        // Kind 19 pairs two sparse int arrays; clearSparse empties only the one in primary.
        primary = new SparseIntArray();
        secondary = new SparseIntArray();
        return;
      case 22:
        // Kind 22 sets up what clearPreFlag, removeHolder, addPostLayoutInfo and popInfo use: the
        // holder-to-record map in primary and the sparse holder map in secondary.
        primary = new SimpleMap();
        secondary = new SparseMap();
        return;
      default:
        primary = new ConcurrentHashMap<>(16, 0.75F, 10);
        secondary = new ReferenceQueue<>();
        return;
    }
  }

  /**
   * Leaves primary null; only secondary is set.
   */
  public TaggedDispatcher(int kind, Object obj2) {
    this.kind = kind;
    secondary = obj2;
  }

  public TaggedDispatcher(int kind, Object obj1, Object obj2) {
    this.kind = kind;
    primary = obj1;
    secondary = obj2;
  }

  /**
   * Sets only kind; both slots stay null.
   */
  public TaggedDispatcher(int kind, boolean flag) {
    this.kind = kind;
  }

  public TaggedDispatcher(Context ctx) {
    kind = 4;
    primary = ctx;
    secondary = null;
  }

  /**
   * Attaches a text watcher to the view and keeps it in secondary, then installs one process-wide
   * editable factory on the view.
   */
  public TaggedDispatcher(EditText view) {
    kind = 2;
    primary = view;
    EditTextWatcher watcher = new EditTextWatcher(view);
    secondary = watcher;
    view.addTextChangedListener(watcher);
    // The unlocked check skips the lock once the factory exists. The second check inside the lock
    // keeps two racing threads from each creating a factory.
    if (EditableFactory.instance == null) {
      synchronized (EditableFactory.lock) {
        if (EditableFactory.instance == null) {
          EditableFactory factory = new EditableFactory();
          try {
            // The class is looked up without being initialized. Any failure is swallowed, so the
            // factory is still published, with watcherClass left as it was.
            EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                EditableFactory.class.getClassLoader());
          } catch (final Throwable t) {}
          EditableFactory.instance = factory;
        }
      }
    }
    view.setEditableFactory(EditableFactory.instance);
  }

  /**
   * The arguments are crossed: obj1 goes into secondary and obj2 into primary.
   */
  public TaggedDispatcher(Object obj1, Object obj2, int kind, boolean flag) {
    this.kind = kind;
    this.secondary = obj1;
    this.primary = obj2;
  }

  /**
   * Rejects a null url before storing anything; parseSettingsResponse later reads the url from
   * primary for its log messages.
   */
  public TaggedDispatcher(String url, RequestFactory requestFactory) {
    kind = 27;
    if (url == null) {
      throw new IllegalArgumentException("url must not be null.");
    }
    this.secondary = requestFactory;
    this.primary = url;
  }

  /**
   * Pairs the executor with the shared default app-info component, read at construction time.
   */
  public TaggedDispatcher(ExecutorService service) {
    this.kind = 18;
    AppInfoComponent appInfoComponent = Defaults.appInfo;
    this.primary = service;
    this.secondary = appInfoComponent;
  }

  /**
   * This single ViewBoundsCheck is reused by isChildVisible and findViewInBounds, which overwrite
   * its bounds and flags on every test, so an instance serves one caller at a time.
   */
  public TaggedDispatcher(BoundsCallback layoutManager) {
    kind = 21;
    primary = layoutManager;
    ViewBoundsCheck check = new ViewBoundsCheck();
    check.flags = 0;
    this.secondary = check;
  }

  /**
   * Stores the intent in primary and the sleep request in secondary, which is the order in which
   * invoke's kind 7 branch writes them.
   */
  public TaggedDispatcher(SleepClient clientComponent, PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
    kind = 7;
    primary = pendingIntent;
    this.secondary = sleepSegmentRequest;
  }

  /**
   * trim tries these transformers in array order and falls back to the MiddleTrimmer in secondary.
   */
  public TaggedDispatcher(StackTraceTrimmer[] transformers) {
    kind = 28;
    this.primary = transformers;
    this.secondary = new MiddleTrimmer();
  }

  /**
   * Fills the request's headers from the settings request. putHeader skips null values, so a null
   * field leaves its header out rather than sending it empty. The installation id is fetched from
   * the provider on each call, and the provider must be an InstallIdProvider.
   */
  public static void putCrashlyticsHeaders(HttpGetRequest httpRequest, SettingsRequest settingsRequest) {
    putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", settingsRequest.googleAppId);
    putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
    putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.5.0");
    putHeader(httpRequest, "Accept", "application/json");
    putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", settingsRequest.deviceModel);
    putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", settingsRequest.osBuildVersion);
    putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settingsRequest.osDisplayVersion);
    putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID",
        ((InstallIdProvider) settingsRequest.installIdProvider).getIds().installId);
  }

  /**
   * Headers live in a HashMap, so a repeated name replaces the earlier value.
   */
  public static void putHeader(HttpGetRequest request, String name, String value) {
    if (value != null) {
      ((HashMap)request.headers).put(name, value);
    }
  }

  /**
   * Build and display versions are always put, even when null. Source is written in decimal, e.g.
   * 3 becomes "3". Instance is added only when it is neither null nor empty.
   */
  public static HashMap createVersionParams(SettingsRequest request) {
    HashMap hashMap = new HashMap();
    hashMap.put("build_version", request.buildVersion);
    hashMap.put("display_version", request.displayVersion);
    hashMap.put("source", Integer.toString(request.source));
    String instanceId = request.instanceId;
    if (!TextUtils.isEmpty(instanceId)) {
      hashMap.put("instance", instanceId);
    }
    return hashMap;
  }

  /**
   * Returns the row holding item position when each item takes one span, e.g. position = 5,
   * spanCount = 2 gives 2 (items 4 and 5). A spanCount of 0 or less gives position + 1.
   */
  public static int computeRowIndex(int position, int spanCount) {
    int spanIndex = 0;
    int rows = 0;
    // spanIndex is the slot that the next earlier item fills within the current row; reaching
    // spanCount starts a new row at slot 0.
    for (int index = 0; index < position; index++) {
      spanIndex++;
      if (spanIndex == spanCount) {
        rows++;
        spanIndex = 0;
      } else if (spanIndex > spanCount) {
        rows++;
        spanIndex = 1;
      }
    }
    // The item at position opens one more row only when its slot would not fit, which cannot
    // happen when spanCount is at least 1.
    return spanIndex + 1 > spanCount ? rows + 1 : rows;
  }

  /**
   * Clears the lowest flag bit of the holder's record; a holder with no record is ignored, and no
   * record is created.
   */
  public void clearPreFlag(ItemHolder holder) {
    InfoRecord record = (InfoRecord) ((SimpleMap)this.primary).getOrDefault(holder, null);
    if (record == null) {
      return;
    }
    record.flags &= ~1;
  }

  /**
   * Removes the holder from both maps. In the sparse map this is the first entry found from the
   * end whose value is this same holder object; the holder's info record is also reset and
   * returned to the pool.
   */
  public void removeHolder(ItemHolder holder) {
    SparseMap sparseMap = (SparseMap)this.secondary;
    for (int i = sparseMap.size() - 1; i >= 0; i--) {
      if (holder == sparseMap.valueAt(i)) {
        Object[] values = sparseMap.values;
        Object deleted = SparseMap.DELETED;
        // The sparse map deletes lazily: the slot is marked DELETED and garbage signals that
        // compaction is due, while an already deleted slot is left alone.
        if (values[i] != deleted) {
          values[i] = deleted;
          sparseMap.garbage = true;
        }
        break;
      }
    }
    InfoRecord record = (InfoRecord) ((SimpleMap)this.primary).remove(holder);
    if (record != null) {
      record.flags = 0;
      record.preInfo = null;
      record.postInfo = null;
      InfoRecord.pool.release(record);
    }
  }

  /**
   * Records post-layout info, taking a pooled record when the holder has none; preInfo and any
   * other flag bits are kept.
   */
  public void addPostLayoutInfo(ItemHolder holder, ItemInfo info) {
    SimpleMap map = (SimpleMap)this.primary;
    InfoRecord record = (InfoRecord) map.getOrDefault(holder, null);
    if (record == null) {
      record = InfoRecord.obtain();
      map.put(holder, record);
    }
    record.postInfo = info;
    record.flags |= 8;
  }

  /**
   * Takes out the pre (4) or post (8) info for the holder and clears that bit. When the bit is not
   * set, or the holder has no record, nothing changes and null is returned.
   */
  public ItemInfo popInfo(ItemHolder holder, int flag) {
    SimpleMap map = (SimpleMap)this.primary;
    int index = map.indexOfKey(holder);
    if (index < 0) {
      return null;
    }
    InfoRecord record = (InfoRecord) map.valueAt(index);
    if (record != null) {
      int flags = record.flags;
      if ((flags & flag) != 0) {
        int remaining = record.flags = flags & ~flag;
        ItemInfo info;
        if (flag == 4) {
          info = record.preInfo;
        } else {
          // Any set flag other than 4 or 8 throws, after its bit has been cleared.
          if (flag != 8) {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
          }
          info = record.postInfo;
        }
        // 0xc is 4 | 8: once neither info remains, the record is removed and recycled whatever
        // other bits it holds. E.g. flags 12 popped with 4 leaves 8 and keeps the record; a later
        // pop with 8 recycles it.
        if ((remaining & 0xc) == 0) {
          map.removeAt(index);
          record.flags = 0;
          record.preInfo = null;
          record.postInfo = null;
          InfoRecord.pool.release(record);
        }
        return info;
      }
    }
    return null;
  }

  /**
   * Routes an analytics message by the origin in its params: "clx" goes to the listener in primary
   * and anything else to the one in secondary. A message without a name, or one whose chosen
   * listener is null, is dropped, and bundle must not be null.
   */
  public void onAnalyticsEvent(int i, Bundle bundle) {
    String str = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", str, null);
    }
    String string = bundle.getString("name");
    if (string == null) {
      return;
    }
    Bundle scopedBundle = bundle.getBundle("params");
    if (scopedBundle == null) {
      // A message without params still reaches the listener, with an empty bundle.
      scopedBundle = new Bundle();
    }

    String origin = scopedBundle.getString("_o");
    Object object;
    if ("clx".equals(origin)) {
      object = this.primary;
    } else {
      object = this.secondary;
    }
    BundleEventListener listener = (BundleEventListener)object;
    if (listener != null) {
      listener.onEvent(string, scopedBundle);
    }
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] stackTraceElements) {
    if (stackTraceElements.length <= 1024) {
      return stackTraceElements;
    }

    StackTraceElement[] trimmed = stackTraceElements;
    for (StackTraceTrimmer transformer : (StackTraceTrimmer[])this.primary) {
      if (trimmed.length <= 1024) {
        break;
      }
      trimmed = transformer.trim(stackTraceElements);
    }

    if (trimmed.length > 1024) {
      trimmed = ((MiddleTrimmer)this.secondary).trim(trimmed);
    }
    return trimmed;
  }

  @Override
  public void complete() {
    ((TaskSource)this.secondary).setResult(null);
  }

  @Override
  public ListenerRegistration holder() {
    return (ListenerRegistration)this.primary;
  }

  /**
   * The registration is fixed at construction, so any attempt to swap it throws
   * IllegalStateException.
   */
  @Override
  public void replaceHolder(ListenerRegistration registration) {
    throw new IllegalStateException();
  }

  @Override
  public TaskHandle then(Object obj) {
    if (kind != 13) {
      Boolean flag = (Boolean)obj;
      return ((CrashCore)this.secondary).queue.submit(new ReportAction(0, this, flag));
    }
    // Null settings only log a warning, and both kind 13 paths end by returning
    // TaskResults.forResult(null).
    if ((AppSettings)obj == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
    } else {
      // secondary holds a ReportAction whose owner is a dispatcher with the CrashCore in its
      // secondary. The core is prepared first, then unsent reports are delivered on the executor
      // in primary, and reportsSent is completed last.
      ReportAction action = (ReportAction)this.secondary;
      CrashCore.prepare((CrashCore) ((TaggedDispatcher)action.owner).secondary);
      TaggedDispatcher owner = (TaggedDispatcher)action.owner;
      ((CrashCore)owner.secondary).unsentReports.deliver(null, (Executor)this.primary);
      ((CrashCore)owner.secondary).reportsSent.setResult(null);
    }
    return TaskResults.forResult(null);
  }

  /**
   * Returns the parsed body for status codes 200 to 203 and null for any other code. A body that
   * fails to parse is logged together with the url and the raw body, and also yields null.
   */
  public JSONObject parseSettingsResponse(HttpResponse response) {
    int i = response.code;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Settings response code was: ");
    stringBuilder.append(i);
    String str = stringBuilder.toString();
    Logger logger = Logger.instance;
    logger.verbose(str);

    JSONObject jSONObject = null;
    String url = (String)this.primary;
    if (i == 200 || i == 201 || i == 202 || i == 203) {
      String body = (String)response.body;
      try {
        jSONObject = new JSONObject(body);
      } catch (Exception e) {
        logger.warn("Failed to parse settings JSON from " + url, e);
        logger.warn("Settings response " + body, null);
      }
    } else {
      StringBuilder stringBuilder2 = new StringBuilder();
      stringBuilder2.append("Settings request failed; (status: ");
      stringBuilder2.append(i);
      stringBuilder2.append(") from ");
      stringBuilder2.append(url);
      String str3 = stringBuilder2.toString();
      // Level 6 is Log.ERROR, so the failure is logged only when error logging is enabled.
      if (logger.isLoggable(6)) {
        Log.e("FirebaseCrashlytics", str3, null);
      }
    }
    return jSONObject;
  }

  @Override
  public String toString() {
    // Kind 29 prints the nine strengths of the GoalVariable in primary, then the variable itself;
    // a null variable gives "[ ] null".
    switch (kind) {
      case 29:
        String result = "[ ";
        if ((GoalVariable)primary != null) {
          for (int index = 0; index < 9; index++) {
            result = Strings.builder(result).append(((GoalVariable)primary).strengths[index]).append(" ").toString();
          }
        }
        return result + "] " + (GoalVariable)primary;
      default:
        return super.toString();
    }
  }

  /**
   * Clears the slots from position through the next span item at or after position and returns
   * the index just past them, e.g. the next item at 7 with position = 3 fills 3..7 and returns 8.
   * It returns -1 when there is no array or position is out of range.
   */
  public int dropFrom(int position) {
    int[] positions = (int[])this.primary;
    if (positions == null) {
      return -1;
    }
    if (position >= positions.length) {
      return -1;
    }
    List list = (List)this.secondary;
    int end = -1;
    if (list != null) {
      SpanItem match = null;
      // The item at exactly position is removed first, so the search below finds the next item
      // after it.
      for (int index = list.size() - 1; index >= 0; index--) {
        SpanItem candidate = (SpanItem)((List)this.secondary).get(index);
        if (candidate.position == position) {
          match = candidate;
          break;
        }
      }

      if (match != null) {
        ((List)this.secondary).remove(match);
      }

      int size = ((List)this.secondary).size();
      int nextIndex = -1;
      // Takes the first item in list order whose position is at or after position, then removes it
      // from the list.
      for (int index = 0; index < size; index++) {
        if (((SpanItem)((List)this.secondary).get(index)).position >= position) {
          nextIndex = index;
          break;
        }
      }

      if (nextIndex != -1) {
        SpanItem next = (SpanItem)((List)this.secondary).get(nextIndex);
        ((List)this.secondary).remove(nextIndex);
        end = next.position;
      }
    }

    // With no list or no later item, everything from position to the end is cleared, e.g. length
    // 11 and position 3 clears 3..10 and returns 11.
    if (end == -1) {
      int[] all = (int[])this.primary;
      Arrays.fill(all, position, all.length, -1);
      return ((int[]) this.primary).length;
    }
    // An item shifted past the array's end clears only up to that end.
    end = Math.min(end + 1, ((int[]) this.primary).length);
    Arrays.fill((int[])this.primary, position, end, -1);
    return end;
  }

  public void clearSparse() {
    ((SparseIntArray)this.primary).clear();
  }

  /**
   * Loads the callback's parent and child edges into the shared bounds check and tests them
   * against the fixed flag set 24579.
   */
  public boolean isChildVisible(View view) {
    BoundsCallback callback = (BoundsCallback)this.primary;
    int parentStart = callback.getParentStart();
    int parentEnd = callback.getParentEnd();
    int childStart = callback.getChildStart(view);
    int childEnd = callback.getChildEnd(view);
    ViewBoundsCheck check = (ViewBoundsCheck)this.secondary;
    check.parentStart = parentStart;
    check.parentEnd = parentEnd;
    check.childStart = childStart;
    check.childEnd = childEnd;
    check.flags = 24579;
    return check.passes();
  }

  public void setCardPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    CardView card = (CardView)this.secondary;
    // The raw padding is stored first; the applied values add the sides of card.mContentPadding,
    // e.g. left 8 with mContentPadding.left 4 applies 12.
    card.mShadowBounds.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
    Rect rect = card.mContentPadding;
    CardView.a(card, paddingLeft + rect.left, paddingTop + rect.top, paddingRight + rect.right, paddingBottom + rect.bottom);
  }

  /**
   * Never shrinks: a position already inside the array leaves it untouched, and existing entries
   * keep their indices when it grows.
   */
  public void ensureSize(int position) {
    int[] positions = (int[])this.primary;
    if (positions == null) {
      // First allocation holds max(position, 10) + 1 slots, e.g. position = 3 gives 11, all set to
      // -1.
      int[] created = new int[Math.max(position, 10) + 1];
      this.primary = created;
      Arrays.fill(created, -1);
    } else if (position >= positions.length) {
      int newLength = positions.length;
      // Doubling until the length exceeds position, e.g. 11 with position = 30 grows to 44; the new
      // tail is set to -1.
      while (newLength <= position) {
        newLength *= 2;
      }
      int[] grown = new int[newLength];
      this.primary = grown;
      System.arraycopy(positions, 0, grown, 0, positions.length);
      Arrays.fill(grown, positions.length, grown.length, -1);
    }
  }

  /**
   * Inserts count slots at start: entries move up by count, the new slots are set to -1, and
   * entries pushed past the end are lost.
   */
  public void insertSlots(int start, int count) {
    int[] positions = (int[])this.primary;
    if (positions != null) {
      // A null array, or a start at or past its end, does nothing, and the span items are not
      // shifted either.
      if (start < positions.length) {
        int end = start + count;
        // Growing to start + count first guarantees the gap fits inside the array.
        ensureSize(end);
        positions = (int[])this.primary;
        // The copy length keeps the moved block inside the array, e.g. length 11, start 2, count 3
        // moves slots 2..7 to 5..10, and the old values of 8..10 are lost.
        System.arraycopy(positions, start, positions, end, (positions.length - start) - count);
        Arrays.fill((int[]) this.primary, start, end, -1);

        List list = (List)this.secondary;
        if (list == null) {
          return;
        }

        // Span items at or after start move up by count to match the shifted entries.
        for (int index = list.size() - 1; index >= 0; index--) {
          SpanItem item = (SpanItem)((List)this.secondary).get(index);
          int position = item.position;
          if (position >= start) {
            item.position = position + count;
          }
        }
      }
    }
  }

  /**
   * Drops count entries starting at start, pulls the rest down, and sets the last count slots to
   * -1, e.g. start = 2, count = 3 moves slot 5 to slot 2.
   */
  public void removeAndShift(int start, int count) {
    int[] positions = (int[])this.primary;
    if (positions != null) {
      if (start < positions.length) {
        int end = start + count;
        // Growing to start + count first makes sure the copy's source range exists.
        ensureSize(end);
        positions = (int[])this.primary;
        // E.g. length 11, start = 2, count = 3 copies slots 5..10 down to 2..7, and the fill below
        // then sets 8..10 to -1.
        System.arraycopy(positions, end, positions, start, (positions.length - start) - count);

        int[] shifted = (int[])this.primary;
        Arrays.fill(shifted, shifted.length - count, shifted.length, -1);

        List list = (List)this.secondary;
        if (list == null) {
          return;
        }

        // Walking backwards keeps indices valid while removing; items inside [start, start + count)
        // are dropped and later ones move down by count.
        for (int index = list.size() - 1; index >= 0; index--) {
          SpanItem item = (SpanItem)((List)this.secondary).get(index);
          int position = item.position;
          if (position >= start) {
            if (position < end) {
              ((List)this.secondary).remove(index);
            } else {
              item.position = position - count;
            }
          }
        }
      }
    }
  }

  // Returns the first child matching preferredFlags, else the last one matching acceptableFlags.
  public View findViewInBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
    BoundsCallback callback = (BoundsCallback)this.primary;
    int parentStart = callback.getParentStart();
    int parentEnd = callback.getParentEnd();
    // The range is fromIndex inclusive to toIndex exclusive, in either direction; equal bounds
    // return null, and a flag set of 0 skips that test.
    int step = toIndex > fromIndex ? 1 : -1;
    View acceptable = null;
    for (; fromIndex != toIndex; fromIndex += step) {
      View view = callback.getChildAt(fromIndex);
      int childStart = callback.getChildStart(view);
      int childEnd = callback.getChildEnd(view);
      ViewBoundsCheck check = (ViewBoundsCheck)this.secondary;
      check.parentStart = parentStart;
      check.parentEnd = parentEnd;
      check.childStart = childStart;
      check.childEnd = childEnd;
      if (preferredFlags != 0) {
        check.flags = preferredFlags;
        if (check.passes()) {
          return view;
        }
      }

      if (acceptableFlags != 0) {
        check.flags = acceptableFlags;
        if (check.passes()) {
          acceptable = view;
        }
      }
    }
    return acceptable;
  }

  /**
   * Forwards to the wrapped listener first, then tears down the host's action-mode UI. It cancels
   * the pending popup show, fades the mode view out, tells the app callback, clears actionMode and
   * requests insets again.
   */
  @Override
  public void onDestroyActionMode(ActionModeHandle mode) {
    ((ActionModeListener)this.primary).onDestroyActionMode(mode);
    DelegateHost host = (DelegateHost)this.secondary;
    if (host.actionModePopup != null) {
      host.window.getDecorView().removeCallbacks(host.showActionModePopup);
    }

    if (host.actionModeView != null) {
      // A fade that is still running is cancelled before the new fade to alpha 0 starts. The new
      // animator is stored so that a later call can cancel it in turn.
      PropertyAnimator running = host.fadeAnimation;
      if (running != null) {
        running.cancel();
      }

      PropertyAnimator fade = InsetsHelper.animate(host.actionModeView);
      fade.alpha(0.0F);
      host.fadeAnimation = fade;
      fade.setListener(new TaggedListener(2, this));
    }

    AppCallback appCallback = host.appCallback;
    if (appCallback != null) {
      // The app callback still receives the finishing mode, because actionMode is cleared only
      // afterwards.
      appCallback.onSupportActionModeFinished(host.actionMode);
    }
    host.actionMode = null;
    InsetsDispatcher.requestApplyInsets(host.subDecor);
  }

  @Override
  public boolean onPrepareActionMode(ActionModeHandle mode, Menu menu) {
    // Insets are requested before the wrapped listener prepares the menu.
    InsetsDispatcher.requestApplyInsets(((DelegateHost)this.secondary).subDecor);
    return ((ActionModeListener)this.primary).onPrepareActionMode(mode, menu);
  }

  @Override
  public boolean onCreateActionMode(ActionModeHandle mode, ActionMenu menu) {
    return ((ActionModeListener)this.primary).onCreateActionMode(mode, menu);
  }

  @Override
  public boolean onActionItemClicked(ActionModeHandle mode, MenuItem menuItem) {
    return ((ActionModeListener)this.primary).onActionItemClicked(mode, menuItem);
  }

  /**
   * Creates an empty file named by primary in the store's directory. An existing file is left as
   * it is, and an IOException is only logged.
   */
  public void createMarker() {
    String markerName = (String)this.primary;
    try {
      FileStore fileStore = (FileStore)this.secondary;
      new File(fileStore.directory, markerName).createNewFile();
    } catch (final IOException e) {
      Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e);
    }
  }

  @Override
  public void invoke(Object apiClient, Object taskSource) {
    switch (kind) {
      case 6: {
        TaskSource source = (TaskSource)taskSource;
        ServiceClient client = (RecognitionClient)apiClient;
        TaskCompleter completer = new TaskCompleter(source);
        ActivityTransitionRequest request = (ActivityTransitionRequest)this.primary;
        // Both values are checked before any parcel is built, so a null one fails without reaching
        // the service.
        Preconditions.checkNotNull(request, "activityTransitionRequest must be specified.");
        PendingIntent pendingIntent = (PendingIntent)this.secondary;
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        StatusCallback callback = new StatusCallback(completer);
        BinderProxy proxy = (LocationService)client.getService();
        Parcel parcel = proxy.zza();
        Parcels.writeParcelable(parcel, request);
        Parcels.writeParcelable(parcel, pendingIntent);
        parcel.writeStrongBinder(callback);
        proxy.zzc(72, parcel);
        break;
      }
      case 7: {
        TaskSource source = (TaskSource)taskSource;
        ServiceClient client = (RecognitionClient)apiClient;
        // Unlike kinds 6 and 8, nothing is null-checked here, and the callback wraps the source
        // directly rather than through a TaskCompleter.
        StatusCallback callback = new StatusCallback(source);
        BinderProxy proxy = (LocationService)client.getService();
        Parcel parcel = proxy.zza();
        Parcels.writeParcelable(parcel, (PendingIntent)this.primary);
        Parcels.writeParcelable(parcel, (SleepSegmentRequest)this.secondary);
        parcel.writeStrongBinder(callback);
        proxy.zzc(79, parcel);
        break;
      }
      case 8: {
        TaskSource source = (TaskSource)taskSource;
        ServiceClient client = (RecognitionClient)apiClient;
        TaskCompleter completer = new TaskCompleter(source);
        zzb request = (zzb)this.primary;
        Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
        PendingIntent pendingIntent = (PendingIntent)this.secondary;
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        StatusCallback callback = new StatusCallback(completer);
        BinderProxy proxy = (LocationService)client.getService();
        Parcel parcel = proxy.zza();
        Parcels.writeParcelable(parcel, request);
        Parcels.writeParcelable(parcel, pendingIntent);
        parcel.writeStrongBinder(callback);
        proxy.zzc(70, parcel);
        break;
      }
      case 9: {
        TaskSource source = (TaskSource)taskSource;
        LocationClient client = (LocationClient)apiClient;
        CurrentLocationRequest currentLocationRequest = (CurrentLocationRequest)this.primary;
        tasks.CancelToken cancelSignal = (tasks.CancelToken)this.secondary;
        CancelListener cancelListener;
        // The first supported feature picks the path: a receiver-wrapped callback, a bare callback
        // binder, or a fallback through ordinary location updates.
        if (client.hasFeature(zzo.zzj)) {
          BinderProxy proxy = (LocationService)client.getService();
          TaskCallbackStub callback = new TaskCallbackStub(1, source);
          LocationReceiver receiver = new LocationReceiver(4, null, callback, null, null);
          Parcel parcel = proxy.zza();
          Parcels.writeParcelable(parcel, currentLocationRequest);
          Parcels.writeParcelable(parcel, receiver);
          Parcel reply = proxy.zzb(92, parcel);
          IBinder tokenBinder = reply.readStrongBinder();
          if (tokenBinder != null) {
            boolean isLocal = tokenBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") instanceof CancelToken;
          }
          // The reply is recycled once its binder has been read, so it must not be used after this
          // point.
          reply.recycle();
          // Without a cancel signal the request stands as sent; otherwise each path ends by
          // registering its own cancel listener on the signal.
          if (cancelSignal == null) {
            return;
          }
          cancelListener = new AppInfoComponent(17);
        } else if (client.hasFeature(zzo.zze)) {
          BinderProxy proxy = (LocationService)client.getService();
          IInterface callback = new TaskCallbackStub(1, source);
          Parcel parcel = proxy.zza();
          Parcels.writeParcelable(parcel, currentLocationRequest);
          parcel.writeStrongBinder(callback.asBinder());
          Parcel reply = proxy.zzb(87, parcel);
          IBinder tokenBinder = reply.readStrongBinder();
          if (tokenBinder != null) {
            boolean isLocal = tokenBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") instanceof CancelToken;
          }
          reply.recycle();
          if (cancelSignal == null) {
            return;
          }
          cancelListener = new CancelHook(16);
        } else {
          // The fallback wraps the source in a listener registration that runs on DirectExecutor,
          // and stores it in a kind 12 dispatcher whose holder() returns it.
          ListenerRegistration registration = HolderFactory.create(new LocationTaskListener(client, source),
              "GetCurrentLocation", DirectExecutor.INSTANCE);
          // A registration without a key fails here with a NullPointerException, before any
          // updates are requested.
          Objects.requireNonNull((ListenerKey)registration.key);
          TaggedDispatcher dispatcher = new TaggedDispatcher(12, registration, source);
          TaskSource updatesSource = new TaskSource();
          // The updates request copies the current-location request's priority, duration,
          // granularity and maximum update age, sets a 0 interval and minimum interval, and waits
          // for an accurate location.
          LocationRequest.Builder builder = new LocationRequest.Builder(currentLocationRequest.getPriority(), 0L);
          builder.setMinUpdateIntervalMillis(0L);
          builder.setDurationMillis(currentLocationRequest.getDurationMillis());
          builder.setGranularity(currentLocationRequest.getGranularity());
          builder.setMaxUpdateAgeMillis(currentLocationRequest.getMaxUpdateAgeMillis());
          builder.zzb(currentLocationRequest.zza());
          builder.zza(currentLocationRequest.zzb());
          builder.setWaitForAccurateLocation(true);
          builder.zzc(currentLocationRequest.zzc());
          client.requestLocationUpdates(dispatcher, builder.build(), updatesSource);
          // When the updates task completes, a TaskCancelListener bound to the original source is
          // notified.
          updatesSource.task.addCompleteListener(new TaskCancelListener(source));
          if (cancelSignal == null) {
            return;
          }
          cancelListener = new RequestFactory(16);
        }
        cancelSignal.onCanceledRequested(cancelListener);
        break;
      }
      case 10: {
        TaskSource source = (TaskSource)taskSource;
        ((LocationClient)apiClient).requestUpdatesWithIntent((PendingIntent)this.primary, (LocationRequest)this.secondary, source);
        break;
      }
      default: {
        TaskSource source = (TaskSource)taskSource;
        ((LocationClient)apiClient).addGeofences((GeofencingRequest)this.primary, (PendingIntent)this.secondary, source);
        break;
      }
    }
  }
}
