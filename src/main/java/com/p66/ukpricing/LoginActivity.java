package com.p66.ukpricing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the user name and password, reads the user's profile with them and opens the terminal
 * list. The credentials stay in MainActivity for every later call.
 */
public class LoginActivity extends MainActivity {
    EditText editUserName;
    EditText editPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        editUserName = (EditText) findViewById(R.id.edit_userName);
        editPassword = (EditText) findViewById(R.id.edit_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String user = editUserName.getText().toString().trim();
        String password = editPassword.getText().toString();
        if (user.length() == 0 || password.length() == 0) {
            showError("Please enter your user name and password.");
            return;
        }
        userName = user;
        passWord = password;
        final ProgressHUD progressHUD = ProgressHUD.show(this, "Logging in...", true, false, null);
        // Taken on the UI thread: SMPActivity is an Activity, whose constructor needs a Looper.
        final SMPActivity smpActivity = SMPActivity.getInstance();
        new Thread(new Runnable() {
            public void run() {
                final JSONArray profile = smpActivity.retrieveData("Users('" + user + "')");
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressHUD.dismiss();
                        loggedIn(profile == null ? null : profile.optJSONObject(0));
                    }
                });
            }
        }).start();
    }

    private void loggedIn(JSONObject profile) {
        // A null profile is a failed call, such as a wrong password (the service answers 401).
        if (profile == null) {
            showError("Login failed. Please check your user name and password.");
            return;
        }
        MainSharedDelegate.setCustomerNo(profile.optString("CustomerNo"));
        MainSharedDelegate.setHasLimitsIncrease(profile.optBoolean("HasLimitsIncrease"));
        MainSharedDelegate.setHasLimitsCredit(profile.optBoolean("HasLimitsCredit"));
        // The list that opens first is stored per user by MainPreferencesList; Prices by default.
        MainSharedDelegate.setPriceSelectedAsDefault(getSharedPreferences("BIZ_LINK_PREFERENCES",
                Context.MODE_PRIVATE).getBoolean(userName, true));
        startActivity(new Intent(this, TerminalListActivity.class));
    }

    private void showError(String message) {
        SharedHelper.showErrorDialog(this, message, "Login", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }, android.R.drawable.ic_dialog_alert, null);
    }
}
