/*
 * Handles the two buttons of the notification screen, chosen by the action code given at
 * construction. Action 0 sends the order's accepted status for the stored mobile number through an
 * OrderSyncTask that reports back to the activity. Any other action acknowledges the response and
 * exits the app. Nothing runs once the activity is finishing.
 */
package app.inbound;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melmemex.software.pepsico_vb.ExitActivity;
import com.melmemex.software.pepsico_vb.NotificationActivity;

import app.prefs.Preferences;
import app.sync.OrderSyncTask;
import app.util.AppUtils;

public final class NotificationClickListener implements View.OnClickListener {

    public final int action;
    public final NotificationActivity activity;

    public NotificationClickListener(NotificationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                if (!activity.isFinishing()) {
                    String number = Preferences.getSharedPrefs(activity).getString("number", null);
                    if (!TextUtils.isEmpty(number)) {
                        // The number and the activity's orderId are inserted into the query
                        // unescaped; the status is always sent as true.
                        String url = "https://orders-api.example/UpdateUid.asmx/UpDateStatus?Mobile=" + number + "&OrderNo=" + activity.orderId + "&Status=True";

                        if (AppUtils.isNetworkAvailable(activity)) {
                            OrderSyncTask task = new OrderSyncTask();
                            task.listener = activity;
                            // The activity itself is the listener, so it handles the server's
                            // reply.
                            task.execute(new String[] { url, "GET" });
                        } else {
                            Toast.makeText(activity, "Not connected to internet, please check your net connection", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        // A missing number means the request cannot be built, so the app exits
                        // instead of leaving the screen open.
                        ExitActivity.exitApplication(activity);
                    }
                }
                break;
            }
            // Every code other than 0 takes this branch, so it needs no network or stored number.
            default: {
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "Response noted!", Toast.LENGTH_SHORT).show();
                    ExitActivity.exitApplication(activity);
                }
            }
        }
    }
}
