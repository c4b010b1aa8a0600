/*
 * Builds the side-menu list of filters from one of two static filter lists in
 * PricingLimitsDetails, chosen by its btn_IsPricesPressed flag, and lets the user switch filters
 * on and off. onActivityCreated picks the list, then displayListView binds a FilterBackListAdapter
 * to it. Each tap flips isFilterOn on the matching shared Filter object and updates the row's
 * image.
 */
package com.p66.ukpricing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class FilterMenuList extends ListFragment{

	SlidingMenu menu;
	TextView textView;
	List<String> filterList;
	FilterBackListAdapter filterBackListAdapter ;
	ArrayList<Filter> temp_filterList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

			
			filterList = new ArrayList<String>();
			// The prices list is used when btn_IsPricesPressed is true, otherwise the limits list;
			// the adapter below is given this same list.
			if(PricingLimitsDetails.btn_IsPricesPressed) temp_filterList = PricingLimitsDetails.filterArray_Prices;
			else temp_filterList = PricingLimitsDetails.filterArray_Limits;
			if(temp_filterList.size()!=0)
			{
				for(int i=0 ; i<temp_filterList.size();i++)
				{
					filterList.add(temp_filterList.get(i).filterName);
					
				}
			}

			displayListView();
	}

	private void displayListView() {
		 
		  // The list is looked up through the activity, which works here because onActivityCreated
		  // runs after onCreateView has inflated the layout holding android.R.id.list.
		  ListView listView = (ListView) getActivity().findViewById(android.R.id.list);
		   filterBackListAdapter = new FilterBackListAdapter(getActivity(),
				   temp_filterList);
		  // Assign adapter to ListView
		  listView.setAdapter(filterBackListAdapter); 
		 
		  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		   public void onItemClick(AdapterView<?> parent, final View view,
		     int position, long id) {

			   Filter filterObj;
		   		// The flag is read again at tap time, so position indexes whichever static list is
		   		// active at that moment.
		   		if(PricingLimitsDetails.btn_IsPricesPressed) filterObj = PricingLimitsDetails.filterArray_Prices.get(position);
		   		else filterObj = PricingLimitsDetails.filterArray_Limits.get(position);
		   	// Toggling the shared Filter object keeps the choice in PricingLimitsDetails' list
		   	// after this fragment goes away.
		   	filterObj.isFilterOn=!filterObj.isFilterOn;
		    
		    ImageView imageView = (ImageView)view.findViewById(R.id.image);
		    textView = (TextView)view.findViewById(R.id.title);
		    if(filterObj.isFilterOn==true)  imageView.setSelected(true); 
		    else imageView.setSelected(false); 
		   }
		  });
		 }
	 
	}
