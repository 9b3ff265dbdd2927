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

    void onOrderRejected();

    void onOrderFailed(String data);

    void onStatusUpdated(String data, String requestKind);

    void onFeedbackRequest(FeedbackRequest request);
}
