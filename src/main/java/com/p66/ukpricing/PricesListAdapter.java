/*
 * Binds one pricing row per PricesDataModel. The constructor gets the inflater once, and getView
 * inflates a row only when none is recycled, looks up its text views and fills them from the
 * model. The difference text is parsed to pick the change badge colour, and a value that will not
 * parse blanks out the price fields.
 */
package com.p66.ukpricing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.p66.ukpricing.Modal.PricesDataModel;

import java.util.ArrayList;

public class PricesListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<PricesDataModel> pricingDetailsData;
    /**
     * Created by the constructor from the activity.
     */
    private LayoutInflater inflater = null;
    static final String KEY_CUSTOMER_NAME = "customerName";
    static final String KEY_CUSTOMER_NUMBER = "customerNumber";
    /**
     * Kept as a field but set anew in both the try and catch paths on every getView call, so no
     * value carries over from one row to the next.
     */
    double parsedDifference = 0;


    public PricesListAdapter(Activity a, ArrayList<PricesDataModel> pricingDetailsData) {
        activity = a;
        this.pricingDetailsData = pricingDetailsData;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        if (pricingDetailsData != null) {
            return pricingDetailsData.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        if (convertView == null)
            vi = inflater.inflate(R.layout.pricinglist_row, null);
        TextView date = (TextView) vi.findViewById(R.id.date);
        TextView pricingMain = (TextView) vi.findViewById(R.id.pricingMain);
        TextView prcingDesc = (TextView) vi.findViewById(R.id.prcingDesc);
        TextView rowPrice = (TextView) vi.findViewById(R.id.rowprice);
        TextView pricechange = (TextView) vi.findViewById(R.id.pricechange);
        TextView rowPriceType = (TextView) vi.findViewById(R.id.rowPriceType);

        PricesDataModel pricesDataModel = pricingDetailsData.get(position);

        date.setText(pricesDataModel.getPricingPeriod());
        pricingMain.setText(pricesDataModel.getProductName());
        prcingDesc.setText(pricesDataModel.getCustomerText());
        rowPrice.setText(pricesDataModel.getPrice());
        rowPriceType.setText(pricesDataModel.getCurrencyPerUnitText());


        // Double.parseDouble throws for null or non-numeric text, so a difference of abc, for
        // example, ends in the catch, which shows dashes for change, price and unit and treats the
        // difference as 0.
        try {
            parsedDifference = Double.parseDouble(pricesDataModel.getDifference());
            pricechange.setText(pricesDataModel.getDifference());

            rowPrice.setText(pricesDataModel.getPrice());

            rowPriceType.setText(pricesDataModel.getCurrencyPerUnitText());

        } catch (Exception e) {
            System.out.println("Error in Prices List Adapter: " + e.getMessage());
            parsedDifference = 0;
            pricechange.setText("\t\t-\t\t");

            rowPrice.setText("\t\t-\t\t");

            rowPriceType.setText("\t\t-\t\t");

        }

        // The sign picks the badge colour: for example -0.5 takes the second colour, 1.2 the
        // third, and 0 or a failed parse the first. NaN passes none of the tests and leaves the
        // background as it was.
        if (parsedDifference == 0)
            pricechange.setBackgroundColor(Color.parseColor("#131e8d"));
        if (parsedDifference < 0)
            pricechange.setBackgroundColor(Color.parseColor("#0a8a1b"));
        if (parsedDifference > 0)
            pricechange.setBackgroundColor(Color.parseColor("#6d0000"));

        pricechange.setTextColor(Color.WHITE);
        return vi;
    }


}
