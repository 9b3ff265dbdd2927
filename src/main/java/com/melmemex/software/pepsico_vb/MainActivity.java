/*
 * Login screen that checks the number and password fields, then sends both with the device's
 * Android ID as a GET query through OrderSyncTask, with this activity as its listener. onResult
 * parses the JSON reply, stores the account id and role flags, and hands over to onSuccess.
 * onSuccess stores the number and a PBKDF2 hash of a reshaped password, sets the login flag and
 * opens OrderActivity. An empty order list or a reply that does not parse shows a red message bar
 * and schedules a DelayedAction three seconds later. At start, a saved login flag shows the
 * welcome text and sets a click action on the logo; without the flag a SplashTimer starts instead.
 */
package com.melmemex.software.pepsico_vb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;

import app.imagesave.AppSessionHelper;

import app.inbound.SplashTimer;
import app.inbound.TaggedHolder;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import listeners.ClickAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.Preferences;

import app.ui.DelayedAction;

import app.sync.OrderActionListener;
import app.sync.OrderSyncTask;

import app.util.AppUtils;

/**
 * Serves as the login button's click listener and as the OrderActionListener that OrderSyncTask
 * reports back to.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,  OrderActionListener {
    public RelativeLayout contentLayout, messageLayout;
    public ImageView logoImage;
    public View progressOverlay;
    public ProgressBar progressBar;
    public RelativeLayout loginLayout;
    public TextView welcomeText, headerText, messageText;
    public TextInputEditText passwordInput;
    public Button loginButton;
    public TextInputEditText numberInput;
    public Preferences prefsHelper;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.Theme_Pepsico);
        // The window feature has to be requested before setContentView; requesting it after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        logoImage = (ImageView) findViewById(R.id.logoImage);
        headerText = findViewById( R.id.textView);
        welcomeText = (TextView) findViewById(R.id.welcomeTxt);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        messageLayout = (RelativeLayout) findViewById(R.id.messageLayout);
        messageText = (TextView) findViewById(R.id.messageText);
        contentLayout = (RelativeLayout) findViewById(R.id.layoutContent);
        loginLayout = (RelativeLayout) findViewById(R.id.layoutBottom);
        loginButton = (Button) findViewById(R.id.loginButton);
        progressOverlay = (View) findViewById(R.id.progress_overlay);

        numberInput = (TextInputEditText) findViewById(R.id.edtServiceNo);
        passwordInput = (TextInputEditText) findViewById(R.id.edtPassword);

        loginButton.setOnClickListener(this);

        prefsHelper = new Preferences(12);
        TaggedHolder tagHolder = TaggedHolder.getInstance();
        tagHolder.fetchAndActivate(this);
        // Reads isLoggedIn from the preferences file named login, with false as the default;
        // onSuccess writes an isLoggedIn flag through prefsHelper.getSharedPrefs.
        boolean isLoggedIn = getSharedPreferences("login", 0).getBoolean("isLoggedIn", false);
        if (isLoggedIn) {
            welcomeText.setVisibility(View.VISIBLE);
            logoImage.setOnClickListener(new ClickAction(7, this));
        } else {
            SplashTimer CT = new SplashTimer(this);
            CT.start();
        }

    }

    public final void showError(String message) {
        messageLayout.setBackgroundColor(getResources().getColor(R.color.red_bg));
        messageText.setText(message);
        messageLayout.setVisibility(View.VISIBLE);
        // A Handler made with no arguments is bound to the calling thread's looper, so showError
        // has to be called on a thread that has one, such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedAction(12, this), 3000);
    }



    @Override
    public void onClick(View v) {
        // Only the first empty field gets an error and focus: when both fields are empty, only the
        // number field is flagged.
        if (numberInput.getText() == null ||
                TextUtils.isEmpty(numberInput.getText().toString()) ||
                passwordInput.getText() == null ||
                TextUtils.isEmpty(passwordInput.getText().toString())
        ) {
            if (numberInput.getText() == null ||
                    TextUtils.isEmpty(numberInput.getText().toString())
            ) {
                numberInput.setError("Please enter number");
                numberInput.requestFocus();
            } else if (passwordInput.getText() == null ||
                    TextUtils.isEmpty(passwordInput.getText().toString())
            ) {
                passwordInput.setError("Please enter password");
                passwordInput.requestFocus();
            }
        } else {
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Both inputs are trimmed and URL-encoded, so a number typed as " 123 " is sent as
            // 123; the Android ID is appended exactly as returned.
            String url = "https://portal.example/Login.asmx/login_dId?uname="
                    + Uri.encode(numberInput.getText().toString().trim())
                    + "&pwd=" +
                    Uri.encode(passwordInput.getText().toString().trim())
                    + "&dId=" +
                    android_id;
            // When there is no network, no request is made and the connection error string is
            // shown instead.
            if (AppUtils.isNetworkAvailable(MainActivity.this)) {
                OrderSyncTask task = new OrderSyncTask();
                // The listener has to be set before execute so that the task has somewhere to
                // report its results.
                task.listener = this;
                task.execute(url, "GET", "LOGIN");
            } else {
                showError(getResources().getString(R.string.connection_error));
            }
        }
    }

    @Override
    public void onOrders(ArrayList list) {
        // A null list and an empty list both count as a failed login; a non-empty list does
        // nothing here.
        if (list == null || list.size() == 0) {
            progressOverlay.setVisibility(View.GONE);
            showError("Invalid Username/Password");
        }
    }

    @Override
    public void onFeedbackRequest(FeedbackRequest request) {

    }

    @Override
    public void onRawData(String data, String requestKind) {

    }

    @Override
    public Context getContext() {
        return MainActivity.this;
    }

    @Override
    public void onResult(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            // Reads the keys "1" up to the number of keys in the object. A reply with keys 1, 2
            // and 3 is read in full, but in one with keys 0 and 1 only key 1 is read.
            int i = 1;
            while (i <= jsonObj.length()) {
                JSONArray jsonArray = jsonObj.optJSONArray(String.valueOf(i));
                if (jsonArray != null) {
                    // The id is the second-to-last element of each array; an array with fewer than
                    // two elements makes get throw JSONException, which is caught below.
                    String id = (String) jsonArray.get(jsonArray.length() - 2);
                    if (!TextUtils.isEmpty(id)) {
                        // Each non-empty id overwrites the one before it, so the id that stays
                        // saved comes from the highest-numbered array that has one.
                        prefsHelper.saveString(this, id, "id");
                        // D or d anywhere in the id sets isDistributor; otherwise S or s sets
                        // isFromSap. An id such as DS1 sets only isDistributor. Neither flag is
                        // cleared here, so a flag from an earlier login remains.
                        if (id.indexOf("D") > -1 || id.indexOf("d") > -1) {
                            prefsHelper.getSharedPrefs(this).edit()
                                    .putBoolean("isDistributor", true).commit();
                        } else if (id.indexOf("S") > -1 || id.indexOf("s") > -1) {
                            prefsHelper.getSharedPrefs(this).edit()
                                    .putBoolean("isFromSap", true).commit();
                            //distributor or SAP agents
                        }
                    }
                }
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not a login.
            onError("Service request failed, please contact service admin!");
            // Returning here keeps onSuccess, and with it the stored login, from running after a
            // failed parse.
            return;
        }
        // onSuccess runs whenever parsing succeeds, even if no array held an id.
        onSuccess();
    }

    @Override
    public void onSuccess() {
        if (numberInput.getText() != null) {
            // The number is saved as typed, without the trim that was used for the request URL.
            prefsHelper.saveString(this, numberInput.getText().toString(), "number");
        }
        if (passwordInput.getText() != null) {
            String password = passwordInput.getText().toString();
            // Passwords of three or more characters are split after the second character and
            // wrapped in fixed text, so abcdef becomes Vaoab@ps-cdefpop. Passwords of one or two
            // characters are hashed unchanged.
            if (password.length() >= 3) {
                String subPw1 = password.substring(0, 2);
                String subPw2 = password.substring(2);
                password = "Vao" + subPw1 + "@ps-" + subPw2 + "pop";
            }
            try {
                // Only a salted one-way hash is kept, so the password cannot be read back from the preferences.
                password = Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                        password.toCharArray(), numberInput.getText().toString().getBytes(), 10000, 256)).getEncoded(), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                // When the key factory or the spec is unavailable, an empty string is stored under
                // uId.
                password = "";
            }
            prefsHelper.saveString(this, password, "uId");
        }

        // The login flag is written after the number and hash, and commit writes it before the
        // method goes on.
        prefsHelper.getSharedPrefs(this).edit()
                .putBoolean("isLoggedIn", true).commit();

        AppSessionHelper.onLoginSaved(this);
        progressOverlay.setVisibility(View.GONE);
        openOrderScreen();
    }

    public final void openOrderScreen() {
        Intent intent = new Intent(this, OrderActivity.class);
        startActivity(intent);
        // finish takes the login screen off the back stack, so pressing Back in OrderActivity does
        // not return to it.
        finish();
    }

    @Override
    public void showLoading() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String errorMsg) {
        // The overlay is hidden before the message shows, so a failure never leaves the screen
        // blocked.
        progressOverlay.setVisibility(View.GONE);
        showError(errorMsg);
    }
}
