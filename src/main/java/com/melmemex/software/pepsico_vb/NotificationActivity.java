/*
 * Shows the order id from the orderId extra, with accept and later buttons wired to
 * NotificationClickListener codes 0 and 1. While a request runs the progress bar is visible. An
 * error hides it and toasts the message. Any result hides it, toasts a confirmation and closes the
 * app through ExitActivity. The order, success, raw data and feedback callbacks do nothing.
 */
package com.melmemex.software.pepsico_vb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import java.util.ArrayList;

import app.inbound.NotificationClickListener;
import app.sync.OrderActionListener;

public class NotificationActivity extends Activity implements OrderActionListener {
    public String orderId;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.orderText)).setText(orderId);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.acceptButton).setOnClickListener(new NotificationClickListener(this, 0));
        findViewById(R.id.laterButton).setOnClickListener(new NotificationClickListener(this, 1));
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOrders(ArrayList<OrderModel> orders) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onResult(String data) {
        // The reply text is not inspected; reaching this callback counts as success.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Response noted!", Toast.LENGTH_SHORT).show();
        ExitActivity.exitApplication(this);
    }

    @Override
    public void onRawData(String data, String requestKind) {
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest request) {
    }
}
