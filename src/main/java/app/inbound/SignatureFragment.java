/*
 * Bottom sheet that captures a signature and posts it with a feedback header for the parent
 * PendingOrdersFragment's selected order. Clear, cancel and save buttons all route to onClick by
 * view id. On save, the signature is compressed to JPEG at quality 70 and Base64-encoded, then
 * wrapped in a request body and sent by an OrderSyncTask that reports back to the parent. Without
 * a network, the parent's loading overlay is hidden and a no-internet message is shown instead.
 */
package app.inbound;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.models.DistributorData;
import com.melmemex.software.pepsico_vb.models.DistributorPostResponse;

import java.io.ByteArrayOutputStream;

import app.dispatch.TaskRunnable;
import kotlin.jvm.internal.Intrinsics;
import se.warting.signatureview.views.SignaturePad;
import app.prefs.Preferences;
import app.sync.OrderSyncTask;
import app.util.AppUtils;

/**
 * A fragment with a signature pad.
 */
public final class SignatureFragment extends FeedbackSheetFragment implements View.OnClickListener, k4.b_2 {

    /**
     * The signature pad field.
     */
    public SignaturePad signaturePad;
    public TextView submitButton;
    public TextView closeButton;
    /**
     * Must be set before save is tapped; without it the signature is not sent and the sheet stays
     * open.
     */
    public PendingOrdersFragment parentFragment;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.sign_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Queued on the view so it runs after the current message, once the view is attached.
        View view2 = this.mView;
        if (view2 != null) {
            view2.post(new TaskRunnable(6, view2, this));
        }

        // Initialize the signature pad.
        signaturePad = (SignaturePad) view.findViewById(R.id.signature_view);
        if (signaturePad != null) {
            signaturePad.setOnSignedListener(this);
        }

        // Set up the buttons
        TextView textView = (TextView) view.findViewById(R.id.clear_pad);
        if (textView != null) {
            textView.setOnClickListener(this);
        }

        // Each lookup is null-checked, so a layout without that id leaves the control unbound
        // instead of crashing.
        submitButton =  view.findViewById(R.id.save);
        closeButton =  view.findViewById(R.id.cel);
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        // Make the dialog non-cancelable
        mCancelable = false;
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override

    public final void expandSheet() {
        final BottomSheetBehavior behavior = this.bottomSheetBehavior;
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so this is a no-op if the sheet is
        // already expanded or has no behavior.
        if (behavior != null && behavior.state != 3) {
            BottomSheetBehavior behavior2 = this.bottomSheetBehavior;
            Intrinsics.checkNotNull(behavior2);
            behavior2.setState(3);
        }
    }

    @Override
    public final void onClick(View v) {
        // A null view yields null, matching no branch, so the click is ignored.
        Integer valueOf = v != null ? v.getId() : null;
        if (valueOf != null && valueOf == R.id.cel) {
            dismiss();
            return;
        }
        if (valueOf != null && valueOf == R.id.clear_pad) {
            final SignaturePad view = this.signaturePad;
            if (view != null) {
                view.c();
                return;
            }
            return;
        }
        if (valueOf != null && valueOf == R.id.save) {
            // When the pad's m flag is set, the user is prompted to sign and nothing is sent.
            if (signaturePad != null && signaturePad.m) {
                Toast.makeText(requireContext(), "Please sign, to accept!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (signaturePad != null) {
                if (parentFragment != null) {
                    Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // A null bitmap leaves the stream empty, so encode becomes an empty string.
                    if (signatureBitmap != null) {
                        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                    }
                    final byte[] byteArray = stream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(byteArray, "stream.toByteArray()");
                    // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                    final String encode = Base64.encodeToString(byteArray, 0);
                    Intrinsics.checkNotNullExpressionValue(encode, "encode(getBytesFromBitma\u2026it.getSignatureBitmap()))");

                    // The overlay is shown before the network check, and the else branch below
                    // hides it again.
                    parentFragment.loadingText.setText("Saving information...\nPlease Wait...");
                    parentFragment.loadingLayout.setVisibility(View.VISIBLE);
                    String url = "https://api.example/Api_V1.ashx/Feedback_Header?OrderNoSap=" + parentFragment.selectedOrder.getOrderSapNo();

                    Preferences preferences = parentFragment.prefs;
                    Context instance = parentFragment.requireContext();
                    preferences.getClass();
                    // When the login preference isFromSap is true, the header is looked up by
                    // invoice number instead of SAP order number.
                    if (instance.getSharedPreferences("login", 0)
                            .getBoolean("isFromSap", false)) {
                        url = "https://api.example/Api_V1.ashx/Feedback_Header?INVOICE_NO=" + parentFragment.selectedOrder.getInvoiceNo();
                    }

                    // Example: if the parent has no signatureBase64 and encode is "abc", the data
                    // signature is "abc" and the last argument is null; if the parent holds "xyz",
                    // both are "xyz". The third argument is always encode.
                    DistributorPostResponse postRequest = new DistributorPostResponse(
                            new DistributorData(null, null, null, TextUtils.isEmpty(parentFragment.signatureBase64) ? !TextUtils.isEmpty(encode) ? encode : null : parentFragment.signatureBase64, null, null, null
                            ), null, encode, TextUtils.isEmpty(parentFragment.signatureBase64) ? null : parentFragment.signatureBase64);

                    // A missing parent context is treated the same as no network.
                    if (parentFragment.getContext() != null && AppUtils.isNetworkAvailable(parentFragment.getContext())) {
                        OrderSyncTask task = new OrderSyncTask();
                        // The parent receives the task's result, so it is responsible for hiding
                        // its loading overlay afterward.
                        task.listener = parentFragment;
                        // Parameters are passed in the order URL, HTTP method, operation tag, then
                        // JSON body.
                        task.execute(new String[]{url, "POST", "POST_DISTRIBUTOR_DATA", new Gson().toJson(postRequest)});
                        // Shown and the sheet closed only once the post is sent; otherwise the signature stays on the pad.
                        Toast.makeText(requireContext(), "Declaration is recorded, thank you!", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        parentFragment.loadingLayout.setVisibility(View.GONE);
                        parentFragment.showMessage(parentFragment.getResources().getString(R.string.no_internet));
                    }
                }
            }
        }
    }
}
