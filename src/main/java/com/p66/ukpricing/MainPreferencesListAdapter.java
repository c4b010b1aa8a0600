package com.p66.ukpricing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Rows of the settings list: the option's name, and its check selected on the current choice
 * (position 0 is Prices, 1 is Limits).
 */
public class MainPreferencesListAdapter extends ArrayAdapter<String> {

    public MainPreferencesListAdapter(Context context, String[] options) {
        super(context, R.layout.preference_row, R.id.preference_name, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.findViewById(R.id.image_preference_check)
                .setSelected((position == 0) == MainSharedDelegate.isPriceSelectedAsDefault());
        return row;
    }
}
