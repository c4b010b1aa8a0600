/*
 * Binds a list of LimitsDetailsModel items to list rows, inflating limits_details_list_row once
 * per new row and caching its child views in a ViewHolder kept as the row's tag. getView picks one
 * of three layouts for the same views: a GPO row, a GPO request row that relabels the Limit,
 * Lifted and Remaining slots, or a default row showing the next period. It then colours the
 * frequency panel from the item's colour code and sets an icon by frequency period. Because rows
 * are recycled, each call sets anew every label, visibility, background and image that any branch
 * changes, so nothing carries over from the item a row showed before.
 */
package com.p66.ukpricing;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.p66.ukpricing.Modal.LimitsDetailsModel;

import java.util.ArrayList;

public class LimitsDetailAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Reassigned on every getView call, so this only holds the most recent inflater.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied; getCount reads its size on each call.
	 */
	private ArrayList<LimitsDetailsModel> limitsListData;

	public LimitsDetailAdapter(Activity activity, ArrayList<LimitsDetailsModel> limitsListData) {
		this.activity = activity;
		this.limitsListData = limitsListData;
	}

	public int getCount() {
		return limitsListData.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position, not the model, so a caller wanting the row's data must index
		// the list itself.
		return position;
	}

	@Override
	public long getItemId(int pos) {
		// The id is the position, so ids shift when items are inserted or removed.
		return pos;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout_ attributes are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.limits_details_list_row, null);
			holder = new ViewHolder();
			holder.text_Status = (TextView) convertView.findViewById(R.id.limits_details_status_text);
			holder.text_Status_label = (TextView) convertView.findViewById(R.id.limits_details_status_title);
			holder.text_Limit = (TextView) convertView.findViewById(R.id.limits_details_limit_text);
			holder.text_Limit_label = (TextView) convertView.findViewById(R.id.limits_details_limit_title);
			holder.text_Lifted = (TextView) convertView.findViewById(R.id.limits_details_lifted_text);
			holder.text_Lifted_label = (TextView) convertView.findViewById(R.id.limits_details_lifted_title);
			holder.text_Remaining = (TextView) convertView.findViewById(R.id.limits_details_remaining_text);
			holder.text_Remaining_label = (TextView) convertView.findViewById(R.id.limits_details_remaining_title);
			holder.text_Expires_label = (TextView) convertView.findViewById(R.id.limits_details_expires_title);
			holder.text_Expires = (TextView) convertView.findViewById(R.id.limits_details_expires_text);
			holder.image_status = (ImageView) convertView.findViewById(R.id.image_limits_details_status);
			holder.layout_limitsdetails_frequency = (FrameLayout) convertView
					.findViewById(R.id.layout_limits_details_frequency);
			// GPO
			holder.view_vertical_line = convertView.findViewById(R.id.view_vertical_line);
			// Storing the holder lets a recycled row skip these findViewById lookups.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Positions run from 0 to getCount() - 1, so this index stays within the list.
		final LimitsDetailsModel limitsTemp = limitsListData.get(position);
		// A recycled row may come from a GPO request row: restore the titles and the Expires fields.
		holder.text_Limit_label.setText(activity.getString(R.string.limits_details_label_Limit));
		holder.text_Lifted_label.setText(activity.getString(R.string.limits_details_label_Lifted));
		holder.text_Remaining_label.setText(activity.getString(R.string.limits_details_label_Remaining));
		holder.text_Expires_label.setVisibility(View.VISIBLE);
		holder.text_Expires.setVisibility(View.VISIBLE);

		// if limit page has GPO section then show otherwise hide
		if (limitsTemp.isHasGpo()) {
			// The GPO flag is tested first, so an item flagged both as GPO and as GPO request is
			// shown as a GPO row.
			holder.view_vertical_line.setVisibility(View.GONE);
			holder.text_Status.setVisibility(View.VISIBLE);
			holder.text_Status_label.setVisibility(View.VISIBLE);
			holder.text_Status.setText(limitsTemp.getStatus());
			holder.text_Expires_label.setText(activity.getString(R.string.limits_details_label_Expires));
			holder.text_Limit.setText(limitsTemp.getLimit());
			holder.text_Lifted.setText(limitsTemp.getLifted());
			// Remaining is shown with its percentage in brackets, e.g. remaining "250" and percent
			// "25%" give "250 (25%)".
			holder.text_Remaining.setText(limitsTemp.getRemaining() + " (" + limitsTemp.getRemainingPercent() + ")");
			holder.text_Expires.setText(limitsTemp.getExpires());
		} // GPO request
		else if (limitsTemp.isHasGpoRequest()) {
			// A request row has no limit figures, so the Limit, Lifted and Remaining slots show
			// status, requested amount and requested expiration instead, and the divider line is
			// shown only here.
			holder.view_vertical_line.setVisibility(View.VISIBLE);
			holder.text_Status.setVisibility(View.GONE);
			holder.text_Status_label.setVisibility(View.GONE);
			holder.text_Limit_label.setText(activity.getString(R.string.limits_details_label_Status));
			holder.text_Limit.setText(limitsTemp.getStatus());
			holder.text_Lifted_label.setText(activity.getString(R.string.limits_details_label_RequestedAmount));
			holder.text_Lifted.setText(limitsTemp.getRequestedAmount());
			holder.text_Remaining_label.setText(activity.getString(R.string.limits_details_label_RequestedExpiration));
			holder.text_Remaining.setText(limitsTemp.getRequestedExpiration());
			holder.text_Expires_label.setVisibility(View.GONE);
			holder.text_Expires.setVisibility(View.GONE);
		} // default limit
		else {
			holder.view_vertical_line.setVisibility(View.GONE);
			holder.text_Status.setVisibility(View.GONE);
			holder.text_Status_label.setVisibility(View.GONE);
			// A default row has no expiry, so the Expires slot is relabelled and shows the next
			// period.
			holder.text_Expires_label.setText(activity.getString(R.string.limits_details_label_NextPeriod));
			holder.text_Limit.setText(limitsTemp.getLimit());
			holder.text_Lifted.setText(limitsTemp.getLifted());
			holder.text_Remaining.setText(limitsTemp.getRemaining() + " (" + limitsTemp.getRemainingPercent() + ")");
			holder.text_Expires.setText(limitsTemp.getNextPeriod());
		}

		// map the color code to a color resource
		String color = limitsTemp.getColor();
		// Codes must be these six hex digits without a leading '#', matched ignoring case, so
		// "ffcc00" gives yellow; null or any other value falls through to white, which also clears
		// a recycled row's colour.
		if (color != null && "00FF00".equalsIgnoreCase(color)) {
			holder.layout_limitsdetails_frequency.setBackgroundColor(activity.getResources().getColor(R.color.limits_period_green));
		} else if (color != null && "FFCC00".equalsIgnoreCase(color)) {
			holder.layout_limitsdetails_frequency.setBackgroundColor(activity.getResources().getColor(R.color.limits_period_yellow));
		} else if (color != null && "FF0000".equalsIgnoreCase(color)) {
			holder.layout_limitsdetails_frequency.setBackgroundColor(activity.getResources().getColor(R.color.limits_period_red));
		} else {
			holder.layout_limitsdetails_frequency.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}

		// set images by frequency period
		String frequencyPeriod = limitsTemp.getFrequencyPeriod();

		// Frequency names match without regard to case. Only these four names set an image; any
		// other clears the one a recycled row had.
		if (frequencyPeriod != null && "daily".equalsIgnoreCase(frequencyPeriod)) {
			@SuppressWarnings("deprecation")
			Drawable drawableDaily = activity.getResources().getDrawable(R.drawable.limitsdetails_daily);
			holder.image_status.setBackgroundDrawable(drawableDaily);
		} else if (frequencyPeriod != null && "weekly".equalsIgnoreCase(frequencyPeriod)) {
			@SuppressWarnings("deprecation")
			Drawable drawableWeekly = activity.getResources().getDrawable(R.drawable.limitsdetails_weekly);
			holder.image_status.setBackgroundDrawable(drawableWeekly);
		} else if (frequencyPeriod != null && "monthly".equalsIgnoreCase(frequencyPeriod)) {
			@SuppressWarnings("deprecation")
			Drawable drawableMonthly = activity.getResources().getDrawable(R.drawable.limitsdetails_monthly);
			holder.image_status.setBackgroundDrawable(drawableMonthly);
		} else if (frequencyPeriod != null && "gpo".equalsIgnoreCase(frequencyPeriod)) {
			@SuppressWarnings("deprecation")
			Drawable drawableGPO = activity.getResources().getDrawable(R.drawable.limitsdetails_gpo);
			holder.image_status.setBackgroundDrawable(drawableGPO);
			// This runs after the colour mapping above, so an active GPO row turns green whatever
			// its colour code was; the literal is the receiver, so a null status just fails the
			// match.
			if ("Active".equalsIgnoreCase(limitsTemp.getStatus())) {
				holder.layout_limitsdetails_frequency.setBackgroundColor(activity.getResources().getColor(R.color.limits_period_green));
			}
		} else {
			// Clearing the background keeps a recycled row from showing the previous item's icon.
			holder.image_status.setBackgroundDrawable(null);
		}

		return convertView;
	}

	/**
	 * Holds the child views found once when a row is inflated, and is reused for every item later
	 * bound to that row.
	 */
	private class ViewHolder {
		TextView text_Status, text_Status_label;
		TextView text_Limit, text_Limit_label;
		TextView text_Lifted, text_Lifted_label;
		TextView text_Remaining, text_Remaining_label;
		TextView text_Expires, text_Expires_label;
		ImageView image_status;
		FrameLayout layout_limitsdetails_frequency;
		View view_vertical_line;
	}

}
