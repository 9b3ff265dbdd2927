/*
 * Shows a pull-to-refresh list of pending inbound orders for the mobile number saved in shared
 * preferences, and reports an order's arrival with the current time and coordinates. onViewCreated
 * binds the views and calls loadPendingOrders, which starts an OrderSyncTask with this fragment as
 * its listener. onOrders fills the adapter. A later onOrderChanged records selectedOrder and sends
 * a status update, and any of the three success callbacks then removes that row. onResume either
 * shows the location disclosure dialog or starts location tracking, and messages appear in a
 * colored bar that hides itself after three seconds.
 */
package app.inbound;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrira.locus.Locus;
import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import app.ui.DelayedAction;
import app.common.LocationPermissions;
import app.dialog.DialogCallbacks;
import app.feedback.FeedbackListener;
import app.image.coroutine.OrderAdapter;
import app.location.LocationCallback2;
import app.prefs.Preferences;
import app.refresh.RefreshAction;
import app.snap.SnapAttacher;
import app.sync.OrderActionListener;
import app.sync.OrderSyncTask;
import app.util.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class InboundOrdersFragment extends Fragment implements OrderActionListener, FeedbackListener, OrderStatusListener {

    public Preferences prefs;
    public String mobileNumber;
    /**
     * Raw list whose elements are cast to OrderModel when read; null until onOrders copies a
     * non-empty result in, and reset to null on every reload.
     */
    public ArrayList orders;
    public RecyclerView ordersList;
    public OrderAdapter ordersAdapter;
    public RelativeLayout loadingView;
    public TextView statusText;
    /**
     * Starts true so the location disclosure dialog is shown at most once per fragment instance;
     * onResume() clears it after showing.
     */
    public boolean locationPromptShown = true;
    /**
     * Set by onOrderChanged and cleared by loadPendingOrders; its getPosition() value is the index
     * the success callbacks remove from orders.
     */
    public OrderModel selectedOrder;
    /**
     * Appended verbatim to the reach-status URL in onOrderChanged; nothing in this class assigns
     * it or longitude, so a null value is written into the URL as the text "null".
     */
    public String latitude;
    public String longitude;
    public RelativeLayout messageBar;
    public TextView messageText;
    public TextView emptyText;

    // SwipeRefreshLayout
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(2131427449, container, false);
    }

    @Override
    public void onResume() {
        // Setting mCalled directly passes the Fragment lifecycle check that the superclass method
        // ran, without running the base onResume; onStart and onStop do the same.
        mCalled = true;
        // Neither the dialog nor tracking runs while the fragment is detached or hidden, for
        // example when it sits off-screen in the pager.
        final boolean isVisible = isAdded() && isVisible();
        boolean proceed = false;
        if (isVisible) {
            if (locationPromptShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (LocationPermissions.checkLocationPermission(requireContext()) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.createDialog(
                            requireContext(),
                            "Location Permission Request Disclosure",
                            "This app collects location data to enable correct location for Inbound Orders even when the app is closed or not in use",
                            "Understood", null, this, true, DialogCallbacks.NO_OP
                    ).show();
                    locationPromptShown = false;
                    // Tracking is skipped here because permission is still missing; it starts
                    // later through startLocationUpdates.
                    proceed = true;
                }
        }

        if (isVisible) {
            if (!proceed)
                startLocationTracking();
        }
    }

    @Override
    public void onStart() {
        mCalled = true;
    }

    @Override
    public void onStop() {
        mCalled = true;
    }

    @Override
    public void onViewCreated(View view) {
        final View pointer = view;
        // Built on every view creation; the argument is passed through unchanged.
        prefs = new Preferences(12);

        ordersList = pointer.findViewById(R.id.ordersList);
        loadingView = pointer.findViewById(R.id.loadingView);
        statusText = pointer.findViewById(R.id.statusText);
        messageBar = pointer.findViewById(R.id.messageBar);
        messageText = pointer.findViewById(R.id.messageText);
        emptyText = pointer.findViewById(R.id.emptyText);

        // SwipeRefreshLayout
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // A swipe gesture goes to RefreshAction, which receives this fragment as its target.
        refreshLayout.setOnRefreshListener(new RefreshAction(13, this));

        loadPendingOrders();
    }

    public void loadPendingOrders() {
        if (getContext() == null)
            return;

        // An absent key yields null, which TextUtils.isEmpty treats the same as an empty string,
        // so both lead to the orange error message and no request.
        String number = Preferences.getSharedPrefs(getContext()).getString("number", null);
        mobileNumber = number;
        if (TextUtils.isEmpty(number)) {
            refreshLayout.setRefreshing(false);
            String message = getResources().getString(R.string.something_went_wrong);
            showMessage(message, true);
            return;
        }

        // Clearing these first keeps a success callback that arrives during the reload from
        // removing a row by an index from the old list.
        orders = null;
        selectedOrder = null;
        String url = "https://orders-api.example/UpdateUId.asmx/PendingGateOut?Mobile=" + number;
        statusText.setText("Loading Orders...\nPlease Wait...");

        if (AppUtils.isNetworkAvailable(getContext())) {

            // SwipeRefreshLayout
            refreshLayout.setRefreshing(false);
            OrderSyncTask task = new OrderSyncTask();
            task.listener = this;
            // The third parameter tags this request as the inbound fetch, unlike the two-parameter
            // status update in onOrderChanged.
            task.execute(new String[] { url, "GET", "FETCH_INBOUND" });
        } else {

            // SwipeRefreshLayout
            refreshLayout.setRefreshing(false);
            String message = getResources().getString(R.string.not_connected_to_internet);
            showMessage(message, true);
        }
    }

    @Override
    public void acceptOrder(OrderModel order) {

    }

    @Override
    public void declineOrder(OrderModel order) {

    }

    @Override
    public void openFeedbackForm(OrderModel order) {

    }

    @Override
    public void onOrders(ArrayList objects) {
        // Empty and null results both show emptyText; ordersList keeps whatever visibility and
        // adapter it already had.
        if (objects == null || objects.size() == 0) {
            loadingView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }

        // orders is a copy, while the adapter gets the original list; the two only become the same
        // object after a success callback assigns orders back to the adapter.
        orders = new ArrayList(objects);
        Context context = getContext();
        ordersAdapter = new OrderAdapter();
        ordersAdapter.context = context;
        ordersAdapter.orders = objects;
        ordersAdapter.actionListener = this;
        ordersList.setLayoutManager(
                new LinearLayoutManager(getContext())
        );
        // Each call attaches a new SnapAttacher, so any fling listener left on the list by an
        // earlier call is cleared first.
        ordersList.setOnFlingListener(null);
        new SnapAttacher(0).attachToRecyclerView(ordersList);
        ordersList.setAdapter(ordersAdapter);

        ordersList.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest request) {

    }

    @Override
    public void onSuccess() {
        loadingView.setVisibility(View.GONE);

        // All three must be set: the adapter and orders by a successful fetch, and selectedOrder
        // by onOrderChanged. Otherwise nothing changes beyond hiding the loader.
        if (ordersAdapter != null && orders != null && selectedOrder != null) {
            if (orders.get(selectedOrder.getPosition()) != null) {
                OrderModel order = (OrderModel) orders.get(selectedOrder.getPosition());
                order.setReceivedOrder(true);
                // Removal shifts later rows down by one. With three orders and a selected position
                // of 1, the order at index 1 is flagged and removed, and the adapter redraws two
                // rows.
                orders.remove(selectedOrder.getPosition());
                ordersAdapter.orders = orders;
                ordersAdapter.notifyDataSetChanged();
                String message = "The order has been marked as received";
                showMessage(message, false);
            }
        }
    }

    /**
     * Same removal as onSuccess; requestId and requestType are not used.
     */
    @Override
    public void onRawData(String requestId, String requestType) {
        loadingView.setVisibility(View.GONE);

        if (ordersAdapter != null && orders != null && selectedOrder != null) {
            if (orders.get(selectedOrder.getPosition()) != null) {
                OrderModel order = (OrderModel) orders.get(selectedOrder.getPosition());
                order.setReceivedOrder(true);
                orders.remove(selectedOrder.getPosition());
                ordersAdapter.orders = orders;
                ordersAdapter.notifyDataSetChanged();
                String message = "The order has been marked as received";
                showMessage(message, false);
            }
        }
    }

    @Override
    public void onResult(String message) {
        // The server message parameter is not shown; the bar always shows the fixed confirmation
        // text.
        loadingView.setVisibility(View.GONE);

        if (ordersAdapter != null && orders != null && selectedOrder != null) {
            if (orders.get(selectedOrder.getPosition()) != null) {
                OrderModel order = (OrderModel) orders.get(selectedOrder.getPosition());
                order.setReceivedOrder(true);
                orders.remove(selectedOrder.getPosition());
                ordersAdapter.orders = orders;
                ordersAdapter.notifyDataSetChanged();
                String message2 = "The order has been marked as received";
                showMessage(message2, false);
            }
        }
    }

    /**
     * The bar hides itself after 3000 ms through the posted DelayedAction; calling this again
     * before then leaves both tasks pending, and the first one still hides at its own time.
     */
    public void showMessage(String message, boolean isOrange) {
        // True for errors, such as a missing number or no network; false for the green
        // confirmation after an order is marked received.
        if (isOrange) {
            messageBar.setBackgroundColor(getResources().getColor(2131034166));
        } else {
            messageBar.setBackgroundColor(getResources().getColor(2131034160));
        }
        messageText.setText(message);
        messageBar.setVisibility(View.VISIBLE);
        // The Handler is created with no Looper argument, so this must run on a thread that has
        // one, which is the main thread for these UI callbacks.
        new Handler().postDelayed(new DelayedAction(6, this), 3000L);
    }

    @Override
    public void onOrderChanged(OrderModel order) {
        final Date c = Calendar.getInstance().getTime();
        DateFormat df = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.getDefault()
        );
        String formattedDate = df.format(c);

        // Stored before the request so the success callbacks know which row to drop; it stays set
        // even when the request cannot start because there is no network.
        selectedOrder = order;
        final StringBuilder sb = new StringBuilder();
        sb.append("https://orders-api.example/UpdateUid.asmx/UpdateReachStatus");
        sb.append("?OrderNo=");
        sb.append(order.getOrderId());
        sb.append("&ReachDate=");
        // The formatted date contains a space and slashes and is appended without URL encoding.
        sb.append(formattedDate);
        sb.append("&Longitude=");
        sb.append(longitude);
        sb.append("&Latitude=");
        sb.append(latitude);
        String url = sb.toString();

        statusText.setText("Saving information...\nPlease Wait...");

        if (getContext() != null && AppUtils.isNetworkAvailable(getContext())) {

            OrderSyncTask task = new OrderSyncTask();
            task.listener = this;
            // No request-type tag is passed here, unlike the inbound fetch.
            task.execute(new String[] { url, "GET" });
        } else {

            String message = getResources().getString(R.string.not_connected_to_internet);
            showMessage(message, true);
        }
    }

    @Override
    public void startLocationUpdates() {
        startLocationTracking();
    }

    public void startLocationTracking() {
        try {

            // Location fixes go to LocationCallback2, which is given this fragment.
            Locus.INSTANCE.startLocationUpdates(this, new LocationCallback2(3, this));
        } catch (Exception e) {

            // Failures are printed and swallowed, so the list keeps working without coordinates
            // and latitude and longitude stay unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Hides the empty message so it does not overlap the loader during a fetch.
        emptyText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        loadingView.setVisibility(View.GONE);
        // The empty text is shown even if rows from an earlier fetch are still in the list.
        emptyText.setVisibility(View.VISIBLE);

        if (getContext() != null)
            Toast.makeText(getContext(), "Oops!! Swipe up to refresh...", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefreshRequested(List locations) {
        // The list argument is ignored; any refresh request just restarts location tracking.
        startLocationTracking();
    }
}
