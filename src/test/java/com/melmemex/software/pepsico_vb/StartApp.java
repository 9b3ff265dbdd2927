/*
 * Runs 6 s of looper time after setup, so the splash timers fire before the screen is dumped.
 * print walks the view tree depth first, writing each shown TextView's text, or its hint in
 * brackets when the text is empty.
 */
package com.melmemex.software.pepsico_vb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** The README's start command: launches MainActivity with the server stand-in and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown also checks ancestors, so a hidden group hides its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean empty = text.getText().length() == 0;
            // Empty text with no hint prints nothing; EditText and Button extend TextView, so they
            // print through this branch.
            if (!empty || text.getHint() != null) System.out.println(empty ? "[" + text.getHint() + "]" : text.getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
