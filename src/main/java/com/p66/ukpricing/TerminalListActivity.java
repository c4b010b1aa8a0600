/*
 * Fetches the user's terminals on a worker thread and lists their names. showTerminals keeps the
 * JSON array and fills the list in the same order, so a tapped position indexes straight into it.
 * A tap records the terminal's name and id in shared statics and opens PricingLimitsDetails, which
 * reads the id. A failed fetch shows an error and leaves the list empty.
 */
package com.p66.ukpricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the terminals of the user's customer; a tap opens that terminal's prices and limits.
 */
public class TerminalListActivity extends MainActivity {
    /** Name of the terminal picked last, shown in the limits details header. */
    public static String selectedFromList;
    protected static volatile boolean timeOutHappened;
    protected static boolean FIRST_TIME = true;

    JSONArray terminals;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terminal_list);
        listView = (ListView) findViewById(R.id.listView_terminals);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after showTerminals has stored terminals, so the array is set
                // whenever a tap arrives.
                JSONObject terminal = terminals.optJSONObject(position);
                // optString gives an empty string for a missing key, so a terminal without a name
                // or id is stored as empty text.
                selectedFromList = terminal.optString("TerminalName");
                MainSharedDelegate.setTerminalId(terminal.optString("TerminalId"));
                startActivity(new Intent(TerminalListActivity.this, PricingLimitsDetails.class));
            }
        });

        final ProgressHUD progressHUD = ProgressHUD.show(this, "loading...", true, false, null);
        final SMPActivity smpActivity = SMPActivity.getInstance();
        new Thread(new Runnable() {
            public void run() {
                final JSONArray result = smpActivity.retrieveData("Terminals");
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressHUD.dismiss();
                        showTerminals(result);
                    }
                });
            }
        }).start();
    }

    private void showTerminals(JSONArray result) {
        // On failure terminals stays unset and no adapter is attached, so there is nothing to tap.
        if (result == null) {
            SharedHelper.showErrorDialog(this, "The terminals could not be loaded.", "Terminals",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, android.R.drawable.ic_dialog_alert, null);
            return;
        }
        terminals = result;
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < terminals.length(); i++) {
            names.add(terminals.optJSONObject(i).optString("TerminalName"));
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
