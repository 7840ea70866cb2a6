/*
 * Backs the main chapter list: it keeps every title in allItems and the shown ones in
 * visibleItems, and draws each shown title as a row. ChapterFilter replaces visibleItems, so the
 * count, item lookup and row drawing all read that list rather than the array given to
 * ArrayAdapter. Rows whose title starts with the word Chapter get a green background, which sets
 * chapters apart from sections.
 */
package com.zallelin.mathsformulas;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class ChapterListAdapter extends ArrayAdapter implements Filterable{

    String[] chapters;
    Context context;
    ArrayList visibleItems;
    ArrayList allItems;
    ChapterFilter filter;
    final MainActivity activity;
    
    
   public ChapterListAdapter(MainActivity mainActivity, Context context, int resourceId, int textViewResourceId,
   		           String[] chapters)
   {
    super(context, resourceId, textViewResourceId, chapters);
    activity=  mainActivity;
    this.chapters = chapters;
    this.context = context;
    // The array is copied into one ArrayList shared by both fields until a non-empty filter
    // assigns a new list to visibleItems.
    visibleItems = new ArrayList<String>(Arrays.asList(chapters));
    allItems = visibleItems;
    filter = new ChapterFilter(this);
    
   }

   
   public String getVisibleItem(int position)
   {
	   return (String) visibleItems.get(position);
   }
   public int getCount()
   {
    return visibleItems.size();
   }
   
   public Filter getFilter()
   {
	return filter;
   }
  
   public Object getItem(int position) {
    return getVisibleItem(position);
   }

   public long getItemId(int position) {
    // The id is the first index of the item's title in visibleItems, which equals position unless
    // a title appears twice.
    return visibleItems.indexOf(getVisibleItem(position));
   }

   public View getView(int position, View convertView, ViewGroup parent)  {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Each call inflates a fresh row from list_item, so a row only turns green when its own
	    // title calls for it.
	    View rowView = inflater.inflate(R.layout.list_item, null);
	    TextView textView = (TextView) rowView.findViewById(R.id.label);
	    String chapterTitle = (String) visibleItems.get(position);
	    textView.setText(chapterTitle);
	  //Setting up the color of background of the list items based on whether that item is a chapter or section
	    String[] separated = chapterTitle.split(" ");
	    if("Chapter".equals(separated[0])){
	    	  textView.setBackgroundColor(Color.parseColor("#95AE1F")); // Green
	    }
	    return rowView;
	   }
 
   }
