/*
 * Delivery feedback screen for one order read from the intent. With the DISABLE extra it hides the
 * inputs and prints the order's saved feedback lines. Otherwise it fetches the invoice's SKU list
 * through OrderSyncTask and fills skuOptions from the reply in onFeedbackRequest. On submit it
 * uploads the signature and the feedbackResponses list as JSON. The OrderActionListener callbacks
 * report each outcome in a message bar, which posts TaskRunnable after three seconds.
 */
package com.melmemex.software.pepsico_vb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.melmemex.software.pepsico_vb.models.DistributorData;
import com.melmemex.software.pepsico_vb.models.DistributorPostResponse;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.FeedbackResponseEPOD;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dispatch.TaskRunnable;
import app.inbound.FaultReasonListener;
import app.inbound.FeedbackDismissAction;
import app.inbound.FeedbackSpinnerListener;
import app.inbound.FirstSkuFocusListener;
import app.inbound.QuantityTextWatcher;
import app.inbound.SignatureClickListener;
import app.inbound.SkuItemTextWatcher;
import app.inbound.SkuQtyFocusListener;
import app.inbound.SkuSelectionListener;
import app.prefs.Preferences;
import app.sync.OrderActionListener;
import app.sync.OrderSyncTask;
import app.util.AppUtils;
import base.SkuItem;
import kotlin.jvm.functions.Function0;
import se.warting.signatureview.views.SignaturePad;

