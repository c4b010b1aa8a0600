/*
 * Feeds a list view with one row per LimitsListModel. getView inflates a row or reuses a recycled
 * one, caches the row's child views in a ViewHolder stored in its tag, then fills product, amount,
 * consignee, the GPO icon and the frequency colour from the model at that position. A null list
 * shows as empty, but getItem and getView index the list directly.
 */
package com.p66.ukpricing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.p66.ukpricing.Modal.LimitsListModel;

import java.util.ArrayList;

public class LimitsListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity activity;
    private Context context;
    /**
     * Held by reference, so changes to the caller's list show up once the list view refreshes.
     */
    private ArrayList<LimitsListModel> limitsListData;


    public LimitsListAdapter(Activity a, ArrayList<LimitsListModel> limitsListData) {
        activity = a;
        this.limitsListData = limitsListData;
    }

    public int getCount() {
        if (limitsListData!=null)
            return limitsListData.size();
        else
            return 0;
    }

    public Object getItem(int position) {
        return limitsListData.get(position);
    }

    /**
     * Uses the position as the id, so ids follow row order rather than the item.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // The inflater comes from the activity on every call.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its children
        // are stored in a ViewHolder tag; recycled rows then skip the findViewById calls.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.limits_list_row, null);
            viewHolder = new ViewHolder();

            viewHolder.text_line1 = (TextView) vi.findViewById(R.id.text_limitsList_line1);
            viewHolder.text_line2 = (TextView) vi.findViewById(R.id.text_limitsList_line2);
            viewHolder.text_line3 = (TextView) vi.findViewById(R.id.text_limitsList_line3);
            viewHolder.image_GPO = (ImageView) vi.findViewById(R.id.image_limitsList_gpo);
            viewHolder.image_Frequency = (ImageView) vi.findViewById(R.id.image_limitsListFrequency);
            viewHolder.view_vertical_line=vi.findViewById(R.id.view_vertical_line);


            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        // Every field is set on each call, including both visibility branches, because a recycled
        // row still shows whatever the previous item left in it.
        LimitsListModel limitsListModel = limitsListData.get(position);
        viewHolder.text_line1.setText(limitsListModel.getProductName());
        viewHolder.text_line2.setText(limitsListModel.getAvailableAmount() + " " + limitsListModel.getUnitOfMeasure() +" until "+ limitsListModel.getExpirationDate());
        viewHolder.text_line3.setText(limitsListModel.getConsigneeName());
        if (limitsListModel.isHasGPO()) {
            viewHolder.image_GPO.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image_GPO.setVisibility(View.INVISIBLE);
        }

        // Matches the colour text case-insensitively against three codes, each giving its own
        // period colour and hiding the vertical line; null or any other text falls through to the
        // white background with the line shown.
        if (limitsListModel.getColor() != null && "00FF00".equalsIgnoreCase(limitsListModel.getColor())) {
            viewHolder.image_Frequency.setBackgroundColor(activity.getResources().getColor(R.color.limits_period_green));
            viewHolder.view_vertical_line.setVisibility(View.GONE);
        } else if (limitsListModel.getColor() != null && "FFCC00".equalsIgnoreCase(limitsListModel.getColor())) {
            viewHolder.image_Frequency.setBackgroundColor(activity.getResources().getColor(R.color.limits_period_yellow));
            viewHolder.view_vertical_line.setVisibility(View.GONE);
        } else if (limitsListModel.getColor() != null && "FF0000".equalsIgnoreCase(limitsListModel.getColor())) {
            viewHolder.image_Frequency.setBackgroundColor(activity.getResources().getColor(R.color.limits_period_red));
            viewHolder.view_vertical_line.setVisibility(View.GONE);
        }else{
            viewHolder.image_Frequency.setBackgroundColor(activity.getResources().getColor(R.color.white));
            viewHolder.view_vertical_line.setVisibility(View.VISIBLE);
        }





        return vi;
    }

    private class ViewHolder {
        TextView text_line1, text_line2, text_line3;
        ImageView image_GPO, image_Frequency;
        View view_vertical_line;

    }
}
