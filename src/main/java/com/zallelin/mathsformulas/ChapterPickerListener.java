package com.zallelin.mathsformulas;

import android.widget.NumberPicker;

class ChapterPickerListener implements NumberPicker.OnValueChangeListener
{
	final SingleListItem activity;
    final NumberPicker picker;
    
	ChapterPickerListener(SingleListItem activity, NumberPicker picker)
	{
		this.activity = activity;
		this.picker = picker;
	}
	
	public void onValueChange(NumberPicker picker2, int oldVal, int newVal) {
		// Picker values are 1-based; NumberPicker clamps the page value if it exceeds the new
		// maximum.
		picker.setMaxValue(activity.pagesPerChapter[newVal - 1]);
	}
}
