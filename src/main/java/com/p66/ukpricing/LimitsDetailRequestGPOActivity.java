/*
 * Collects a GPO request for one product allocation and sends it in the background. onCreate fills
 * the header from the starting Intent and wires the submit button. submit copies the extras and
 * the trimmed form fields into a GPORequestModel and posts it with SMPActivity.submitData on a
 * worker thread. The answer is handed back to submitted on the UI thread: a null answer keeps the
 * form open with an error dialog, and any other answer confirms with a toast and closes the form.
 */
package com.p66.ukpricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.p66.ukpricing.Modal.GPORequestModel;

import org.json.JSONArray;

/**
 * Form for a GPO request on one product allocation, sent to the service as a GpoRequests POST.
 */
public class LimitsDetailRequestGPOActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpo_request);
        // The header comes from the starting Intent's extras, and product and unit are joined with
        // a spaced dash, so "Diesel" and "LTR" show as "Diesel - LTR".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.text_gpo_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.text_gpo_product)).setText(intent.getStringExtra("productName")
                + " - " + intent.getStringExtra("unitOfMeasure"));
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Trimmed text of one form field; an untouched field gives an empty string, which is sent as
     * is.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        final GPORequestModel request = new GPORequestModel();
        // The allocation and sold-to values come from the starting Intent, so these extra keys,
        // including the capitalised "SoldTo", must match what the opening screen puts in.
        request.setProductAllocationId(getIntent().getStringExtra("productAllocationId"));
        request.setSoldTo(getIntent().getStringExtra("SoldTo"));
        request.setRequestedAmount(text(R.id.edit_amount));
        request.setRequestedExpiration(text(R.id.edit_expiration));
        request.setRequestPhone(text(R.id.edit_phone));
        request.setRequestEmail(text(R.id.edit_email));
        request.setRequesterComments(text(R.id.edit_comments));

        final ProgressHUD progressHUD = ProgressHUD.show(this, "Sending...", true, false, null);
        final SMPActivity smpActivity = SMPActivity.getInstance();
        new Thread(new Runnable() {
            public void run() {
                // This call runs off the UI thread, and only its result crosses back through
                // runOnUiThread, where the dialog and views may be touched.
                final JSONArray answer = smpActivity.submitData("GpoRequests", request);
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressHUD.dismiss();
                        submitted(answer);
                    }
                });
            }
        }).start();
    }

    private void submitted(JSONArray answer) {
        // The activity stays open here so the user can change the fields and submit again.
        if (answer == null) {
            SharedHelper.showErrorDialog(this, "The GPO request was not accepted.", "GPO Request",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, android.R.drawable.ic_dialog_alert, null);
            return;
        }
        Toast.makeText(this, "GPO request sent.", Toast.LENGTH_LONG).show();
        finish();
    }
}
