/*
 * Password reset screen. The button validates the two fields; when they match and the network is
 * up, it sends the stored phone number and new password in a GET request through OrderSyncTask.
 * Any result closes the screen with a toast. Errors only toast, leaving the fields for another
 * try.
 */
package com.melmemex.software.pepsico_vb;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import java.util.ArrayList;

import app.prefs.Preferences;
import app.sync.OrderActionListener;
import app.sync.OrderSyncTask;
import app.util.AppUtils;

public class ResetPassword extends Activity implements View.OnClickListener, OrderActionListener {
    public TextInputEditText passwordInput, confirmInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        passwordInput = findViewById(R.id.edtNewPassword);
        confirmInput = findViewById(R.id.edtConfirmPassword);
        findViewById(R.id.resetButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so surrounding spaces neither count as input nor affect the
        // comparison: "ab " and " ab" match.
        String password = passwordInput.getText() == null ? "" : passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText() == null ? "" : confirmInput.getText().toString().trim();
        // Checks run top to bottom, and only the first failure is flagged, with focus moved to its
        // field.
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError("Please enter password");
            passwordInput.requestFocus();
        } else if (TextUtils.isEmpty(confirm)) {
            confirmInput.setError("Please enter password");
            confirmInput.requestFocus();
        } else if (!password.equals(confirm)) {
            confirmInput.setError("Passwords do not match");
            confirmInput.requestFocus();
        } else if (AppUtils.isNetworkAvailable(this)) {
            // The number falls back to an empty string when never stored. Both values go through
            // Uri.encode, so characters such as & or spaces cannot split the query.
            String number = Preferences.getSharedPrefs(this).getString("number", "");
            OrderSyncTask task = new OrderSyncTask();
            task.listener = this;
            task.execute("https://portal.example/Login.asmx/ResetPassword?uname=" + Uri.encode(number) + "&pwd=" + Uri.encode(password), "GET");
        } else {
            Toast.makeText(this, getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onError(String message) {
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
        // Any reply is treated as a successful change; its text is not read.
        Toast.makeText(this, "Password changed", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRawData(String data, String requestKind) {
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest request) {
    }
}
