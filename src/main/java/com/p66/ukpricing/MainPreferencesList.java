/*
 * Shows a two-row settings screen where the user picks whether Prices or Limits opens by default.
 * onCreate reads a per-user boolean from private shared preferences, keyed by
 * MainActivity.userName and defaulting to true for Prices, and copies it into MainSharedDelegate
 * before binding the rows. A row tap moves the check mark, updates MainSharedDelegate and writes
 * the same key back. A custom action bar carries the heading and a Close button that finishes the
 * activity.
 */
package com.p66.ukpricing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MainPreferencesList extends AppCompatActivity {

    ListView optionsListView;
    ArrayAdapter<String> adapter;
    ActionBar actionBar;
    TextView heading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.main_preferences_list);

        optionsListView = (ListView)findViewById(R.id.list_preferences);
        // Row order is fixed: position 0 is Prices and position 1 is Limits, which the click
        // handler relies on.
        String preferencesArry[] = {"Prices","Limits"};

        SharedPreferences prefs = getSharedPreferences("BIZ_LINK_PREFERENCES", Context.MODE_PRIVATE);
       // A user with no saved value gets true, so Prices is the default until Limits is chosen.
       boolean isSelected = prefs.getBoolean(MainActivity.userName, true); //BY DEFAULT PRICING IS SELECTED TO OPEN FIRST.
        System.out.println("Is Price default from shared preferences: "+ isSelected);

        if(isSelected){
            MainSharedDelegate.setPriceSelectedAsDefault(true);
        }else{
            MainSharedDelegate.setPriceSelectedAsDefault(false);
        }

        MainPreferencesListAdapter adapter = new MainPreferencesListAdapter(this,preferencesArry);
        optionsListView.setAdapter(adapter);

        optionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sharedPreferences = getSharedPreferences("BIZ_LINK_PREFERENCES", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                ImageView imageView = (ImageView) view.findViewById(R.id.image_preference_check);
                imageView.setSelected(true);
                // The tapped row's check image is selected above; here the other row is found by
                // its child index and deselected, so only one row shows as checked.
                if (position == 0)// check 1st item
                {
                    View limitsRow = optionsListView.getChildAt(1);
                    ImageView imageView2 = (ImageView) limitsRow.findViewById(R.id.image_preference_check);
                    imageView2.setSelected(false);
                    MainSharedDelegate.setPriceSelectedAsDefault(true);
                    editor.putBoolean(MainActivity.userName,true);

                } else {
                    View pricesRow = optionsListView.getChildAt(0);
                    ImageView imageView2 = (ImageView) pricesRow.findViewById(R.id.image_preference_check);
                    imageView2.setSelected(false);
                    MainSharedDelegate.setPriceSelectedAsDefault(false);
                    editor.putBoolean(MainActivity.userName,false);
                }
                // apply commits the edit in memory at once and writes it to disk in the
                // background, so the next read in onCreate sees the new choice.
                editor.apply();
            }
        });

        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluetitlebar));
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater inflator = getLayoutInflater();
        View v = inflator.inflate(R.layout.action_bar_style, null);

        actionBar.setCustomView(v);
        // The custom view's parent is cast to Toolbar so its content insets can be set to zero,
        // letting the custom layout span the full bar width.
        Toolbar parent =(Toolbar) v.getParent();
        parent.setContentInsetsAbsolute(0,0);
        // The heading and Close button belong to the action bar layout set just above, so they can
        // be found once setCustomView has attached it.
        heading = (TextView) findViewById(R.id.heading);
        heading.setText(getResources().getString(R.string.actionsheet_settings));
        Button closeBtn = (Button) findViewById(R.id.close);
        closeBtn.setText("Close");
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();

            }
        });


    }
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
