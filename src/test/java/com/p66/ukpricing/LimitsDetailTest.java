/*
 * Robolectric tests of the limit detail screen and its GPO request form, run against the stub
 * services of StubBase. Each test starts from a preset session and reaches the details the way a
 * user does, through the terminal's limits list. The tests then check the detail rows, the GPO
 * button's state, the request round trip and the logout after inactivity. The expected texts and
 * colours depend on the stub's data for the first two limit rows.
 */
package com.p66.ukpricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LimitsDetailTest extends StubBase {

    @Before
    public void logInAlice() {
        // Sets the session statics directly instead of logging in, so each test starts at the
        // preset terminal; the values must match what the stub serves. The GPO permission is set
        // back to true here because one test turns it off.
        MainActivity.userName = "alice";
        MainActivity.passWord = "alice-pass";
        MainSharedDelegate.setCustomerNo("100200");
        MainSharedDelegate.setHasLimitsIncrease(true);
        MainSharedDelegate.setHasLimitsCredit(false);
        MainSharedDelegate.setTerminalId("CE3306064A771ED587D578CD6E16C847");
        TerminalListActivity.selectedFromList = "Kingsbury";
    }

    /** Opens the limits of Kingsbury and taps the given row, as a user does. */
    private ActivityController<LimitsDetailActivity> details(int position) throws Exception {
        PricingLimitsDetails limits = Robolectric.buildActivity(PricingLimitsDetails.class).setup().get();
        ListView list = (ListView) limits.findViewById(R.id.listView_pricingLimits);
        // The adapter is set only after both lists have loaded, so this waits for the service
        // answers.
        waitFor(() -> list.getAdapter() != null);
        // Switches to the limits list, since only limit rows open details.
        limits.findViewById(R.id.btn_limits).performClick();
        shadowOf(list).performItemClick(position);
        // Robolectric records started activities without running them, so the detail screen is
        // built from the recorded Intent, which carries the tapped limit.
        return Robolectric.buildActivity(LimitsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private LimitsDetailActivity openDetails(int position) throws Exception {
        return details(position).get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int frequencyColour(View row) {
        return ((ColorDrawable) row.findViewById(R.id.layout_limits_details_frequency).getBackground()).getColor();
    }

    @Test
    public void showsGpoAndPeriodRows() throws Exception {
        ListView rows = (ListView) openDetails(0).findViewById(R.id.listView_limitsDetails);
        Context context = RuntimeEnvironment.getApplication();
        // Row 0 is the GPO row, and the weekly row at position 2 shows its next period date in the
        // expires field.
        assertEquals(4, rows.getAdapter().getCount());
        View gpo = rows.getAdapter().getView(0, null, rows);
        assertEquals("Active", text(gpo, R.id.limits_details_status_text));
        assertEquals("40000 (80%)", text(gpo, R.id.limits_details_remaining_text));
        assertEquals("31/12/2026", text(gpo, R.id.limits_details_expires_text));
        assertEquals(context.getColor(R.color.limits_period_green), frequencyColour(gpo));
        View weekly = rows.getAdapter().getView(2, null, rows);
        assertEquals("Next Period", text(weekly, R.id.limits_details_expires_title));
        assertEquals("21/12/2026", text(weekly, R.id.limits_details_expires_text));
        assertEquals(context.getColor(R.color.limits_period_yellow), frequencyColour(weekly));
        assertEquals(context.getColor(R.color.limits_period_red),
                frequencyColour(rows.getAdapter().getView(3, null, rows)));
    }

    @Test
    public void requestRowRecycledForALimitRowShowsLimitTitlesAndExpires() throws Exception {
        ListView rows = (ListView) openDetails(1).findViewById(R.id.listView_limitsDetails);
        // Passes the GPO row's view as convertView for row 1, which checks that a reused view gets
        // its limit titles and expires field back.
        View daily = rows.getAdapter().getView(1, rows.getAdapter().getView(0, null, rows), rows);
        assertEquals("Limit", text(daily, R.id.limits_details_limit_title));
        assertEquals(View.VISIBLE, daily.findViewById(R.id.limits_details_expires_text).getVisibility());
    }

    @Test
    public void gpoButtonFollowsPermissionAndPendingRequest() throws Exception {
        assertTrue(openDetails(0).findViewById(R.id.gpoButton).isEnabled());
        // The second limit already has a pending request, so its button shows but stays disabled.
        View pending = openDetails(1).findViewById(R.id.gpoButton);
        assertEquals(View.VISIBLE, pending.getVisibility());
        assertFalse(pending.isEnabled());

        // Without the increase permission the button is removed from the layout, not just
        // disabled.
        MainSharedDelegate.setHasLimitsIncrease(false);
        assertEquals(View.GONE, openDetails(0).findViewById(R.id.gpoButton).getVisibility());
    }

    private LimitsDetailRequestGPOActivity requestGpo(String amount) throws Exception {
        openDetails(0).findViewById(R.id.gpoButton).performClick();
        LimitsDetailRequestGPOActivity form = started(LimitsDetailRequestGPOActivity.class);
        assertEquals("Diesel - LTR", text(form.findViewById(android.R.id.content), R.id.text_gpo_product));
        ((EditText) form.findViewById(R.id.edit_amount)).setText(amount);
        ((EditText) form.findViewById(R.id.edit_expiration)).setText("24/12/2026");
        ((EditText) form.findViewById(R.id.edit_email)).setText("ops@acme.example");
        // Phone and comments stay empty and are sent as empty strings.
        form.findViewById(R.id.btn_submit).performClick();
        return form;
    }

    @Test
    public void submittedRequestIsConfirmedAndThenPending() throws Exception {
        LimitsDetailRequestGPOActivity form = requestGpo("2500");
        // The form finishes only after an accepted answer, so this waits for the background
        // submit.
        waitFor(form::isFinishing);
        assertEquals("GPO request sent.", ShadowToast.getTextOfLatestToast());

        // Reopening reads the limits again. The stub now reports the submitted request as pending
        // with the requested amount, which also disables the button.
        LimitsDetailActivity details = openDetails(0);
        assertFalse(details.findViewById(R.id.gpoButton).isEnabled());
        ListView rows = (ListView) details.findViewById(R.id.listView_limitsDetails);
        View request = rows.getAdapter().getView(0, null, rows);
        assertEquals("Pending", text(request, R.id.limits_details_limit_text));
        assertEquals("2500", text(request, R.id.limits_details_lifted_text));
    }

    @Test
    public void rejectedRequestShowsError() throws Exception {
        // The stub refuses an amount of 0, so the form must stay open with the error dialog.
        LimitsDetailRequestGPOActivity form = requestGpo("0");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The GPO request was not accepted.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void returnAfterTenMinutesAwayLogsOut() throws Exception {
        ActivityController<LimitsDetailActivity> details = details(0);
        details.pause().stop();
        // Backdates the last recorded time by 11 minutes (660000 ms) while the screen is stopped,
        // just past the ten minutes in the test's name.
        RuntimeEnvironment.getApplication().getSharedPreferences("BIZ_LINK_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putLong("LAST_RECORDED_TIME", System.currentTimeMillis() - 11 * 60 * 1000).commit();
        // Coming back to the screen must open the login and clear the stored password.
        details.restart().resume();
        started(LoginActivity.class);
        assertEquals("", MainActivity.passWord);
    }

    @Test
    public void detailsOpenedAfterSummaryStillLogOutWhenUntouched() throws Exception {
        // Leaves a first detail screen through its back button before a second one is opened.
        openDetails(0).findViewById(R.id.back).performClick();
        // The second screen gets setupLongTimeout(50) and is then left untouched until a new
        // activity is started.
        openDetails(0).setupLongTimeout(50);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(LoginActivity.class);
        assertEquals("", MainActivity.passWord);
    }
}
