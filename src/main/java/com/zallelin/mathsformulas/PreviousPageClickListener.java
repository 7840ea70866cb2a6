/*
 * Forwards clicks on the on-screen previous button to the activity's goToPreviousPage, which the
 * menu item also calls.
 */
package com.zallelin.mathsformulas;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener
{
	final SingleListItem activity;

	PreviousPageClickListener(SingleListItem activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
	     activity.goToPreviousPage();
	}
}
