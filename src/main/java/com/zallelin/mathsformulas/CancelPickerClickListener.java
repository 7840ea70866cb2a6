/*
 * Click handler for the go-to-page dialog's cancel button; dismissing the dialog leaves the
 * activity's chapter and page as they were.
 */
package com.zallelin.mathsformulas;

import android.app.Dialog;
import android.view.View;

class CancelPickerClickListener implements View.OnClickListener
{
	final SingleListItem activity;
	final Dialog dialog;

	CancelPickerClickListener(SingleListItem activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
