/*
 * Hides the activity's zoom controls when run; the activity posts it with a delay after each
 * touch.
 */
package com.zallelin.mathsformulas;

import android.widget.ZoomControls;

class HideZoomControlsTask implements Runnable
{
	
	final SingleListItem activity;

	HideZoomControlsTask(SingleListItem activity)
	{
		this.activity = activity;
	}
	
	public void run() {
		
		activity.zoomControls.setVisibility(ZoomControls.INVISIBLE);
	}
}
