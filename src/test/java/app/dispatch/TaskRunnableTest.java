/*
 * Drives each TaskRunnable type with real library objects under Robolectric and checks what each
 * delivers. The cases cover typefaces, upload job finishing, one-shot providers, lazy sets, and
 * thread priority and StrictMode policy. They also cover future completion, bottom sheet setup, a
 * delayed profile marker and forced report sending.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.*;
import android.os.Process;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.inbound.FeedbackSheetFragment;
import app.inbound.SignatureFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.components.LazySet;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.concurrent.CustomThreadFactory;
import com.google.firebase.concurrent.DelegatingScheduledFuture;
import com.google.firebase.crashlytics.internal.send.ReportQueue;
import com.google.firebase.inject.Provider;
import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sheet.SheetDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test
    public void type0HandsTheTypefaceToTheFontCallback() {
        Typeface[] got = new Typeface[1];
        F.b_2 callback = new F.b_2() { public void i(Typeface t) { got[0] = t; } };
        // Type 0 is posted to the main looper, so the callback runs only once the looper is idled.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(0, callback, Typeface.DEFAULT_BOLD));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.DEFAULT_BOLD, got[0]);
    }

    @Test
    public void type1FinishesTheUploadJobWithoutRescheduling() throws Exception {
        // Queues an event for the cct backend so the job has something to upload.
        new TransportImpl(new TransportContext("cct", Priority.DEFAULT)).send(new Event("event", Priority.DEFAULT));
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", "cct");
        extras.putInt("attemptNumber", 1);
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // onStartJob returns true when work goes on in the background. The loop then polls every
        // 20 ms, for about two seconds at most.
        assertTrue(service.onStartJob(new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null)));
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) Thread.sleep(20);
        assertTrue(shadowOf(service).getIsJobFinished());
        // The job must finish without asking to reschedule, and the backend must have received
        // exactly the queued event.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertEquals(List.of("event"), TransportRuntime.getInstance().uploader.backends.get("cct"));
    }

    @Test
    public void type2ProvidesOnceToQueuedCallbacks() {
        OptionalProvider optional = new OptionalProvider();
        List<Object> seen = new ArrayList<>();
        // This callback is registered before provide and the next one after it; both must see the
        // value.
        optional.whenAvailable(p -> seen.add(p.get()));
        Provider value = () -> "component";
        new TaskRunnable(2, optional, value).run();
        optional.whenAvailable(p -> seen.add(p.get()));
        assertEquals(List.of("component", "component"), seen);
        assertEquals("component", optional.get());
        // A second provide must fail with the one-shot message.
        try {
            new TaskRunnable(2, optional, value).run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("provide() can be called only once.", e.getMessage());
        }
    }

    @Test
    public void type3AddsTheProviderBeforeInitAndItsValueAfter() {
        LazySet set = new LazySet(List.of(() -> "a"));
        // Before the first get, the runnable adds the provider itself, so providers grows to two.
        new TaskRunnable(3, set, (Provider) () -> "b").run();
        assertEquals(2, set.providers.size());
        assertEquals(Set.of("a", "b"), set.get());
        // After get has filled the set, a newly added provider's value also shows up in it.
        new TaskRunnable(3, set, (Provider) () -> "c").run();
        assertEquals(Set.of("a", "b", "c"), set.get());
    }

    @Test
    public void type4RunsUnderThePriorityAndPolicy() throws Exception {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        Object[] seen = new Object[2];
        Runnable job = () -> {
            seen[0] = Process.getThreadPriority(Process.myTid());
            seen[1] = StrictMode.getThreadPolicy().toString();
        };
        // The factory's priority and policy must apply to the thread running the job, read back
        // from inside the job.
        Thread thread = new Thread(new TaskRunnable(4, new CustomThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, policy), job));
        thread.start();
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen[0]);
        assertEquals(policy.toString(), seen[1]);
    }

    /**
     * The timeout keeps a future that never completes from hanging the run.
     */
    @Test(timeout = 5000)
    public void type5CompletesTheFutureWithValueNullOrException() throws Exception {
        assertEquals("done", complete(() -> "done").get());
        assertNull(complete(() -> null).get());
        try {
            // A checked exception is stored in the future and surfaces wrapped in
            // ExecutionException.
            complete(() -> { throw new java.io.IOException("io"); }).get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("io", e.getCause().getMessage());
        }
        try {
            // An Error is not stored; it propagates out of run itself, so complete never returns.
            complete(() -> { throw new AssertionError("err"); });
            fail();
        } catch (AssertionError e) {
            assertEquals("err", e.getMessage());
        }
    }

    private static DelegatingScheduledFuture complete(Callable<Object> callable) {
        DelegatingScheduledFuture future = new DelegatingScheduledFuture();
        // Runs the callable at once and expects the future to carry its outcome.
        new TaskRunnable(5, callable, new V2.c_2(future)).run();
        return future;
    }

    @Test
    public void type6SizesTheSignatureSheetRegistersItsCallbackOnceAndExpands() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SignatureFragment sheet = new SignatureFragment();
        // Showing the sheet and idling the main looper lets the dialog and its content view be
        // created.
        sheet.show(activity.getSupportFragmentManager(), "Sign-Sheet");
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetBehavior<?> behavior = ((SheetDialog) sheet.mDialog).behavior;
        assertSame(behavior, sheet.bottomSheetBehavior);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // Peek height is the display height minus an eighth, using integer division: a height of
        // 800 gives 800 - 100 = 700. State 3 is expanded.
        assertEquals(size.y - size.y / 8, behavior.peekHeight);
        assertEquals(3, behavior.state);
        // Running type 6 again must not register the sheet callback a second time.
        new TaskRunnable(6, sheet.mView, sheet).run();
        assertEquals(1, Collections.frequency(behavior.callbacks, sheet.sheetCallback));
    }

    @Test
    public void type6WithoutActivityKeepsThePeekHeightAndDoesNotExpand() {
        FeedbackSheetFragment sheet = new FeedbackSheetFragment();
        // The dialog is built on the application context, so no activity is involved.
        SheetDialog dialog = new SheetDialog(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        dialog.setContentView(content);
        new TaskRunnable(6, content, sheet).run();
        // Peek height stays -1 and state stays 4, collapsed, yet the callback is still registered.
        assertEquals(-1, dialog.behavior.peekHeight);
        assertEquals(4, dialog.behavior.state);
        assertTrue(dialog.behavior.callbacks.contains(sheet.sheetCallback));
    }

    @Test
    public void type9WritesTheProfileFiveToSixSecondsLater() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File marker = new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        new TaskRunnable(9, null, context).run();
        // At 4999 ms the marker must not exist; one more second crosses the five-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        m0.g.e.submit(() -> { }).get();
        assertFalse(marker.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        m0.g.e.submit(() -> { }).get();
        assertTrue(marker.exists());
    }

    @Test
    public void defaultForceSendsAtHighestPriorityAndAlwaysReleasesTheLatch() throws Exception {
        TransportImpl transport = new TransportImpl(new TransportContext("crash", Priority.DEFAULT));
        transport.send(new Event("report", Priority.HIGHEST));
        transport.send(new Event("later", Priority.DEFAULT));
        // The second pass wraps a plain string instead of a transport, and the latch must still be
        // released.
        for (Object queueTransport : new Object[] {transport, "not a transport"}) {
            CountDownLatch latch = new CountDownLatch(1);
            // Each runnable runs on its own thread; waiting up to two seconds shows the latch was
            // counted down.
            new Thread(new TaskRunnable(10, new ReportQueue(queueTransport), latch)).start();
            assertTrue(latch.await(2, TimeUnit.SECONDS));
        }
        // Only the event sent at HIGHEST priority reaches the crash backend.
        assertEquals(List.of("report"), TransportRuntime.getInstance().uploader.backends.get("crash"));
    }
}
