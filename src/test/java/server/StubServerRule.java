package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.rules.ExternalResource;

/** Starts the server stand-in with fresh data before each test and stops it after. */
public final class StubServerRule extends ExternalResource {
    @Override
    protected void before() throws Exception {
        // Port 443 is one per machine: wait while another test run holds it.
        for (long end = System.currentTimeMillis() + 300000; ; Thread.sleep(100)) {
            try {
                StubServer.start();
                return;
            } catch (java.net.BindException e) {
                // Gives up after 300000 ms (5 minutes) and rethrows the bind failure.
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    @Override
    protected void after() {
        StubServer.stop();
    }

    /** The reach date and "longitude,latitude" the stand-in recorded for an order. */
    public static String reach(String orderId) {
        StubServer.Order o = StubServer.find(x -> x.id.equals(orderId));
        return o.reach + " " + o.reachPlace;
    }

    /** Lets the task's request run on its background thread and delivers its result on the main looper. */
    public static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (task.getStatus() != AsyncTask.Status.FINISHED) {
            if (System.currentTimeMillis() > end) throw new AssertionError("request did not finish");
            // The status becomes FINISHED only once the result is delivered on the main thread, so
            // without idling here the loop would run until the 20 s timeout.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
