/*
 * Mirror of zoom-in: zooms the page out one step and lowers zoomLevel toward 1. It re-enables
 * zoom-in when leaving 13 and disables zoom-out on reaching 1.
 */
package com.zallelin.mathsformulas;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener
{
	final SingleListItem activity;

	ZoomOutClickListener(SingleListItem activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) {

		activity.pageView.zoomOut();
		
		if(activity.zoomLevel == 13){
			activity.zoomControls.setIsZoomInEnabled(true);
		}
		if(activity.zoomLevel>1){
		activity.zoomLevel = activity.zoomLevel-1;
		}
		
		// For example, from level 2 a click lowers zoomLevel to 1 and disables zoom-out.
		if(activity.zoomLevel == 1){
			activity.zoomControls.setIsZoomOutEnabled(false);
		}
		
		
	}
}
