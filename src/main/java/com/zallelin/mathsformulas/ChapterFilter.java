/*
 * Filters the chapter adapter's full item list by the typed text and hands the result back to the
 * adapter. performFiltering builds the result from adapter.allItems, and publishResults installs
 * it as visibleItems and refreshes the list.
 */
package com.zallelin.mathsformulas;

import android.widget.Filter;

import java.util.ArrayList;

public class ChapterFilter extends Filter {


	final ChapterListAdapter adapter;

	ChapterFilter(ChapterListAdapter adapter) {

		super();
		this.adapter = adapter;
	}


	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		if (constraint != null && constraint.length()>0) {
			// Case-insensitive substring match against all items
			ArrayList matchingItems = new ArrayList();
			for (int i = 0; i < adapter.allItems.size(); i++) {
			      // Both sides are upper-cased before the substring test, so the text "ter 2"
			      // matches both "Chapter 2" and "Chapter 12".
			      if(((String)adapter.allItems.get(i)).toUpperCase().contains(constraint.toString().toUpperCase())){
			    	  matchingItems.add(adapter.allItems.get(i));
			      }
			}
			filterResults.count = matchingItems.size();
			filterResults.values = matchingItems;
			
			
		}
		else
		{
			
		    // With no text, the full list object itself is returned, so visibleItems becomes the
		    // same object as allItems again.
		    filterResults.count = adapter.allItems.size();
		    filterResults.values = adapter.allItems;
		    
		}
		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		
		adapter.visibleItems = (ArrayList) results.values;
		adapter.notifyDataSetChanged();
	}
}
