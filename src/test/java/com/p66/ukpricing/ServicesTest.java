/*
 * Calls the app's service singleton directly against the stub server, reading entity sets and
 * posting limit requests, and checks that the JsonResults screen lists a terminal's products. Each
 * test sets the static user name and password first, since the requests take their credentials
 * from there.
 */
package com.p66.ukpricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.p66.ukpricing.Modal.GPORequestModel;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ServicesTest extends StubBase {

    @Test
    public void retrieveDataAnswersGoodCredentialsAndReportsAFailure() throws Exception {
        MainActivity.userName = "alice";
        MainActivity.passWord = "alice-pass";
        JSONArray terminals = SMPActivity.getInstance().retrieveData("Terminals");
        assertEquals(2, terminals.length());
        assertEquals("CE3306064A771ED587D578CD6E16C847", terminals.getJSONObject(0).getString("TerminalId"));
        assertEquals(0, SMPActivity.getInstance().regLatch.getCount());

        MainActivity.passWord = "wrong";
        // The stub refuses the wrong password with 401; retrieveData then gives null and reports
        // the failure through the LogError service.
        assertNull(SMPActivity.getInstance().retrieveData("Terminals"));
        String failure = "errorMsg=User :alice  Error Message: Server returned HTTP response code: 401 for URL: "
                + System.getProperty("ukpricing.proxy") + "Terminals";
        // The report reaches the stub later, and its line starts with appName, errorType and
        // hostName fields that this test does not pin, so only the end is compared.
        waitFor(() -> stub.errors.stream().anyMatch(error -> error.endsWith(failure)));
    }

    @Test
    public void submitDataAnswersAcceptedRequestsOnly() throws Exception {
        MainActivity.userName = "bob";
        MainActivity.passWord = "bob-pass";
        GPORequestModel request = new GPORequestModel();
        request.setProductAllocationId("PA-1003");
        request.setRequestedAmount("1500");
        // Non-ASCII text checks that the comment survives being sent and read back unchanged.
        request.setRequesterComments("Caf\u00e9 \u00a35");
        assertNotNull(SMPActivity.getInstance().submitData("GpoRequests", request));
        JSONArray limits = SMPActivity.getInstance().retrieveData("TerminalLimits('CE3306064A771ED587D578CD6E16C847')");
        // The stub stored the request on allocation PA-1003, the third limit of this terminal.
        assertEquals("Caf\u00e9 \u00a35", limits.getJSONObject(2).getJSONObject("GpoRequest").getString("RequesterComments"));

        request.setRequestedAmount("-5");
        // The stub rejects an amount that is not above zero, and an unknown allocation id, with
        // 400, which submitData turns into null.
        assertNull(SMPActivity.getInstance().submitData("GpoRequests", request));
        request.setRequestedAmount("1500");
        request.setProductAllocationId("PA-9999");
        assertNull(SMPActivity.getInstance().submitData("GpoRequests", request));
    }

    @Test
    public void jsonResultsListsTheTerminalsProducts() throws Exception {
        MainActivity.userName = "alice";
        MainActivity.passWord = "alice-pass";
        JsonResults screen = Robolectric.buildActivity(JsonResults.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Unleaded", list.getAdapter().getItem(1));
    }
}
