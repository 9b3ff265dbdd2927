package app.feedback;

import com.melmemex.software.pepsico_vb.models.OrderModel;

/* The actions of an order row: accept, decline, open the E-POD form, and mark reached or received. */
public interface FeedbackListener {
    /**
     * Each action receives the order itself, not its row position.
     */
    void acceptOrder(OrderModel order);

    void declineOrder(OrderModel order);

    void openFeedbackForm(OrderModel order);

    void onOrderChanged(OrderModel order);
}
