/*
 * Shows the order register for the phone number stored in preferences and sends status changes for
 * single orders to the server. onViewCreated binds the views and calls loadOrders, which picks an
 * endpoint from the "isDistributor" and "isFromSap" flags and runs an OrderSyncTask with this
 * fragment as its listener, so results come back through the interface methods. acceptOrder,
 * declineOrder and onOrderChanged each store the tapped order in selectedOrder before sending, and
 * the result callbacks use its position to update that row in orders and redraw it. Location fixes
 * arrive separately through LocationResultHandler and fill latitude and longitude for the
 * reached-distributor request.
 */
package app.inbound;

import android.content.Intent;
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
import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import app.compat.ActivityLauncher;
import app.feedback.FeedbackListener;
import app.image.coroutine.OrderDetailAdapter;
import app.prefs.Preferences;
import app.refresh.RefreshAction;
import app.sync.OrderActionListener;
import app.sync.OrderSyncTask;
import app.ui.DelayedAction;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRegisterFragment extends Fragment implements OrderActionListener, FeedbackListener, OrderStatusListener {

    /**
     * Set only by loadOrders from the "number" preference, and later concatenated into the accept
     * and decline URLs.
     */
    public String mobile;
    public Preferences prefs;
    public RelativeLayout loadingLayout;
    public TextView loadingText;
    public RecyclerView ordersList;
    public TextView emptyText;

    public RelativeLayout messageLayout;
    public TextView messageText;
    public SwipeRefreshLayout swipeRefresh;
    public OrderDetailAdapter ordersAdapter;
    /**
     * Replaced by onOrders when a non-empty list arrives and cleared by loadOrders; the row
     * callbacks index into it with selectedOrder.getPosition().
     */
    public List<OrderModel> orders;
    /**
     * The order the last action was sent for. loadOrders clears it, so a result arriving after a
     * reload fails the null check and leaves the new list alone.
     */
    public OrderModel selectedOrder;
    /**
     * Filled in only by LocationResultHandler's default kind. Until a location result arrives they
     * stay 0.0, and onOrderChanged sends those zeros to the server.
     */
    public double latitude, longitude;
    public OrderRegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_register, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        prefs = new Preferences(12);
        ordersList = view.findViewById(R.id.orders_list);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingText = view.findViewById(R.id.loading_text);
        messageLayout = view.findViewById(R.id.msg_layout);
        messageText = view.findViewById(R.id.msg_text);
        emptyText = view.findViewById(R.id.empty_list);
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        swipeRefresh.setOnRefreshListener(new RefreshAction(23, this));
        // Runs last because loadOrders uses swipeRefresh, loadingText and messageLayout, which
        // must already be bound.
        loadOrders();
    }

    /**
     * Paints the banner red, shows msg, and posts a DelayedAction built with this fragment to run
     * 3000 ms later on the current thread's looper.
     */
    public void showMessage(String msg) {
        messageLayout.setBackgroundColor(getResources().getColor(R.color.red));
        messageText.setText(msg);
        messageLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DelayedAction(13, this), 3000);
    }

    @Override
    public void onResume() {
        // Location updates start only when both checks pass, and isAdded() and isVisible() are called
        // again for that test.
        mCalled = true;
        if (isAdded()) {
            isVisible();
        }
        if (isAdded() && isVisible()) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        // Same mCalled requirement as in onResume.
        mCalled = true;
    }

    @Override
    public void onStop() {
        // Same mCalled requirement as in onResume.
        mCalled = true;
    }

    /**
     * Uses a kind-2 handler, whose default branch writes each fix into latitude and longitude. An
     * exception while starting updates is caught and ignored, so the fields keep their previous
     * values.
     */
    public void requestLocationUpdates() {
        try {
            Locus.INSTANCE.startLocationUpdates(this, new LocationResultHandler(2, this));
        } catch (Exception e) {
        }
    }

    @Override
    public void acceptOrder(OrderModel selectedOrder) {
        this.selectedOrder = selectedOrder;
        // Accept and decline call the same UpDateStatus endpoint and differ only in Status=True or
        // Status=False.
        String url = "https://orders.example/UpdateUid.asmx/UpDateStatus?Mobile=" + mobile + "&OrderNo=" + selectedOrder.getOrderId() + "&Status=True";
        // Only the text is set here; the loading layout itself becomes visible when showLoading is
        // called.
        loadingText.setText("Saving information...\nPlease Wait...");
        // getContext() is null when the fragment is detached, and the null check comes first so
        // isOnline never receives a null context.
        if (getContext() != null && AppUtils.isNetworkAvailable(getContext())) {
            OrderSyncTask task = new OrderSyncTask();
            task.listener = this;
            task.execute(url, "GET");
        } else {
            showMessage(getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void declineOrder(OrderModel selectedOrder) {
        // selectedOrder is recorded even for a decline, so onSuccess or onResult can find and
        // redraw the row.
        this.selectedOrder = selectedOrder;
        String url = "https://orders.example/UpdateUid.asmx/UpDateStatus?Mobile=" + mobile + "&OrderNo=" + selectedOrder.getOrderId() + "&Status=False";
        loadingText.setText("Saving information...\nPlease Wait...");
        if (getContext() != null && AppUtils.isNetworkAvailable(getContext())) {
            OrderSyncTask task = new OrderSyncTask();
            task.listener = this;
            task.execute(url, "GET");
        } else {
            showMessage(getResources().getString(R.string.network_error));
        }
    }

    /**
     * Passes the order with DISABLE set to true. The loading overlay is shown and then hidden in
     * the same call, because starting the activity does not wait for it.
     */
    @Override
    public void openFeedbackForm(OrderModel selectedOrder) {
        loadingText.setText("Loading E-POD...\nPlease Wait...");
        loadingLayout.setVisibility(View.VISIBLE);
        // requireContext throws IllegalStateException when the fragment is detached, so the host
        // check below is reached only while attached.
        Intent intent = new Intent(requireContext(), FeedbackForm.class);
        intent.putExtra("ORDER_MODEL", selectedOrder);
        intent.putExtra("DISABLE", true);
        // Reads the host directly to get its context for ActivityLauncher, with the same
        // detached-fragment error that requireActivity would raise.
        androidx.fragment.app.FragmentHostCallback host = mHost;
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        ActivityLauncher.startActivity(host.mContext, intent, null);
        // Called right after the launch so the slide-up animation applies to that transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.nothing_change);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onOrderChanged(OrderModel selectedOrder) {
        this.selectedOrder = selectedOrder;
        // Keyed by the SAP number, not the order id, and lists Longitude before Latitude.
        // String.valueOf gives Java's decimal form, so a fix at 28.6139 is sent as "28.6139".
        String url = "https://orders.example/UpdateUid_V1.asmx/Transporter_Reach_Distributor?Invoice_No=" + selectedOrder.getOrderSapNo() + "&Longitude=" + String.valueOf(longitude) + "&Latitude=" + String.valueOf(latitude);
        loadingText.setText("Marking Order as reached...\nPlease Wait...");
        if (getContext() != null && AppUtils.isNetworkAvailable(getContext())) {
            OrderSyncTask task = new OrderSyncTask();
            task.listener = this;
            // The "NRML_RECORD" tag comes back as the type in onRawData, and only that type
            // marks the row as received.
            task.execute(url, "GET", "NRML_RECORD");
        } else {
            showMessage(getResources().getString(R.string.network_error));
        }
    }

    /**
     * Load orders with current mobile number
     */
    public void loadOrders() {
        // With no context the method does nothing at all, including leaving any swipe spinner
        // running.
        if (getContext() != null) {
            mobile = prefs.getSharedPrefs(getContext()).getString("number", null);
            // Empty covers both a missing preference (null) and a stored empty string.
            if (TextUtils.isEmpty(mobile)) {
                swipeRefresh.setRefreshing(false);
                showMessage(getResources().getString(R.string.unknown_error));
            } else {
                // Cleared before the request so callbacks arriving during the load do not touch
                // rows of the old list.
                orders = null;
                selectedOrder = null;
                String url = "https://orders.example/UpdateUId.asmx/OrderRegister?Mobile=" + mobile;
                // Distributors and SAP users both get the POD register, and either flag defaults
                // to false when absent.
                if (prefs.getSharedPrefs(getContext()).getBoolean("isDistributor", false) || prefs.getSharedPrefs(getContext()).getBoolean("isFromSap", false)) {
                    url = "https://orders.example/UpdateUId.asmx/OrderRegister_POD?Mobile=" + mobile;
                }
                loadingText.setText("Loading Orders...\nPlease Wait...");
                if (AppUtils.isNetworkAvailable(getContext())) {
                    // The spinner is stopped before the task runs, and loadingLayout is shown
                    // later through showLoading.
                    swipeRefresh.setRefreshing(false);
                    OrderSyncTask task = new OrderSyncTask();
                    task.listener = this;
                    // The extra task arguments are the same for every user type here, unlike
                    // PendingOrdersFragment, which passes its distributor flag.
                    task.execute(url, "GET", "FETCH", "HIDE_ACCEPT_PROP");
                } else {
                    // The spinner is stopped on both branches, so a failed pull-to-refresh does
                    // not keep spinning.
                    swipeRefresh.setRefreshing(false);
                    showMessage(getResources().getString(R.string.network_error));
                }
            }
        }
    }

    //************************************INTERFACE METHODS************************************************
    @Override
    public void onOrders(ArrayList<OrderModel> orders) {
        // An empty list and a null list both show the empty message in place of the list, and
        // neither replaces the adapter.
        if (orders != null && orders.size() != 0) {
            // success

            this.orders = orders;
            // A new adapter is built for every non-empty result. It gets this fragment as its
            // action listener and true as its last argument, where PendingOrdersFragment passes
            // false.
            ordersAdapter = new OrderDetailAdapter(getContext(), (ArrayList<OrderModel>) this.orders, this, true);
            ordersList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            ordersList.setAdapter(ordersAdapter);
            ordersList.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else {
            // either error or no orders
            loadingLayout.setVisibility(View.GONE);
            ordersList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay and shows the empty text, but does not hide the list, so rows from an
     * earlier load can stay visible under it.
     */
    @Override
    public void onError(String err) {
        loadingLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            Toast.makeText(getContext(), "Something went wrong! PLease try again...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same path as onResume, including the ignored exception.
     */
    @Override
    public void startLocationUpdates() {
        requestLocationUpdates();
    }

    /**
     * Ignores the list and only restarts location updates; it does not reload the orders.
     */
    @Override
    public void onRefreshRequested(List list) {
        requestLocationUpdates();
    }

    /**
     * Clears the accept status on the selected row and redraws only that row.
     */
    @Override
    public void onSuccess() {
        loadingLayout.setVisibility(View.GONE);
        // The null checks come first, so orders.get runs only with a selection. The position must
        // match the row's place in the current list, because get is called with it directly.
        if (ordersAdapter != null && orders != null && selectedOrder != null && orders.get(selectedOrder.getPosition()) != null) {
            orders.get(selectedOrder.getPosition()).setAcceptStatus(false);
            ordersAdapter.notifyItemChanged(selectedOrder.getPosition());
        }
    }

    /**
     * type must not be null, because equalsIgnoreCase is called on it.
     */
    @Override
    public void onRawData(String orderId, String type) {
        loadingLayout.setVisibility(View.GONE);

        // Matching ignores case, so "nrml_record" also marks the row.
        if (type.equalsIgnoreCase("NRML_RECORD")) {
            if (ordersAdapter != null && orders != null && selectedOrder != null && orders.get(selectedOrder.getPosition()) != null) {
                orders.get(selectedOrder.getPosition()).setMarkOrderAsReceived(true);
                ordersAdapter.notifyItemChanged(selectedOrder.getPosition());
            }
        }
    }

    /**
     * Hides the empty text first so it does not show through the overlay.
     */
    @Override
    public void showLoading() {
        emptyText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles its result the same way as onSuccess; err is not used.
     */
    @Override
    public void onResult(String err) {
        loadingLayout.setVisibility(View.GONE);
        if (ordersAdapter != null && orders != null && selectedOrder != null && orders.get(selectedOrder.getPosition()) != null) {
            orders.get(selectedOrder.getPosition()).setAcceptStatus(false);
            ordersAdapter.notifyItemChanged(selectedOrder.getPosition());
        }
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest fbkRequest) {
    }


}
