/*
 * Turns a tap on a chapter list row into a launch of the page viewer. It passes on the row's text
 * and the start page found for that title in the main activity's parallel arrays.
 */
package com.zallelin.mathsformulas;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ChapterClickListener implements AdapterView.OnItemClickListener
{
	final MainActivity activity;

	ChapterClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view,
			int position, long id)
	{
		// The row view must itself be a TextView, because its displayed text is what gets passed
		// on.
		String selectedChapter = ((TextView) view).getText().toString();
		Intent singleListItem = new Intent(activity.getApplicationContext(),
				SingleListItem.class);
		singleListItem.putExtra("selected_chapter", selectedChapter);
		// The index comes from chapterTitles rather than from position, so it still matches when
		// the list is filtered. Each shown title must appear in chapterTitles, since indexOf
		// returns -1 otherwise.
		singleListItem.putExtra( "section_start_page", activity.sectionStartPages[activity.chapterTitles.indexOf(selectedChapter)] );
		activity.startActivity(singleListItem);
	}
}
