/*
 * Hands each edit of the search field to the contents adapter's filter; the other two TextWatcher
 * callbacks do nothing.
 */
package com.zallelin.mathsformulas;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
	final MainActivity activity;

	SearchTextWatcher(MainActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Filters the contents list by the search field's text; empty text shows every title again.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filter.filter matches on a worker thread and publishes later on the main thread, so the
		// list changes after this returns.
		activity.adapter.getFilter().filter(s);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
