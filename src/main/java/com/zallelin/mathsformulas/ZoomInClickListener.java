/*
 * Zooms the page in one step and counts the step in zoomLevel, capping the count at 13, where
 * zoom-in is switched off. Leaving level 1 turns zoom-out back on.
 */
package com.zallelin.mathsformulas;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener
{
	
	final SingleListItem activity;

	ZoomInClickListener(SingleListItem activity)
	{
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.pageView.zoomIn();
		
		if(activity.zoomLevel==1){
			activity.zoomControls.setIsZoomOutEnabled(true);
		}
		if(activity.zoomLevel<13){
			activity.zoomLevel = activity.zoomLevel +1;
		}
		
		// For example, from level 12 a click raises zoomLevel to 13 and disables zoom-in.
		if(activity.zoomLevel == 13){
			activity.zoomControls.setIsZoomInEnabled(false);
		}
		
	}
}
