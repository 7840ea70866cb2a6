/*
 * Applies the go-to-page dialog's choice by copying both picker values into the activity's chapter
 * and page. It then loads that page image, resets zoom and shows a toast before closing the
 * dialog. These are the same steps goToNextPage and goToPreviousPage run after moving.
 */
package com.zallelin.mathsformulas;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

class OpenPageClickListener implements View.OnClickListener
{
	final SingleListItem activity;
	final NumberPicker chapterPicker;
	final NumberPicker pagePicker;
	final Dialog dialog;


    OpenPageClickListener(SingleListItem activity, NumberPicker chapterPicker,
	NumberPicker pagePicker, Dialog dialog)
    {
	this.activity = activity;
	this.chapterPicker = chapterPicker;
	this.pagePicker = pagePicker;
	this.dialog = dialog;
    }
	
	public void onClick(View v){
		activity.chapter = chapterPicker.getValue();
		activity.page = pagePicker.getValue();
		// Image names follow the form c<chapter>p<page>.png, so chapter 2 page 5 loads c2p5.png
		// from the drawable resources given as the base URL below.
		activity.pageHtml = "<img style='width:100%' src='" +
	                "c" + Integer.toString(activity.chapter) + "p" + Integer.toString(activity.page) +
	                ".png' />" ;
	   activity.pageView.loadDataWithBaseURL("file:///android_res/drawable/", activity.pageHtml, "text/html", "utf-8" , null);
	   activity.setTitle("  Chapter " + activity.chapter + " Page " + activity.page);
	   // The new page starts counted as unzoomed, so zoom-in is enabled and zoom-out disabled to
	   // match zoomLevel 1.
	   activity.zoomLevel = 1;
	   activity.zoomControls.setIsZoomInEnabled(true);
	   activity.zoomControls.setIsZoomOutEnabled(false);
	   // Cancelling the previous toast keeps messages from queuing up during quick page changes.
	   if (activity.pageToast != null) activity.pageToast.cancel();
		activity.pageToast = Toast.makeText(activity.getApplicationContext(), "Chapter " + activity.chapter + " Page " + activity.page, Toast.LENGTH_SHORT);
		activity.pageToast.show();
	   dialog.dismiss();
	 }
}
