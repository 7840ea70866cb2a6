/*
 * Keeps the dialog's page picker in range: when the chapter wheel changes, the page maximum
 * becomes that chapter's page count.
 */
package com.zallelin.mathsformulas;

import android.widget.NumberPicker;

class ChapterPickerListener implements NumberPicker.OnValueChangeListener
{
	final SingleListItem activity;
    final NumberPicker pagePicker;
    
	ChapterPickerListener(SingleListItem activity, NumberPicker pagePicker)
	{
		this.activity = activity;
		this.pagePicker = pagePicker;
	}
	
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Picker values start at 1, so chapter 3 reads pagesPerChapter[2]. NumberPicker lowers the
		// current page if it exceeds the new maximum.
		pagePicker.setMaxValue(activity.pagesPerChapter[newVal - 1]);
	}
}
