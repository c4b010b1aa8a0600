/*
 * Robolectric tests of the way in, run against the stub services: the splash screen, the login
 * form's checks, and a good login through to a terminal's prices and limits. logIn drives a fresh
 * LoginActivity as a user would, and the tests then watch for dialogs or started activities.
 */
package com.p66.ukpricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class LoginTest extends StubBase {

    /** Fills in the login form of a new LoginActivity and presses Login. */
    static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_userName)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void splashOpensLoginWhenItsAnimationEnds() {
        ActivityController<splash> splash = Robolectric.buildActivity(splash.class).setup();
        // Moves the main looper's clock on by three seconds so the splash animation can end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        started(LoginActivity.class);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void emptyFieldShowsErrorAndSendsNothing() {
        // Clearing the user name first proves that login returned before it stored any
        // credentials.
        MainActivity.userName = null;
        logIn("alice", "");
        assertEquals("Please enter your user name and password.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(MainActivity.userName);
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() throws Exception {
        // The stub refuses this password, so the profile comes back null and only the error dialog
        // appears.
        logIn("alice", "wrong");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Login failed. Please check your user name and password.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void goodLoginListsTerminalsAndTapOpensItsPricesAndLimits() throws Exception {
        logIn("alice", "alice-pass");
        // Waits with peek rather than get, so the recorded Intent is not removed before the checks
        // below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The profile's fields are stored before the terminal list opens.
        assertEquals("100200", MainSharedDelegate.getCustomerNo());
        assertTrue(MainSharedDelegate.isHasLimitsIncrease());
        TerminalListActivity terminals = started(TerminalListActivity.class);
        ListView list = (ListView) terminals.findViewById(R.id.listView_terminals);
        waitFor(() -> list.getAdapter() != null);
        // The stub serves two terminals, and they are listed in the order it sends them.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Immingham", list.getAdapter().getItem(1));

        // Tapping the first row stores its name and id for the next screen.
        shadowOf(list).performItemClick(0);
        assertEquals("Kingsbury", TerminalListActivity.selectedFromList);
        assertEquals("CE3306064A771ED587D578CD6E16C847", MainSharedDelegate.getTerminalId());
        started(PricingLimitsDetails.class);
    }
}
