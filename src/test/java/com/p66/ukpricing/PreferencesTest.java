/*
 * Walks from login through the terminal list to the prices-and-limits screen, and checks which of
 * its two lists that screen opens on before and after the settings screen changes the choice. The
 * helper consumes each started activity in turn with started(), so it must run right after a login
 * that starts the terminal list. The choice is stored in shared preferences under the user name,
 * which the last three calls check for two users.
 */
package com.p66.ukpricing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PreferencesTest extends StubBase {

    /** Logs in and picks Kingsbury; answers whether its screen opened on the prices. */
    private boolean opensOnPrices(String user, String password) throws Exception {
        LoginTest.logIn(user, password);
        // Peeks rather than takes the intent, so started() below can still consume it once the
        // login answer has arrived.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ListView terminals = (ListView) started(TerminalListActivity.class).findViewById(R.id.listView_terminals);
        waitFor(() -> terminals.getAdapter() != null);
        shadowOf(terminals).performItemClick(0);
        ListView list = (ListView) started(PricingLimitsDetails.class).findViewById(R.id.listView_pricingLimits);
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter() instanceof PricesListAdapter;
    }

    @Test
    public void limitsChosenInSettingsOpensFirstForThatUserOnly() throws Exception {
        assertTrue(opensOnPrices("alice", "alice-pass"));
        Robolectric.buildActivity(PricingLimitsDetails.class).setup().get().findViewById(R.id.btn_settings).performClick();
        ListView options = (ListView) started(MainPreferencesList.class).findViewById(R.id.list_preferences);
        // Lets the preference list lay out its rows, so getChildAt returns views.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(options.getChildAt(0).findViewById(R.id.image_preference_check).isSelected());
        shadowOf(options).performItemClick(1);
        assertTrue(options.getChildAt(1).findViewById(R.id.image_preference_check).isSelected());
        assertFalse(options.getChildAt(0).findViewById(R.id.image_preference_check).isSelected());
        // Read with a default of true, so only a stored false for alice passes.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("BIZ_LINK_PREFERENCES",
                Context.MODE_PRIVATE).getBoolean("alice", true));

        assertFalse(opensOnPrices("alice", "alice-pass"));
        assertTrue(opensOnPrices("bob", "bob-pass"));
        assertFalse(opensOnPrices("alice", "alice-pass"));
    }
}
