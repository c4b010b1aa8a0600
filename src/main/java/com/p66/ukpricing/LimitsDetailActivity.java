/*
 * Shows the limit rows for one limits record passed in the intent, below a header naming the
 * terminal, consignee, product and unit. A GPO request button is shown only for users with either
 * limits permission. The button is greyed out while a request is pending or emailed. A ten-minute
 * inactivity timeout is enforced in two ways. Touches restart a static Timer whose task clears
 * MainActivity.passWord and opens LoginActivity. onStop stores the time in SharedPreferences and
 * onRestart logs out when ten minutes or more have passed. When a timeout occurs in the
 * background, the redirect waits until onResume.
 */
package com.p66.ukpricing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.p66.ukpricing.Modal.LimitsDetailsModel;
import com.p66.ukpricing.Modal.LimitsListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LimitsDetailActivity extends AppCompatActivity {
    protected ActionBar actionBar;
    protected TextView heading;
    /**
     * Read from the "limitsData" extra in onCreate; it must be present, since getConsigneeName is
     * called on it straight away.
     */
    LimitsListModel limitsDataObj;
    protected ArrayList<String> selectedValueList = new ArrayList<String>();
    private LimitsDetailAdapter limitsDetailAdapter;
    private String LOC_NAME = "";
    /**
     * Static, so every instance of this screen shares it; populateLimitsDetailsData replaces it
     * with a new list each time it runs.
     */
    protected static ArrayList<LimitsDetailsModel> limitsDetailListData;
    protected ListView listView_limitsDetails;
    protected TextView txtLocation;
    protected ImageView image_GPO;

    private String TAG = "LIMITS_DETAILS_Activity";

    protected AlertDialog alertDialog;
    /**
     * Static and set to false by the first onCreate; nothing in this class sets it back to true,
     * so later instances arm the timer only through dispatchTouchEvent.
     */
    protected static boolean FIRST_TIME = true;
    /**
     * Volatile because the timer thread reads and writes it; once true, a firing timer task skips
     * the logout step.
     */
    protected static volatile boolean timeOutHappened;
    protected static SMPActivity smpActivity;
    protected boolean hudTimeOutHappened = false;
    private long lastRecordedTime = 0;
    /**
     * Static, so one timer serves all instances; each setupLongTimeout cancels the previous one
     * before scheduling a new one.
     */
    private static volatile Timer longTimer;
    boolean isAppInBackground = false;
    private AlertDialog alertDialogError;
    /**
     * Set when a timeout happens; onResume checks it to open the login screen when the timeout
     * fired while the app was in the background.
     */
    boolean hasTimedout = false;
    /**
     * TimeConsumingTask spins until this becomes true, then resets it to false.
     */
    private static volatile boolean initializationDone;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.limits_detail_listview);

        limitsDataObj = (LimitsListModel) getIntent().getSerializableExtra("limitsData");
        LOC_NAME = limitsDataObj.getConsigneeName();
        listView_limitsDetails = (ListView) findViewById(R.id.listView_limitsDetails);

        String unit = limitsDataObj.getUnitOfMeasure();
        // Only "LTR" in any case is expanded; for example "ltr" shows as "Litres", while any other
        // unit is shown unchanged.
        if (unit.equalsIgnoreCase("LTR")) {
            unit = "Litres";
        }

        // Three lines: the terminal chosen in TerminalListActivity, the consignee, then "product -
        // unit".
        String locationNameWithProductToDisplay = TerminalListActivity.selectedFromList + "\n" + LOC_NAME + "\n" + limitsDataObj.getProductName() + " - " + unit;
        txtLocation = (TextView) findViewById(R.id.text_limitsDetails_LocationAt);
        txtLocation.setText(locationNameWithProductToDisplay);

        populateLimitsDetailsData();

        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater inflater = getLayoutInflater();
        View customActionBarView = inflater.inflate(R.layout.action_bar_style, null);
        actionBar.setCustomView(customActionBarView);
        // The custom view's parent Toolbar has its content insets zeroed, so the custom bar fills
        // the full width.
        Toolbar parent = (Toolbar) customActionBarView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluetitlebar));
        heading = (TextView) findViewById(R.id.heading);
        heading.setText("Limits Details");

        image_GPO = (ImageView)findViewById(R.id.gpoButton);
        if(MainSharedDelegate.isHasLimitsCredit() || MainSharedDelegate.isHasLimitsIncrease()){


            image_GPO.setVisibility(View.VISIBLE);
            // A null request or null status leaves the button enabled; "Pending" or "Emailed", in
            // any case, disables and greys it.
            if (limitsDataObj.getGpoRequest() != null &&
                    limitsDataObj.getGpoRequest().getStatus() != null &&
                    (limitsDataObj.getGpoRequest().getStatus().equalsIgnoreCase("Pending") || limitsDataObj.getGpoRequest().getStatus().equalsIgnoreCase("Emailed"))) {
                image_GPO.setEnabled(false);
                image_GPO.setImageResource(R.drawable.limitsdetails_gpogrey);
            }
            else{
                image_GPO.setEnabled(true);
                image_GPO.setImageResource(R.drawable.limitsdetails_gpowhite);
            }

            image_GPO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The request screen gets the allocation id, customer number, consignee,
                    // product and unit it needs from this record and MainSharedDelegate.
                    Intent intent = new Intent(LimitsDetailActivity.this, LimitsDetailRequestGPOActivity.class);

                    intent.putExtra("productAllocationId", limitsDataObj.getProductAllocationId());
                    intent.putExtra("SoldTo", MainSharedDelegate.getCustomerNo());
                    intent.putExtra("name", LOC_NAME);
                    intent.putExtra("productName",limitsDataObj.getProductName());
                    intent.putExtra("unitOfMeasure",limitsDataObj.getUnitOfMeasure());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                    startActivity(intent);
                }
            });

        }
        else{

            image_GPO.setVisibility(View.GONE);
        }

        Button btn_back = (Button) findViewById(R.id.back);
        btn_back.setText("Summary");
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Marks the timeout as handled, so a timer that fires after this screen closes
                // does not log the user out.
                timeOutHappened = true;
                finish();
            }
        });

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        System.out.println("screen orientation: " + rotation + ", before value of FIRST_TIME: " + FIRST_TIME);
        if (FIRST_TIME) {
            FIRST_TIME = false;
            setupLongTimeout(10 * 60 * 1000);
        }
        // Rebuilds the static list just before the adapter is created, so the adapter gets this
        // instance's rows.
        populateLimitsDetailsData();
        limitsDetailAdapter = new LimitsDetailAdapter(LimitsDetailActivity.this, limitsDetailListData);
        listView_limitsDetails.setAdapter(limitsDetailAdapter);
    }



    /**
     * Cancels any running timer and schedules one task after TIMEOUT milliseconds. The task runs
     * on the Timer's own thread, not the UI thread. The method is synchronized on this instance
     * only, while the timer is static.
     */
    synchronized void setupLongTimeout(long TIMEOUT) {

        if(longTimer!=null) {
            longTimer.cancel();
            longTimer = null;
        }
        longTimer = new Timer();
        longTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Only the first firing after a reset logs out; the timer is cancelled afterwards
                // in either case.
                if (timeOutHappened == false) {

                    if (alertDialog != null)
                        alertDialog.dismiss();
                    if (alertDialogError != null)
                        alertDialogError.dismiss();

                    timeOutHappened = true;
                    System.out.println("inside the run(), and " + " time-out happened, the current date-time: " + new Date());
                    System.out.println(" inside the run(), value after the Time Out Happens is : " + timeOutHappened );

                    MainActivity.passWord = "";
                    hasTimedout = true;
                    // In the background, the redirect is left to onResume through hasTimedout.
                    if(! isAppInBackground){
                        Intent intent = new Intent(LimitsDetailActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }



                }
                // Cancelling the timer after it fires lets its thread end, and nulling it lets the
                // next setupLongTimeout start fresh.
                if(longTimer!=null)
                {
                    longTimer.cancel();
                    longTimer = null;
                       System.out.println("inside the run(), all timers canceled-----------------MainActivity.java");
                    System.out.println(" inside the run(), value of timeOutHappened: " +timeOutHappened);
                }
            }
        }, TIMEOUT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAppInBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppInBackground = false;
        System.out.println("On Resume ***************************");
        // Finishes the timeout that fired while paused: the user is sent to login on return.
        if(hasTimedout){
            Intent intent = new Intent(LimitsDetailActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
        }

    }
    @Override
    protected void onStop() {

        super.onStop();
        if (alertDialog != null)
            alertDialog.dismiss();
        if (alertDialogError != null)
            alertDialogError.dismiss();
        // The stop time is saved so onRestart can measure how long the app was away.
        lastRecordedTime = System.currentTimeMillis();
        System.out.println("Inside onStop() ------ MainActivity.java ----------");
        saveLastRecordedTime();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println(" Inside onRestart() ------ MainActivity.java ----------");
        getLastRecordedTime();
    }

    /**
     * Saving the last recorded time, before application goes to background or killed or if
     * user switches to another application.
     */
    private void saveLastRecordedTime() {
        System.out.println(" time in millis: " + lastRecordedTime + "," + "  save last recorded date-time: " + new Date(lastRecordedTime));
        // The same preferences file and key are read back in getLastRecordedTime.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                "BIZ_LINK_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("LAST_RECORDED_TIME", lastRecordedTime);
        editor.commit();
    }

    /**
     * Retrieving last recorded time which was stored in SharedPreferences, previously before
     * application goes to background or killed or if user switches to another application.
     * */
    private void getLastRecordedTime() {

        long millis = System.currentTimeMillis();
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                "BIZ_LINK_PREFERENCES", Context.MODE_PRIVATE);
        // The default is the current time, so when nothing has been stored the difference is 0 and
        // no logout happens.
        long last_recorded_time = preferences.getLong("LAST_RECORDED_TIME",
                millis);

        System.out.println(" the last recorded date-time was : " + new Date(last_recorded_time));
        // For example, stopping at t and restarting at t + 660000 ms gives 660000 ≥ 600000, so the
        // user is logged out; exactly 10 minutes also counts.
        if (millis - last_recorded_time >= 10 * 60 * 1000) {

            System.out.println("inside time - out if condition, the current recorded time in millis: "
                    + millis + ", date-time: " + new Date(millis));
            logOut();
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch counts as activity, so the ten-minute countdown restarts on each gesture,
        // even one that lands on nothing.
        lastRecordedTime = System.currentTimeMillis();
        setupLongTimeout(10 * 60 * 1000);		// Set the background timer, and if user does not any activity/touch(10 Mins) on screen, respective timer will
        // get expires and consider that as Time-Out happens
        return super.dispatchTouchEvent(ev);
    }

    /*
     * Cancels the inactivity timer, dismisses open dialogs, clears the stored password
     * and returns to the login screen unless the app is in the background.
     */
    public synchronized void logOut() {

        // Same steps as the timer task, but without the timeOutHappened check, and it may run on
        // the UI thread from onRestart.
        if(longTimer!=null) {
            longTimer.cancel();
            longTimer = null;
        }
        if(alertDialog!=null)
            alertDialog.dismiss();
        if (alertDialogError != null)
            alertDialogError.dismiss();
        timeOutHappened = true;


        MainActivity.passWord = "";
        hasTimedout = true;
        if(! isAppInBackground){
            Intent intent = new Intent(LimitsDetailActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


        System.out.println("Inside logOut() -----------------MainActivity.java-------------");
    }

    @Override
    public void onBackPressed() {
        // Before returning, TerminalListActivity's static timeOutHappened is set to false and its
        // FIRST_TIME to true.
        timeOutHappened = true;
        TerminalListActivity.timeOutHappened = false;
        TerminalListActivity.FIRST_TIME = true;
        super.onBackPressed();
        finish();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds up to five rows in a fixed order: GPO request, GPO, daily, weekly, then monthly; each
     * is added only when its source is non-null. For example, a record with only a GPO and a
     * monthly limit gives two rows tagged "gpo" then "monthly". The two GPO rows are new models
     * copied field by field. The daily, weekly and monthly rows are the record's own objects,
     * tagged in place.
     */
    private void populateLimitsDetailsData() {
        limitsDetailListData = new ArrayList<LimitsDetailsModel>();

        if (limitsDataObj.getGpoRequest() != null) {
            LimitsDetailsModel gpoRequestModel = new LimitsDetailsModel();
            gpoRequestModel.setHasGpoRequest(true);
            gpoRequestModel.setStatus(limitsDataObj.getGpoRequest().getStatus());
            gpoRequestModel.setRequestedAmount(limitsDataObj.getGpoRequest().getRequestedAmount());
            gpoRequestModel.setRequestedExpiration(limitsDataObj.getGpoRequest().getRequestedExpiration());
            gpoRequestModel.setFrequencyPeriod("gpo");
            limitsDetailListData.add(gpoRequestModel);
        }
        if (limitsDataObj.getGpo() != null) {
            LimitsDetailsModel principalGpoModel = new LimitsDetailsModel();
            principalGpoModel.setHasGpo(true);
            principalGpoModel.setStatus(limitsDataObj.getGpo().getStatus());
            principalGpoModel.setLimit(limitsDataObj.getGpo().getLimit());
            principalGpoModel.setLifted(limitsDataObj.getGpo().getLifted());
            principalGpoModel.setRemaining(limitsDataObj.getGpo().getRemaining());
            principalGpoModel.setRemainingPercent(limitsDataObj.getGpo().getRemainingPercent());
            principalGpoModel.setExpires(limitsDataObj.getGpo().getExpires());
            principalGpoModel.setColor(limitsDataObj.getGpo().getColor());
            principalGpoModel.setFrequencyPeriod("gpo");
            limitsDetailListData.add(principalGpoModel);
        }
        if (limitsDataObj.getLimitsDaily() != null) {
            limitsDataObj.getLimitsDaily().setFrequencyPeriod("daily");
            limitsDetailListData.add(limitsDataObj.getLimitsDaily());
        }
        if (limitsDataObj.getLimitsWeekly() != null) {
            limitsDataObj.getLimitsWeekly().setFrequencyPeriod("weekly");
            limitsDetailListData.add(limitsDataObj.getLimitsWeekly());
        }
        if (limitsDataObj.getLimitsMonthly() != null) {
            limitsDataObj.getLimitsMonthly().setFrequencyPeriod("monthly");
            limitsDetailListData.add(limitsDataObj.getLimitsMonthly());
        }
    }

    /**
     * Shows a progress HUD and locks the orientation, then waits on a worker thread until
     * initializationDone is true. Afterwards it dismisses the HUD and clears the flag.
     */
    public class TimeConsumingTask extends AsyncTask<Void, String, Void> implements DialogInterface.OnCancelListener {

        ProgressHUD mProgressHUD;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressHUD = ProgressHUD.show(LimitsDetailActivity.this, "loading...",
                    true, false, null);
            LimitsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A busy loop that posts a progress update on each pass; it ends only when another
            // thread sets the volatile flag.
            while (initializationDone == false) {
                publishProgress("loading...");
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            mProgressHUD.setMessage(values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any exception from dismissing the HUD is printed and not rethrown, so the flag below
            // is still reset.
            try {
                  mProgressHUD.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Resetting the flag means the next run waits again for a fresh signal.
            initializationDone = false;
        }

        @Override
        public void onCancel(DialogInterface dialog) {

        }
        }
    }
