/*
 * Loads a terminal's pricing and limit rows from the service and shows one of the two lists,
 * filtered by product. onCreate wires the buttons and the sliding menu, then fetches both lists on
 * a worker thread. loaded parses them with Gson, builds a filter list for each data set and calls
 * switchList with the user's default list. switchList swaps in a new FilterMenuList and calls
 * showList, which rebuilds the adapter from the rows whose product filter is on. Closing the menu
 * calls showList again, so filter changes take effect then.
 */
package com.p66.ukpricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.p66.ukpricing.Modal.LimitsListModel;
import com.p66.ukpricing.Modal.PricesDataModel;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Prices and limits of the terminal picked in TerminalListActivity, one list at a time. The menu
 * behind (FilterMenuList) filters the shown list by product; the filters apply when it closes.
 */
public class PricingLimitsDetails extends MainSharedDelegate {
    /** Which list is shown; FilterMenuList reads it to pick its filters. */
    static boolean btn_IsPricesPressed = true;
    /**
     * Filter lists for the two data sets, replaced on each load. showList reads their isFilterOn
     * flags, which the menu may change.
     */
    static ArrayList<Filter> filterArray_Prices = new ArrayList<Filter>();
    static ArrayList<Filter> filterArray_Limits = new ArrayList<Filter>();

    /**
     * Empty until a load succeeds, so a showList before then, such as on an early menu close,
     * lists no rows.
     */
    ArrayList<PricesDataModel> pricesData = new ArrayList<PricesDataModel>();
    ArrayList<LimitsListModel> limitsData = new ArrayList<LimitsListModel>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pricing_limits_details);
        setBehindContentView(R.layout.menu_frame);
        // Each menu close runs the filtering again with the current flags.
        getSlidingMenu().setOnClosedListener(new SlidingMenu.OnClosedListener() {
            public void onClosed() {
                showList();
            }
        });
        listView = (ListView) findViewById(R.id.listView_pricingLimits);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only limit rows open a detail screen; taps on price rows do nothing.
                if (!btn_IsPricesPressed) {
                    // Both detail-screen statics are set to the same values before every start.
                    LimitsDetailActivity.timeOutHappened = false;
                    LimitsDetailActivity.FIRST_TIME = true;
                    Intent intent = new Intent(PricingLimitsDetails.this, LimitsDetailActivity.class);
                    intent.putExtra("limitsData", (LimitsListModel) parent.getItemAtPosition(position));
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.btn_prices).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switchList(true);
            }
        });
        findViewById(R.id.btn_limits).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switchList(false);
            }
        });
        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggle();
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(PricingLimitsDetails.this, MainPreferencesList.class));
            }
        });

        // Builds the key suffix for the terminal, so a terminal id T1 gives TerminalPricings('T1')
        // and TerminalLimits('T1').
        final String terminal = "('" + getTerminalId() + "')";
        final ProgressHUD progressHUD = ProgressHUD.show(this, "loading...", true, false, null);
        final SMPActivity smpActivity = SMPActivity.getInstance();
        new Thread(new Runnable() {
            public void run() {
                // Both calls run one after the other on the same worker thread, and the UI is
                // updated once with both results.
                final JSONArray prices = smpActivity.retrieveData("TerminalPricings" + terminal);
                final JSONArray limits = smpActivity.retrieveData("TerminalLimits" + terminal);
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressHUD.dismiss();
                        loaded(prices, limits);
                    }
                });
            }
        }).start();
    }

    private void loaded(JSONArray prices, JSONArray limits) {
        // If either list fails, loading stops here: the data stays empty and no adapter is ever
        // set, so the list stays blank.
        if (prices == null || limits == null) {
            SharedHelper.showErrorDialog(this, "The prices and limits could not be loaded.", "Error",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, android.R.drawable.ic_dialog_alert, null);
            return;
        }
        Gson gson = new Gson();
        pricesData = gson.fromJson(prices.toString(), new TypeToken<ArrayList<PricesDataModel>>() {}.getType());
        limitsData = gson.fromJson(limits.toString(), new TypeToken<ArrayList<LimitsListModel>>() {}.getType());
        // The linked set drops repeated product names and keeps the order they first appear in, so
        // rows for Diesel, Petrol, Diesel give two filters, Diesel then Petrol. The set is cleared
        // and reused for the limits.
        LinkedHashSet<String> products = new LinkedHashSet<String>();
        for (PricesDataModel price : pricesData) products.add(price.getProductName());
        filterArray_Prices = filtersFor(products);
        products.clear();
        for (LimitsListModel limit : limitsData) products.add(limit.getProductName());
        filterArray_Limits = filtersFor(products);
        // The list shown first follows the stored per-user default, where true means Prices.
        switchList(isPriceSelectedAsDefault());
    }

    /** One filter per distinct product name, all on. */
    private static ArrayList<Filter> filtersFor(LinkedHashSet<String> products) {
        ArrayList<Filter> filters = new ArrayList<Filter>();
        for (String product : products) filters.add(new Filter(product, true));
        return filters;
    }

    /** Shows the prices or the limits, with a fresh filter menu for that list. */
    void switchList(boolean prices) {
        btn_IsPricesPressed = prices;
        FragmentManager fragments = getSupportFragmentManager();
        Fragment menu = fragments.findFragmentById(R.id.menu_frame);
        // The old menu goes first, as FilterMenuList looks its list up in the whole activity.
        if (menu != null) fragments.beginTransaction().remove(menu).commitNow();
        // The add is committed asynchronously, so the new menu may attach after showList has
        // already run.
        fragments.beginTransaction().add(R.id.menu_frame, new FilterMenuList()).commit();
        showList();
    }

    /** Lists the rows of the shown list whose product's filter is on. */
    void showList() {
        if (btn_IsPricesPressed) {
            ArrayList<PricesDataModel> rows = new ArrayList<PricesDataModel>();
            for (PricesDataModel price : pricesData) {
                if (isFilterOn(filterArray_Prices, price.getProductName())) rows.add(price);
            }
            listView.setAdapter(new PricesListAdapter(this, rows));
        } else {
            ArrayList<LimitsListModel> rows = new ArrayList<LimitsListModel>();
            for (LimitsListModel limit : limitsData) {
                if (isFilterOn(filterArray_Limits, limit.getProductName())) rows.add(limit);
            }
            listView.setAdapter(new LimitsListAdapter(this, rows));
        }
    }

    private static boolean isFilterOn(ArrayList<Filter> filters, String product) {
        for (Filter filter : filters) {
            if (TextUtils.equals(filter.filterName, product)) return filter.isFilterOn;
        }
        // A product with no matching filter is shown. TextUtils.equals also matches a null product
        // to a filter named null.
        return true;
    }
}
