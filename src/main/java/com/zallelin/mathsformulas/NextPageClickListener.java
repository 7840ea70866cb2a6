/*
 * Forwards clicks on the on-screen next button to the activity's goToNextPage, which the menu item
 * also calls.
 */
package com.zallelin.mathsformulas;

import android.view.View;

class NextPageClickListener implements View.OnClickListener
{
	final SingleListItem activity;

	NextPageClickListener(SingleListItem activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
	     activity.goToNextPage();
	}
}
