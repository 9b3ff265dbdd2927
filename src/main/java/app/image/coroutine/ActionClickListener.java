/*
 * Click listener that runs one of three behaviours depending on an integer action type, reading
 * its target and payload as different types in each case. Type 0 treats the target as an
 * EpodAdapter and the payload as one JSON item. If the network is available it posts that item's
 * invoice number to the report endpoint as a file download; otherwise it shows a not-connected
 * message. Type 1 dismisses a Dialog and then runs a ChainTask, and any other value forwards to
 * ClickHandler.handleClick. Callers must pair each action type with matching object types, because
 * every case casts without checking.
 */
package app.image.coroutine;

import android.app.Dialog;
import android.view.View;

import chain.ChainTask;

import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.TePodActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.OrderSyncTask;

import widgets.ClickHandler;
import widgets.ClickTarget;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick: 0 and 1 have their own behaviour, and every other value takes
     * the default path.
     */
    public final int actionType;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                EpodAdapter adapter = (EpodAdapter) this.target;
                JSONObject epodItem = (JSONObject) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(epodItem, "it");
                Intrinsics.checkNotNullExpressionValue(view, "view");
                // The adapter's listener is cast to TePodActivity, so the adapter must have been
                // built with that activity as its EpodListener, or this cast throws
                // ClassCastException.
                TePodActivity activity = (TePodActivity) adapter.listener;

                // Checks if you are connected to the internet or not
                if (AppUtils.isNetworkAvailable(activity)) {
                    OrderSyncTask fetchReportTask = new OrderSyncTask();
                    // The activity receives the task's outcome through this listener field, so it
                    // is set before execute.
                    fetchReportTask.listener = activity;

                    String FETCH_EPOD_API =
                            "https://api.example/UpdateUid_V1.asmx/EPOD_Report";
                    // optString returns an empty string when invoiceNo is absent, so the request
                    // is still sent, with an empty Invoice_No.
                    String invoiceNo =
                            epodItem.optString("invoiceNo");
                    String requestBody;
                    try {
                        requestBody = new JSONObject().put("Invoice_No",
                                invoiceNo)
                                .toString();
                    } catch (JSONException e) {
                        // JSONException is checked, and rethrow lets it propagate unwrapped out of
                        // onClick, which cannot declare it.
                        throw rethrow(e);
                    }
                    fetchReportTask.execute(
                            FETCH_EPOD_API, "POST_JSON",
                            "DOWNLOAD_FILE",
                            requestBody
                    );

                } else {
                    String noInternetMessage =
                            activity.getResources().getString(R.string.not_connected_to_internet);
                    Intrinsics.checkNotNullExpressionValue(noInternetMessage, "resources.getString(R.st…ot_connected_to_internet)");
                    TePodActivity.showMessage(activity, noInternetMessage);
                }
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                ChainTask task = (ChainTask) this.payload;
                Intrinsics.checkNotNullParameter(task, "$chainTask");
                // The dialog is dismissed before the task starts.
                dialog.dismiss();
                task.run();
                return;
            }
            default: {
                ClickHandler.handleClick((ClickTarget) this.target, (ClickHandler) this.payload);
            }
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