public class FeedbackForm extends Activity implements OrderActionListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Entries sent as the feedback list in submit(); this class only reads the list.
     */
    public final ArrayList feedbackResponses = new ArrayList();
    /**
     * SKU names in the order the reply listed them. The list is null until onFeedbackRequest, and
     * a row added before then gets no SKU choices.
     */
    public List skuOptions;
    public List faultReasonOptions;
    public TextView totalQtyText;
    /**
     * The last SKU reply, kept so that lookupSkuCode can map a chosen name to its code; it may be
     * null.
     */
    public FeedbackRequest request;
    public SignaturePad signaturePad;
    public View loadingOverlay;
    public View messageBar;
    private TextView messageText;
    private ViewGroup skuRows;
    private SmartMaterialSpinner skuSpinner;
    private OrderModel order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_form);
        // The read-only view and both requests dereference order, so the intent must carry
        // ORDER_MODEL.
        order = (OrderModel) getIntent().getSerializableExtra("ORDER_MODEL");
        signaturePad = findViewById(R.id.signature_pad);
        loadingOverlay = findViewById(R.id.loading_overlay);
        messageBar = findViewById(R.id.message_bar);
        messageText = findViewById(R.id.message_text);
        skuRows = findViewById(R.id.sku_rows);
        totalQtyText = findViewById(R.id.total_qty);
        skuSpinner = findViewById(R.id.sku_spinner);
        SmartMaterialSpinner faultSpinner = findViewById(R.id.fault_spinner);
        TextInputEditText qty = findViewById(R.id.sku_qty);
        faultReasonOptions = Arrays.asList(getResources().getStringArray(R.array.fault_reasons));
        faultSpinner.setItem(faultReasonOptions);
        // The first row's listeners are wired here; rows added later get theirs in addSkuRow, each
        // with its own position.
        skuSpinner.setOnItemSelectedListener(new FeedbackSpinnerListener(this, 0));
        faultSpinner.setOnItemSelectedListener(new FeedbackSpinnerListener(this, 1));
        qty.setOnFocusChangeListener(new FirstSkuFocusListener(this));
        qty.addTextChangedListener(new SkuItemTextWatcher(qty, this));
        findViewById(R.id.clear_pad).setOnClickListener(new SignatureClickListener(this, 0));
        findViewById(R.id.close).setOnClickListener(new SignatureClickListener(this, 1));
        findViewById(R.id.add_sku).setOnClickListener(v -> addSkuRow());
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        // Read-only view: it makes no network call and lists each saved feedback line under the
        // invoice heading.
        if (getIntent().getBooleanExtra("DISABLE", false)) {
            findViewById(R.id.form_inputs).setVisibility(View.GONE);
            StringBuilder lines = new StringBuilder();
            if (order.getFeedbackResponseEPODArrayList() != null) {
                for (FeedbackResponseEPOD f : order.getFeedbackResponseEPODArrayList()) {
                    // Each line holds name, quantity and fault reason; StringBuilder.append prints
                    // a null field as "null".
                    lines.append(f.getSkuItem()).append("  ").append(f.getSkuQty()).append("  ").append(f.getFaultReason()).append('\n');
                }
            }
            TextView epod = findViewById(R.id.epod_text);
            epod.setText(getString(R.string.invoice, order.getInvoiceNo(), order.getEpodDate()) + "\n" + lines);
            epod.setVisibility(View.VISIBLE);
        } else if (AppUtils.isNetworkAvailable(this)) {
            // The SKU reply is handled in onFeedbackRequest; onOrders and onResult both end in an
            // error message.
            OrderSyncTask task = new OrderSyncTask();
            task.listener = this;
            task.execute("https://api.example/UpdateUid_V1.asmx/Invoice_SKU?Invoice_No=" + order.getInvoiceNo(), "GET", "FETCH_FEEDBACK_SAP_DATA");
        } else {
            showMessage(getString(R.string.no_internet), null);
        }
    }

    /**
     * Scans the last SKU reply in order and returns the code of the first item whose name equals
     * skuName. It returns null when there is no reply, no item list or no match.
     */
    public String lookupSkuCode(String skuName) {
        if (request == null || request.getSkuItems() == null) return null;
        for (SkuItem item : request.getSkuItems()) {
            if (item.name.equals(skuName)) return item.code;
        }
        return null;
    }

    private void addSkuRow() {
        // Inflated with attachToRoot false and then added with addView.
        View row = getLayoutInflater().inflate(R.layout.sku_row, skuRows, false);
        // Read before addView, so the new row's position equals the number of rows already
        // present: with two rows there, it is 2. The row's listeners keep this number.
        int position = skuRows.getChildCount();
        skuRows.addView(row);
        SmartMaterialSpinner sku = row.findViewById(R.id.sku_spinner);
        SmartMaterialSpinner fault = row.findViewById(R.id.fault_spinner);
        TextInputEditText qty = row.findViewById(R.id.sku_qty);
        if (skuOptions != null) sku.setItem(skuOptions);
        fault.setItem(faultReasonOptions);
        sku.setOnItemSelectedListener(new SkuSelectionListener(this, position, row, sku));
        fault.setOnItemSelectedListener(new FaultReasonListener(this, position));
        qty.setOnFocusChangeListener(new SkuQtyFocusListener(this, position));
        qty.addTextChangedListener(new QuantityTextWatcher(qty, this, position));
    }

    private void submit() {
        // A tap on Submit leaves the focus in the quantity field: clearing it lets its focus listener store the value.
        View focused = skuRows.findFocus();
        if (focused != null) focused.clearFocus();
        // Checks run in order: the pad's flag, then the network, then the upload. Either failure
        // stops with a message and sends nothing.
        if (signaturePad.m) {
            showMessage(getString(R.string.sign_first), null);
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            showMessage(getString(R.string.no_internet), null);
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 70, then Base64 with DEFAULT flags, which breaks the output into
        // newline-separated lines.
        signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, 70, stream);
        String signature = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        // mobile is null if "number" was never stored.
        String mobile = Preferences.getSharedPrefs(this).getString("number", null);
        // The same Base64 signature goes into both DistributorData's image slot and the top-level
        // signature. Location, remarks and challan stay null, and Gson leaves null fields out of
        // the JSON by default.
        DistributorPostResponse body = new DistributorPostResponse(new DistributorData(order.getOrderSapNo(), order.getInvoiceNo(), mobile, signature, null, null, null), feedbackResponses, signature, null);
        OrderSyncTask task = new OrderSyncTask();
        task.listener = this;
        task.execute("https://api.example/Api_V1.ashx/Feedback_Detail?INVOICE_NO=" + order.getInvoiceNo(), "POST", "POST_DISTRIBUTOR_DATA_FEEDBACK", new Gson().toJson(body));
    }

    /**
     * Shows the message, then after 3000 ms runs TaskRunnable on the main thread with code 7, this
     * activity and action. action is null for plain messages and a FeedbackDismissAction only
     * after a save.
     */
    private void showMessage(String message, Function0 action) {
        messageText.setText(message);
        messageBar.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(7, this, action), 3000);
    }

    @Override
    public void showLoading() {
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        // The overlay is hidden before the message, so a failed request does not leave the screen
        // covered.
        loadingOverlay.setVisibility(View.GONE);
        showMessage(message, null);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOrders(ArrayList<OrderModel> orders) {
        // A list of orders is not the reply this screen expects, so it is reported as missing SKU
        // data.
        onError(getString(R.string.no_sku_data));
    }

    @Override
    public void onSuccess() {
        // The loading overlay stays visible while the saved message shows; the dismiss action goes
        // to the delayed task.
        showMessage(getString(R.string.feedback_saved), new FeedbackDismissAction(this, 0));
    }

    @Override
    public void onResult(String data) {
        // Any plain string reply counts as failure on this screen.
        onError(getString(R.string.request_failed));
    }

    @Override
    public void onRawData(String data, String requestKind) {
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest request) {
        loadingOverlay.setVisibility(View.GONE);
        // A null reply is stored too, so lookupSkuCode then returns null. A non-null reply must
        // carry a SKU list, since the list is iterated without a null check.
        this.request = request;
        if (request == null) {
            showMessage(getString(R.string.no_sku_data), null);
            return;
        }
        skuOptions = new ArrayList();
        for (SkuItem item : request.getSkuItems()) skuOptions.add(item.name);
        skuSpinner.setItem(skuOptions);
    }
}
