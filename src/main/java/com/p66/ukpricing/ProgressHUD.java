package com.p66.ukpricing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dialog with an animated spinner and an optional message, built from progress_hud.
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context);
	}

	public ProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The AnimationDrawable is started here because the window must be attached before it can run.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);

		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		spinner.start();

	}

	/**
	 * A null or empty message leaves the current text and visibility unchanged.
	 */
	public void setMessage(CharSequence message) {
		if (message != null && message.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
			txt.invalidate();
		}

	}

	/**
	 * Creates, configures and shows a progress HUD dialog.
	 * @param context
	 * @param message
	 * @param indeterminate
	 * @param cancelable
	 * @param cancelListener
	 * @return the shown dialog
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_hud);
		
		
		// With no message the text view is hidden, so only the spinner shows.
		if (message == null || message.length() == 0) {
			dialog.findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) dialog.findViewById(R.id.message);
			txt.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
	
		lp.gravity = Gravity.CENTER;
	
		// setAttributes below applies both the centre gravity and the dim amount.
		// 0.2 darkens what is behind the dialog to 20%.
		lp.dimAmount = 0.2f;//Dims the content behind the dialog
		dialog.getWindow().setAttributes(lp);
		
		dialog.show();
		
		return dialog;

	}

}
