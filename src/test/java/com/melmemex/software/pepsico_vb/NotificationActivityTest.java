/*
 * Tests NotificationActivity, opened for order ORD101, whose Accept and Later buttons answer the
 * order and then leave through ExitActivity with the task cleared. The stored mobile number, the
 * network state and whether the activity is finishing decide each outcome, which the tests read
 * from the latest toast and the next started activity. The last test checks ExitActivity and
 * ResetPassword on their own.
 */
package com.melmemex.software.pepsico_vb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.Preferences;
import java.net.URL;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    static NotificationActivity open(String number) {
        Context app = RuntimeEnvironment.getApplication();
        // With null, nothing is saved, so the activity starts without a number.
        if (number != null) Preferences.getSharedPrefs(app).edit().putString("number", number).commit();
        Intent intent = new Intent(app, NotificationActivity.class).putExtra("orderId", "ORD101");
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    /**
     * Clicks, runs the resulting main-looper work and returns the latest toast text, or null if
     * none was shown.
     */
    static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void assertExits(Activity activity) {
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK set, the exit also clears the activities below it.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void acceptRecordsTheStatusAndExits() throws Exception {
        NotificationActivity activity = open("9000000001");
        assertEquals("ORD101", ((TextView) activity.findViewById(R.id.orderText)).getText().toString());
        activity.findViewById(R.id.acceptButton).performClick();
        // Accept waits for a server reply, so the looper is pumped for up to 20 s until a toast
        // appears; the asserts below then decide the result.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("Response noted!", ShadowToast.getTextOfLatestToast());
        assertExits(activity);
        // The stub's reply for this number must contain the order id, showing that Accept
        // registered it.
        String register = new String(new URL("https://orders.example/UpdateUid.asmx/OrderRegister?Mobile=9000000001").openStream().readAllBytes());
        assertTrue(register.contains("ORD101"));
    }

    @Test
    public void laterAcknowledgesAndExits() {
        NotificationActivity activity = open("9000000001");
        // Later's toast and exit both come within a single idle.
        assertEquals("Response noted!", click(activity, R.id.laterButton));
        assertExits(activity);
    }

    @Test
    public void noStoredNumberExits() {
        NotificationActivity activity = open(null);
        // Without a stored number, Accept shows a generic error yet still exits.
        assertEquals("Something went wrong!", click(activity, R.id.acceptButton));
        assertExits(activity);
    }

    @Test
    public void noNetworkShowsTheMessageAndStays() {
        NotificationActivity activity = open("9000000001");
        // No active network gives the connection toast and starts nothing, so the screen stays
        // open.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Not connected to internet, please check your net connection", click(activity, R.id.acceptButton));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clicksWhileFinishingDoNothing() {
        NotificationActivity activity = open("9000000001");
        // Once the activity is finishing, both buttons are expected to show no toast and start
        // nothing.
        activity.finish();
        assertNull(click(activity, R.id.acceptButton));
        assertNull(click(activity, R.id.laterButton));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitEndsTheTaskAndResetPasswordOpens() {
        Context app = RuntimeEnvironment.getApplication();
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; creating the
        // resulting ExitActivity finishes it at once.
        ExitActivity.exitApplication(app);
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
        Activity reset = Robolectric.buildActivity(ResetPassword.class).setup().get();
        // The first child of ResetPassword's content view must read "Reset Password".
        assertEquals("Reset Password", ((TextView) ((ViewGroup) shadowOf(reset).getContentView()).getChildAt(0)).getText().toString());
    }
}
