/*
 * Shows the logo with the splash_wait animation and, when the animation ends, starts LoginActivity
 * and closes itself.
 */
package com.p66.ukpricing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class splash extends Activity {
	/**
	 * These static fields last as long as the process and are shared by all code, yet this class
	 * never reads or writes them.
	 */
	public static String saveUser;

	public static Boolean switchToggle = false;

	public static Boolean switchTermsAndCondition = false;

	ImageView image;

	Animation delay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		delay = AnimationUtils.loadAnimation(this, R.anim.splash_wait);
		image = (ImageView) findViewById(R.id.logo);
		image.startAnimation(delay);
		delay.setAnimationListener(new Animation.AnimationListener() {


			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Intent i = new Intent(splash.this, LoginActivity.class);
				startActivity(i);
				// finish removes the splash screen from the back stack, so pressing Back on the
				// login screen does not return here.
				finish();
			}
		});
	}


	/**
	 * Returns true without adding any items, so the options menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
