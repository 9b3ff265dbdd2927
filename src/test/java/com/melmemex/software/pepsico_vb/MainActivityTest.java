/*
 * Exercises MainActivity's splash, login and routing, and ResetPassword, under Robolectric with
 * StubServerRule answering the requests. The tests step the paused main looper by fixed times
 * through the timed screen changes, and poll with await while requests run. Outcomes are read from
 * the "login" preferences file, which a login fills and the routing reads.
 */
package com.melmemex.software.pepsico_vb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * commit in the tests writes synchronously, so values set through this file are visible to the
     * activity's next read.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the looper clock forward by ms and runs each delayed task that falls due, such as the
     * splash timers.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 200 rounds of 50 ms, about 10 s, idling the looper each round so posted results
     * arrive; the last assert fails the test if done never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static MainActivity login(String number, String password) {
        MainActivity activity = start();
        // Two seconds let the splash give way to the login form before typing; the reply to the
        // click is not awaited.
        idle(2000);
        activity.numberInput.setText(number);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        return activity;
    }

    @Test
    public void splashTurnsIntoLoginScreen() {
        MainActivity activity = start();
        // At 1900 ms the splash is still up; the next 100 ms crosses the 2 s mark.
        idle(1900);
        assertEquals(View.VISIBLE, activity.headerText.getVisibility());
        assertEquals(View.GONE, activity.loginLayout.getVisibility());
        idle(100);
        assertEquals(View.GONE, activity.headerText.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Robolectric runs the 3 s logo move to its end within the same idle.
        assertEquals(50f, activity.logoImage.getX(), 0.01);
        assertEquals(View.VISIBLE, activity.loginLayout.getVisibility());
    }

    @Test
    public void loggedInUserGoesOnToOrders() {
        // With isLoggedIn set before start, the welcome text shows, and a logo tap opens
        // OrderActivity and finishes this activity.
        prefs().edit().putBoolean("isLoggedIn", true).commit();
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.welcomeText.getVisibility());
        activity.logoImage.performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashTimerRoutesLoggedInUserOn() {
        MainActivity activity = start();
        // The flag is set only after start yet still honoured, so the 2 s timer checks preferences
        // when it fires.
        prefs().edit().putBoolean("isLoggedIn", true).commit();
        idle(2000);
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsSetErrors() {
        // Checks stop at the first empty field, so the password error appears only once a number
        // is given.
        MainActivity activity = login("", "");
        assertEquals("Please enter number", activity.numberInput.getError().toString());
        activity.numberInput.setText("9000000001");
        activity.loginButton.performClick();
        assertEquals("Please enter password", activity.passwordInput.getError().toString());
    }

    @Test
    public void noNetworkShowsErrorThatHides() {
        // No active network makes the click fail at once with connection_error; the message hides
        // after 3 s.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = login("9000000001", "secret");
        assertEquals(View.VISIBLE, activity.messageLayout.getVisibility());
        assertEquals(activity.getString(R.string.connection_error), activity.messageText.getText().toString());
        idle(3000);
        assertEquals(View.GONE, activity.messageLayout.getVisibility());
    }

    @Test
    public void rightPasswordLogsInAndOpensOrders() throws Exception {
        MainActivity activity = login("9000000002", "dist@123");
        // The reply arrives asynchronously; once isLoggedIn is set, the number, id, distributor
        // flag and loginTime are expected to be stored and OrderActivity started.
        await(() -> prefs().getBoolean("isLoggedIn", false));
        assertEquals("9000000002", prefs().getString("number", null));
        assertEquals("D2001", prefs().getString("id", null));
        assertTrue(prefs().getBoolean("isDistributor", false));
        assertFalse(prefs().getString("uId", "").contains("st@123")); // no password to read back
        assertTrue(prefs().contains("loginTime"));
        assertEquals(View.GONE, activity.progressOverlay.getVisibility());
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sapUserIsMarkedFromSap() throws Exception {
        // This account is expected to be marked isFromSap and not as a distributor.
        login("9000000003", "sap@1234");
        await(() -> prefs().getBoolean("isLoggedIn", false));
        assertTrue(prefs().getBoolean("isFromSap", false));
        assertFalse(prefs().getBoolean("isDistributor", false));
    }

    @Test
    public void wrongPasswordOrAReplyThatDoesNotParseIsRejected() throws Exception {
        // A rejected password shows the invalid-credentials text, hides the overlay and keeps
        // isLoggedIn false.
        MainActivity activity = login("9000000001", "wrong");
        await(() -> activity.messageLayout.getVisibility() == View.VISIBLE);
        assertEquals("Invalid Username/Password", activity.messageText.getText().toString());
        assertEquals(View.GONE, activity.progressOverlay.getVisibility());
        assertFalse(prefs().getBoolean("isLoggedIn", false));
        MainActivity garbled = login("9000000004", "quote@123"); // the stand-in's name for this user holds quotes
        await(() -> garbled.messageLayout.getVisibility() == View.VISIBLE);
        // This user gets the generic service failure text instead, with no login and no next
        // activity.
        assertEquals("Service request failed, please contact service admin!", garbled.messageText.getText().toString());
        assertFalse(prefs().getBoolean("isLoggedIn", false));
        assertNull(shadowOf(garbled).getNextStartedActivity());
    }

    @Test
    public void resetPasswordChecksItsFieldsAndTheNextLoginTakesTheNewOne() throws Exception {
        // Logging in first stores this number; the later logins show that the new password applies
        // to it.
        login("9000000001", "trans@123");
        await(() -> prefs().getBoolean("isLoggedIn", false));
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class).setup().get();
        View button = reset.findViewById(R.id.resetButton);
        // An empty password sets an error on its own field; a mismatch sets the error on the
        // confirm field and shows no toast.
        button.performClick();
        assertEquals("Please enter password", reset.passwordInput.getError().toString());
        reset.passwordInput.setText("new@123");
        reset.confirmInput.setText("other");
        button.performClick();
        assertEquals("Passwords do not match", reset.confirmInput.getError().toString());
        assertNull(ShadowToast.getLatestToast());
        reset.confirmInput.setText("new@123");
        button.performClick();
        // The change completes asynchronously, so the test waits for the activity to finish before
        // reading the toast.
        await(reset::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // Clearing preferences logs out, so both logins go through the form: the old password is
        // rejected and the new one accepted.
        prefs().edit().clear().commit();
        MainActivity old = login("9000000001", "trans@123");
        await(() -> old.messageLayout.getVisibility() == View.VISIBLE);
        assertEquals("Invalid Username/Password", old.messageText.getText().toString());
        login("9000000001", "new@123");
        await(() -> prefs().getBoolean("isLoggedIn", false));
    }
}
