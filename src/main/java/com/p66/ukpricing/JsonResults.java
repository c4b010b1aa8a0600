/*
 * Fetches terminal pricing records from SMPActivity's shared instance on a background thread, then
 * lists each record's "Product" value in a ListView on the UI thread. onCreate starts the thread,
 * which stores the JSONArray in results and posts updateResults back to the UI thread.
 */
package com.p66.ukpricing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResults extends MainActivity {
    SMPActivity smpActivity;
    JSONArray results;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json);
        smpActivity = SMPActivity.getInstance();
        try {
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // Clearing results first means a failed fetch leaves it null, so
                        // updateResults shows nothing.
                        results = null;

                        results = smpActivity.retrieveData("TerminalPricings('CE3306064A771ED587D578CD6E16C847')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Views may only be changed on the UI thread, so the list update is posted
                    // there rather than run on the worker thread.
                    JsonResults.this.runOnUiThread(new Runnable() {
                        public void run() {
                            updateResults();
                        }
                    });
                }
            });
            thread.start();
        } catch (Exception stErr) {
            stErr.printStackTrace();
        }
    }
    public void updateResults() {
        if (results != null) {
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < results.length(); i++) {
                // Each record is parsed inside its own try, so a record without "Product" is
                // skipped and the rest still appear.
                try {
                    JSONObject o = results.getJSONObject(i);
                    list.add(o.getString("Product"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String[] productArray = new String[list.size()];
            productArray = list.toArray(productArray);
            ListView listView = (ListView) findViewById(R.id.listView);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, android.R.id.text1, productArray);

            listView.setAdapter(adapter);
        }


    }

}
