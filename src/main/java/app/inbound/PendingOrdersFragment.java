/*
 * Lists pending orders for the stored phone number and handles accept and decline, with separate
 * flows for distributors and SAP users. loadOrders picks one of three endpoints from the
 * "isDistributor" and "isFromSap" preferences and runs an OrderSyncTask with this fragment as its
 * listener; a non-empty result fills orders and a snapping RecyclerView. For plain users, accept
 * and decline send the status at once. For SAP users, accept starts a PhotoHelper capture whose
 * result reaches onImageResult, is stored as Base64 in signatureBase64, and then opens
 * SignatureFragment; distributors go straight to SignatureFragment. For both of those user types,
 * decline opens FeedbackForm for result 101, and its return reloads the list.
 */
package app.inbound;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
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

import app.feedback.FeedbackListener;
import app.image.ImageRequest;
import app.image.ImageResult;
import app.image.ImageResultEmpty;
import app.image.ImageResultError;
import app.image.ImageResultPending;
import app.image.ImageResultSuccess;
import app.image.coroutine.OrderDetailAdapter;
import app.photo.PhotoCaptureListener;
import app.photo.PhotoHelper;
import app.prefs.Preferences;
import app.refresh.RefreshAction;
import app.snap.SnapAttacher;
import app.sync.OrderActionListener;
import app.sync.OrderSyncTask;
import app.ui.DelayedAction;
import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PendingOrdersFragment extends Fragment implements OrderActionListener, FeedbackListener, PhotoCaptureListener, OrderStatusListener {

    public PendingOrdersFragment() {
        // Required empty public constructor
    }

    /**
     * Set only by loadOrders from the "number" preference.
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
    public List<OrderModel> orders;
    public OrderModel selectedOrder;
    /**
     * Built in onCreate. Capture results come back to this fragment through onImageResult.
     */
    public PhotoHelper photoHelper;
    /**
     * The delivery challan photo as a Base64 JPEG. It is reset to "" before each SAP capture and
     * filled in onImageResult.
     */
    public String signatureBase64 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For a package "com.example.app" the authority is "com.example.app.provider".
        // requireActivity does not throw here because a fragment is attached before onCreate.
        String authority = requireActivity().getPackageName() + ".provider";
        photoHelper = new PhotoHelper(authority, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pending_orders, container, false);
    }

    @Override
    public void onResume() {
        // Only marks the callback as handled for the framework; unlike OrderRegisterFragment,
        // resuming does not start location updates.
        mCalled = true;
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
        // Runs after every view is bound, because loadOrders uses swipeRefresh, loadingText and
        // messageLayout.
        loadOrders();
    }

    /**
     * Same red banner as OrderRegisterFragment; a DelayedAction built with this fragment runs 3000
     * ms later on the current thread's looper.
     */
    public void showMessage(String msg) {
        messageLayout.setBackgroundColor(getResources().getColor(R.color.red));
        messageText.setText(msg);
        messageLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DelayedAction(14, this), 3000);
    }

    @Override
    public void startLocationUpdates() {
        // Uses a kind-1 handler. Unlike OrderRegisterFragment, an exception while starting updates
        // is not caught and reaches the caller.
        Locus.INSTANCE.startLocationUpdates(this, new LocationResultHandler(1, this));
    }

    @Override
    public void acceptOrder(OrderModel selectedOrder) {
        // Recorded first so the result callbacks can redraw the row, whichever branch runs.
        this.selectedOrder = selectedOrder;
        boolean isDistributor = prefs.getSharedPrefs(requireContext()).getBoolean("isDistributor", false);
        boolean isFromSap = prefs.getSharedPrefs(requireContext()).getBoolean("isFromSap", false);
        String url = "https://orders.example/UpdateUid.asmx/UpDateStatus?Mobile=" + mobile + "&OrderNo=" + selectedOrder.getOrderId() + "&Status=True";
        // SAP takes priority over distributor here: with both flags true the photo path runs. With
        // only isDistributor true the signature sheet opens, and with neither flag the status is
        // sent at once.
        if (isDistributor || isFromSap) {
            if (isFromSap) {
                // Cleared so an earlier order's photo is not carried into this one.
                signatureBase64 = "";
                Toast.makeText(requireContext(), "Upload Delivery Challan", Toast.LENGTH_SHORT).show();
                // The result arrives later in onImageResult, which opens the signature sheet.
                photoHelper.startCapture(requireContext());
            } else {
                SignatureFragment signatureFragment = new SignatureFragment();
                // mCancelable governs the dialog when it is created. The dialog is normally null
                // before show, so the extra setCancelable call only matters if it already exists.
                signatureFragment.mCancelable = false;
                Dialog dialog = signatureFragment.mDialog;
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
                signatureFragment.parentFragment = this;
                // Shown through the child fragment manager, so the sheet belongs to this
                // fragment's lifecycle.
                signatureFragment.show(getChildFragmentManager(), "Sign-Sheet");
            }
        } else {
            loadingText.setText("Saving information...\nPlease Wait...");
            if (getContext() != null && AppUtils.isNetworkAvailable(getContext())) {
                OrderSyncTask task = new OrderSyncTask();
                task.listener = this;
                task.execute(url, "GET");
            } else {
                showMessage(getResources().getString(R.string.network_error));
            }
        }
    }

    @Override
    public void declineOrder(OrderModel selectedOrder) {
        boolean isDistributor = prefs.getSharedPrefs(requireContext()).getBoolean("isDistributor", false);
        this.selectedOrder = selectedOrder;
        boolean isFromSap = prefs.getSharedPrefs(requireContext()).getBoolean("isFromSap", false);
        // Both flags are read with requireContext, which throws if the fragment is detached.
        if (isDistributor || isFromSap) {
            // here decline become feedback
            Intent intent = new Intent(requireContext(), FeedbackForm.class);
            intent.putExtra("ORDER_MODEL", selectedOrder);
            // Request code 101 is the one onActivityResult checks to reload the list.
            startActivityForResult(intent, 101, null);
            // Must follow the launch so the slide-up animation applies to it.
            requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.nothing_change);
        } else {
            // Plain users get the same Status=False request as in OrderRegisterFragment.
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

    }

    @Override
    public void openFeedbackForm(OrderModel selectedOrder) {
    }

    @Override
    public void onOrderChanged(OrderModel selectedOrder) {
    }

    /**
     * Load orders with current mobile number
     */
    public void loadOrders() {
        // With no context nothing happens, including leaving the swipe spinner as it is.
        if (getContext() != null) {
            mobile = prefs.getSharedPrefs(getContext()).getString("number", null);
            if (TextUtils.isEmpty(mobile)) {
                swipeRefresh.setRefreshing(false);
                showMessage(getResources().getString(R.string.unknown_error));
            } else {
                orders = null;
                selectedOrder = null;
                // Distributor takes priority here: with both flags true the URL is
                // PendingForReach, the opposite of acceptOrder's order. SAP-only users get
                // CustomerInvoiceHeader, and everyone else gets PendingOrder.
                String url = "https://orders.example/UpdateUid.asmx/PendingOrder?Mobile=" + mobile;
                // getContext was just checked as non-null, so requireContext cannot throw at this
                // point.
                boolean isDistributor = prefs.getSharedPrefs(requireContext()).getBoolean("isDistributor", false);
                if (isDistributor) {
                    url = "https://orders.example/UpdateUid.asmx/PendingForReach?Mobile=" + mobile;
                } else {
                    boolean isFromSap = prefs.getSharedPrefs(requireContext()).getBoolean("isFromSap", false);
                    if (isFromSap) {
                        url = "https://orders.example/UpdateUid_V1.asmx/CustomerInvoiceHeader?Mobile=" + mobile;
                    }
                }

                loadingText.setText("Loading Orders...\nPlease Wait...");
                if (AppUtils.isNetworkAvailable(getContext())) {
                    swipeRefresh.setRefreshing(false);
                    OrderSyncTask task = new OrderSyncTask();
                    task.listener = this;
                    // The last argument is the distributor flag as text, for example "false" for a
                    // SAP-only user.
                    task.execute(url, "GET", "FETCH", String.valueOf(isDistributor));
                } else {
                    swipeRefresh.setRefreshing(false);
                    showMessage(getResources().getString(R.string.network_error));
                }
            }
        }
    }

    //<----------------------------------------- INTERFACE METHODS --------------------------------------------->
    @Override
    public void onOrders(ArrayList<OrderModel> orders) {
        if (orders != null && orders.size() != 0) {
            // success
            this.orders = orders;
            // False as the last adapter argument, where OrderRegisterFragment passes true.
            ordersAdapter = new OrderDetailAdapter(getContext(), (ArrayList<OrderModel>) this.orders, this, false);
            ordersList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            SnapAttacher snapAttacher = new SnapAttacher(0);
            // Clears any fling listener left by a previous load before the new SnapAttacher is
            // attached, because onOrders runs again on every reload.
            ordersList.setOnFlingListener(null);
            snapAttacher.attachToRecyclerView(ordersList);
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

    @Override
    public void onError(String err) {
        // Hides the overlay and shows the empty text, but does not hide the list, so earlier rows
        // can stay visible.
        loadingLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            Toast.makeText(getContext(), "Oops!! Swipe up to refresh...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefreshRequested(List list) {
        // Ignores the list and only starts location updates with a kind-0 handler; the orders are
        // not reloaded.
        Locus.INSTANCE.startLocationUpdates(this, new LocationResultHandler(0, this));
    }

    @Override
    public void onSuccess() {
        loadingLayout.setVisibility(View.GONE);
        // The null checks come first, so orders.get runs only with a selection whose position
        // indexes the current list.
        if (ordersAdapter != null && orders != null && selectedOrder != null && orders.get(selectedOrder.getPosition()) != null) {
            orders.get(selectedOrder.getPosition()).setAcceptStatus(false);
            ordersAdapter.notifyItemChanged(selectedOrder.getPosition());
        }
    }

    @Override
    public void onResult(String err) {
        // Same row update as onSuccess; err is not used.
        loadingLayout.setVisibility(View.GONE);
        if (ordersAdapter != null && orders != null && selectedOrder != null && orders.get(selectedOrder.getPosition()) != null) {
            orders.get(selectedOrder.getPosition()).setAcceptStatus(false);
            ordersAdapter.notifyItemChanged(selectedOrder.getPosition());
        }
    }

    @Override
    public void showLoading() {
        // Hides the empty text first so it does not show through the overlay.
        emptyText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRawData(String orderId, String type) {
        // Unlike OrderRegisterFragment, the type is ignored, and any raw result clears the
        // selected row's accept status.
        loadingLayout.setVisibility(View.GONE);
        if (ordersAdapter != null && orders != null && selectedOrder != null && orders.get(selectedOrder.getPosition()) != null) {
            orders.get(selectedOrder.getPosition()).setAcceptStatus(false);
            ordersAdapter.notifyItemChanged(selectedOrder.getPosition());
        }
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest fbkRequest) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload also runs when the form was cancelled, because resultCode is not checked.
        if (requestCode == 101) {
            loadOrders();
        }
    }

    @Override
    public void onImageResult(ImageResult res) {
        // Pending and empty results do nothing, and an error only shows a toast.
        if (res instanceof ImageResultPending) {

        } else if (res instanceof ImageResultError) {
            // error while fetching
            Toast.makeText(requireContext(), "Some error occurred while fetching Image, Contact Admin!", Toast.LENGTH_SHORT).show();
        } else if (res instanceof ImageResultEmpty) {


        } else if (res instanceof ImageResultSuccess) {
            ImageResultSuccess result = (ImageResultSuccess) res;
            ImageRequest request = result.request;
            try {
                File file = request.file;
                // decodeFile returns null for a missing or unreadable file, and compress then
                // throws NullPointerException, which the catch below turns into the unknown-error
                // banner.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The JPEG is written at quality 70.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                byte[] b = baos.toByteArray();
                // Flag 0 is Base64.DEFAULT, which inserts a line break every 76 characters.
                signatureBase64 = b == null ? null : Base64.encodeToString(b, 0);

                // Read again here, so if the flag was cleared since the capture started, the photo
                // is kept but no signature sheet opens.
                boolean isFromSap = prefs.getSharedPrefs(requireContext()).getBoolean("isFromSap", false);
                if (isFromSap) {
                    Toast.makeText(requireContext(), "Please give consent!", Toast.LENGTH_SHORT).show();
                    SignatureFragment signatureFragment = new SignatureFragment();
                    signatureFragment.mCancelable = false;
                    Dialog dialog = signatureFragment.mDialog;
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    signatureFragment.parentFragment = this;
                    signatureFragment.show(getChildFragmentManager(), "Sign-Sheet");
                }

            } catch (Exception e) {
                // Any failure while decoding, encoding or opening the sheet ends here, and the
                // stack trace is printed before the banner shows.
                e.printStackTrace();
                showMessage(getResources().getString(R.string.unknown_error));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
