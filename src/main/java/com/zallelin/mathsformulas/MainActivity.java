/*
 * Builds the contents screen. It reads the titles and their start pages from resources, binds the
 * titles to the list through ChapterListAdapter, and attaches a row-click listener and a
 * search-field watcher. Both listeners get the activity itself, so they can reach chapterTitles,
 * sectionStartPages and adapter, which onCreate sets before either listener can fire.
 */
package com.zallelin.mathsformulas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the book's contents, chapter and section titles, with a search field above them.
 */
public class MainActivity extends Activity
{
	List<String> chapterTitles;
	/** Parallel to chapterTitles: the page, within its chapter, that each title opens. */
	int[] sectionStartPages;
	ChapterListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		String[] titles = getResources().getStringArray(R.array.chapter_titles);
		// Arrays.asList wraps the same array in a fixed-size list, so add or remove calls on
		// chapterTitles throw.
		chapterTitles = Arrays.asList(titles);
		// Must hold one entry per title; SingleListItemTest checks that the two arrays have equal
		// lengths.
		sectionStartPages = getResources().getIntArray(R.array.section_start_pages);

		adapter = new ChapterListAdapter(this, this, R.layout.list_item, R.id.label, titles);
		ListView chapterList = (ListView) findViewById(R.id.chapter_list);
		chapterList.setAdapter(adapter);
		chapterList.setOnItemClickListener(new ChapterClickListener(this));

		EditText searchField = (EditText) findViewById(R.id.search_field);
		// Attached after adapter is assigned, because the watcher reads activity.adapter on every
		// edit.
		searchField.addTextChangedListener(new SearchTextWatcher(this));
	}
}
