/*
 * Monthly e-POD report screen. Touches on the month field go to PodTouchListener.
 * showMonthYearDialog opens a month/year picker whose choice returns to onDateSelected, which
 * posts the phone number, month and year as JSON. A list reply fills epodList with an EpodAdapter
 * or shows the empty text. A string reply with no list fetch pending counts as a failed report
 * download, and raw data is opened as a PDF URI. fetchingList alone tells these replies apart;
 * onError, onOrders and onResult clear it.
 */
package com.melmemex.software.pepsico_vb;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TaskRunnable;
import app.image.coroutine.EpodAdapter;
import app.image.coroutine.EpodListener;
import app.inbound.PodTouchListener;
import app.prefs.Preferences;
import app.sync.OrderActionListener;
import app.sync.OrderSyncTask;
import app.util.AppUtils;

import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import inbound.CalendarDate;
import inbound.DateSelectionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* The e-POD report screen: pick a month, list its e-PODs, open a report PDF. */
public class TePodActivity extends FragmentActivity implements DateSelectionListener, EpodListener, OrderActionListener {
    public View messageLayout;
    public TextView messageText, monthField, emptyText;
    public View loading;
    public RecyclerView epodList;
    /**
     * The last picked month, passed back to the dialog so it opens on that month; null before the
     * first pick.
     */
    public CalendarDate selectedDate;
    // Set while the month's list is being fetched, so that its reply is told from a failed download.
    public boolean fetchingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tepod);
        messageLayout = findViewById(R.id.message_layout);
        messageText = findViewById(R.id.message_text);
        monthField = findViewById(R.id.month_field);
        emptyText = findViewById(R.id.empty_text);
        loading = findViewById(R.id.loading);
        epodList = findViewById(R.id.epod_list);
        epodList.setLayoutManager(new LinearLayoutManager(this));
        monthField.setOnTouchListener(new PodTouchListener(this));
    }

    public void showMonthYearDialog() {
        // Hides the day view and limits the years to 2015 through the current year; the bundle is
        // set on mArguments directly.
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_DAY_VIEW_VISIBLE", false);
        args.putInt("KEY_MIN_YEAR", 2015);
        args.putInt("KEY_MAX_YEAR", Calendar.getInstance().get(Calendar.YEAR));
        args.putInt("KEY_COMING_ID", 1);
        args.putParcelable("KEY_CALENDER_DATE", selectedDate);
        MaterialCalendarDialog dialog = new MaterialCalendarDialog();
        dialog.mArguments = args;
        dialog.show(getSupportFragmentManager(), "MaterialCalendarDialog");
    }

    @Override
    public void onDateSelected(String monthName, String year, CalendarDate date) {
        // The date and label change even when offline, so the shown month can differ from the
        // listed one.
        selectedDate = date;
        monthField.setText(monthName + " " + year);
        if (!AppUtils.isNetworkAvailable(this)) {
            showMessage(this, getString(R.string.not_connected_to_internet));
            return;
        }
        String body;
        try {
            body = new JSONObject().put("Mobile", Preferences.getSharedPrefs(this).getString("number", ""))
                    .put("Month", date.month).put("Year", date.year).toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked rather than leaving body
            // unset.
            throw new IllegalStateException(e);
        }
        // Set before execute, so that onResult reads the reply as the month's list.
        fetchingList = true;
        OrderSyncTask task = new OrderSyncTask();
        task.listener = this;
        task.execute("https://api.example/UpdateUid_V1.asmx/EPOD_Details", "POST_JSON", "FETCH_TRANSPORTER_DETAILS", body);
    }

    public static void showMessage(TePodActivity activity, String message) {
        activity.messageText.setText(message);
        activity.messageLayout.setVisibility(View.VISIBLE);
        // Static, with the activity passed in. After 3000 ms it posts TaskRunnable with code 8
        // through the message layout.
        activity.messageLayout.postDelayed(new TaskRunnable(8, activity, null), 3000);
    }

    void showList(JSONArray rows) {
        // A null array removes the adapter, clearing stale rows, and shows the empty text instead.
        // EpodAdapter receives this activity both directly and through a WeakReference.
        epodList.setAdapter(rows == null ? null : new EpodAdapter(rows, this, new WeakReference(this), this));
        emptyText.setVisibility(rows == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        loading.setVisibility(View.GONE);
        fetchingList = false;
        showMessage(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOrders(ArrayList<OrderModel> orders) {
        loading.setVisibility(View.GONE);
        fetchingList = false;
        showList(null);
    }

    @Override
    public void onSuccess() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onResult(String data) {
        loading.setVisibility(View.GONE);
        // With no list fetch pending, this reply belongs to a report download, which is reported
        // as failed.
        if (!fetchingList) {
            showMessage(this, "Unable to download the e-POD report");
            return;
        }
        fetchingList = false;
        try {
            // A null body and malformed JSON both end as an empty list.
            showList(data == null ? null : new JSONArray(data));
        } catch (JSONException e) {
            showList(null);
        }
    }

    @Override
    public void onRawData(String data, String requestKind) {
        loading.setVisibility(View.GONE);
        // data is taken as the report's URI. Read permission is granted so the PDF viewer can open
        // it. If no app handles it, the message names the URI.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(data), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(view);
        } catch (ActivityNotFoundException e) {
            showMessage(this, "No app found to open " + data);
        }
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest request) {
    }
}
