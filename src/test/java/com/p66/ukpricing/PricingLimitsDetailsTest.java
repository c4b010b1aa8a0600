/*
 * Checks the prices-and-limits screen for the Kingsbury terminal against the stub services: the
 * rows and their colours, the switch to limits, the filter menu, a limit's details and the error
 * dialog on a failed load. The Before method sets the static login fields and shared settings the
 * activity reads, then builds it and waits for rows. Each test therefore starts on a loaded prices
 * list, and the limits tab swaps the adapter of the same ListView, so the list field stays usable
 * after a switch.
 */
package com.p66.ukpricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.p66.ukpricing.Modal.LimitsListModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PricingLimitsDetailsTest extends StubBase {
    PricingLimitsDetails screen;
    ListView list;

    @Before
    public void openKingsbury() throws Exception {
        MainActivity.userName = "alice";
        MainActivity.passWord = "alice-pass";
        // Makes the screen open on the prices list, which the first checks of
        // showsTheTerminalsPricesAndLimits expect.
        MainSharedDelegate.setPriceSelectedAsDefault(true);
        MainSharedDelegate.setTerminalId("CE3306064A771ED587D578CD6E16C847");
        TerminalListActivity.selectedFromList = "Kingsbury";
        screen = Robolectric.buildActivity(PricingLimitsDetails.class).setup().get();
        list = (ListView) screen.findViewById(R.id.listView_pricingLimits);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    private String text(int position, int id) {
        // A null convertView builds a fresh row, so the text does not depend on which rows the
        // ListView has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private int changeColour(int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Fails with a ClassCastException if the background is anything other than a plain colour.
        return ((ColorDrawable) row.findViewById(R.id.pricechange).getBackground()).getColor();
    }

    @Test
    public void showsTheTerminalsPricesAndLimits() {
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Diesel", text(0, R.id.pricingMain));
        assertEquals("1.4210", text(0, R.id.rowprice));
        assertEquals(Color.parseColor("#0a8a1b"), changeColour(0));
        assertEquals(Color.parseColor("#6d0000"), changeColour(1));
        assertEquals(Color.parseColor("#131e8d"), changeColour(2));

        screen.findViewById(R.id.btn_limits).performClick();
        assertTrue(list.getAdapter() instanceof LimitsListAdapter);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Diesel", text(0, R.id.text_limitsList_line1));
        assertEquals("12000 LTR until 31/12/2026", text(0, R.id.text_limitsList_line2));
        assertEquals("Acme Haulage Depot", text(0, R.id.text_limitsList_line3));
    }

    @Test
    public void filterSwitchedOffHidesItsProductOnceTheMenuCloses() throws Exception {
        screen.findViewById(R.id.btn_limits).performClick();
        screen.findViewById(R.id.btn_filter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View menu = screen.findViewById(R.id.menu_frame);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ListView filters = (ListView) menu.findViewById(android.R.id.list);
        ListAdapter filterAdapter = filters.getAdapter();
        assertEquals(3, filterAdapter.getCount());
        View unleaded = filterAdapter.getView(1, null, filters);
        assertEquals("Unleaded", ((TextView) unleaded.findViewById(R.id.title)).getText().toString());
        assertTrue(unleaded.findViewById(R.id.image).isSelected());

        // Switching Unleaded off does not refilter yet: the limits list keeps all three rows until
        // the menu closes.
        shadowOf(filters).performItemClick(1);
        assertEquals(3, list.getAdapter().getCount());

        // A tap on the content beside the menu closes it.
        SlidingMenu slidingMenu = screen.getSlidingMenu();
        // The stub SlidingMenu closes on a down event at or right of the content's shift of 80% of
        // its width; with a width of 480 the content sits at 384 and this touch at 479 lands on
        // it.
        slidingMenu.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, slidingMenu.getWidth() - 1, 10, 0));
        assertEquals(View.GONE, menu.getVisibility());
        // Unleaded is gone, so Kerosene moves up to the second row.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Kerosene", text(1, R.id.text_limitsList_line1));

        // The prices keep their own filters.
        screen.findViewById(R.id.btn_prices).performClick();
        // Back on prices all four rows show, since the filter changed only the limits list.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void limitsRowOpensItsDetails() {
        screen.findViewById(R.id.btn_limits).performClick();
        // The second limit row is the Unleaded allocation, as the details text below shows.
        shadowOf(list).performItemClick(1);
        LimitsDetailActivity details = started(LimitsDetailActivity.class);
        assertEquals("PA-1002", ((LimitsListModel) details.getIntent().getSerializableExtra("limitsData"))
                .getProductAllocationId());
        // The details header puts the terminal name, the location, and the product with its unit
        // on separate lines.
        assertEquals("Kingsbury\nAcme Haulage Depot\nUnleaded - Litres",
                ((TextView) details.findViewById(R.id.text_limitsDetails_LocationAt)).getText().toString());
    }

    @Test
    public void failedLoadShowsError() throws Exception {
        // The stub server answers a wrong password with 401, which the screen turns into this
        // dialog.
        MainActivity.passWord = "wrong";
        Robolectric.buildActivity(PricingLimitsDetails.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The prices and limits could not be loaded.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
