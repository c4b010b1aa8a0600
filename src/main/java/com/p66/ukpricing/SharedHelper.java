package com.p66.ukpricing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// Shared helper methods.
public class SharedHelper {

	// HUD timeout in milliseconds
	public static final int hudTimeOut = 120000;


	/**
	 * Method for showing an error dialog
	 *
	 * @param context
	 * @param message
	 * @param title
	 * @param okListener
	 * @param iconId
	 * @param negativeListener
	 */
	public static void showErrorDialog(Context context, String message, String title, DialogInterface.OnClickListener okListener, int iconId, DialogInterface.OnClickListener negativeListener) {
		// Each button is added only when its listener is non-null, and both read "OK". With
		// neither listener the dialog has no buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage(message).setTitle(title);
		builder.setIcon(iconId);

		if (okListener != null)
			builder.setPositiveButton("OK", okListener);
		if (negativeListener != null)
			builder.setNegativeButton("OK", negativeListener);
		builder.show();
	}
}
