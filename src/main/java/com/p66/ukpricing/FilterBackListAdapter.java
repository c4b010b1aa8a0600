package com.p66.ukpricing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the filter menu: the filter's name, and its image selected while the filter is on.
 */
public class FilterBackListAdapter extends ArrayAdapter<Filter> {

    public FilterBackListAdapter(Activity activity, ArrayList<Filter> filters) {
        super(activity, R.layout.filter_row, R.id.title, filters);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        Filter filter = getItem(position);
        ((TextView) row.findViewById(R.id.title)).setText(filter.filterName);
        row.findViewById(R.id.image).setSelected(filter.isFilterOn);
        return row;
    }
}
