/*
 * Callbacks for an order request: a loading signal, an error message, and results as an order
 * list, plain success, raw strings or a feedback request; it also supplies the Context.
 */
package app.sync;

import android.content.Context;

import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import java.util.ArrayList;

public interface OrderActionListener {
    void showLoading();

    void onError(String message);

    Context getContext();

    void onOrders(ArrayList<OrderModel> orders);

    void onSuccess();

    void onResult(String data);

    void onRawData(String data, String requestKind);

    void onFeedbackRequest(FeedbackRequest request);
}
