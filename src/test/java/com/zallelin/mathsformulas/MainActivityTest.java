/*
 * Each test launches MainActivity through the launcher intent and then drives its list and search
 * field. row and shownTitles build row views straight from the adapter. search waits for the
 * asynchronous filter to publish its result. assertOpens clicks a row, then starts the recorded
 * SingleListItem intent by hand to check the page it shows.
 */
package com.zallelin.mathsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;
	ListView list;
	String[] titles;

	@Before
	public void launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		list = activity.findViewById(R.id.chapter_list);
		// The expected contents come from the same resource array that MainActivity binds.
		titles = activity.getResources().getStringArray(R.array.chapter_titles);
	}

	TextView row(int position) {
		// A null convertView makes the adapter inflate a fresh row, so every position can be read,
		// not only the rows on screen.
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	List<String> shownTitles() {
		List<String> shown = new ArrayList<>();
		// getCount reflects the current filter result, so after a search only matching titles are
		// collected.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add(row(i).getText().toString());
		}
		return shown;
	}

	/** The filter works on its own thread and publishes on the main one. */
	void search(String text, int expectedCount) throws InterruptedException {
		((EditText) activity.findViewById(R.id.search_field)).setText(text);
		// Waits up to 5 seconds. A timeout does not fail here; the assertions that follow do.
		long deadline = SystemClock.uptimeMillis() + 5000;
		ListAdapter adapter = list.getAdapter();
		// The loop runs at least once. Each pass sleeps so the filter thread can finish, then runs
		// queued main-looper work so the publish lands. It stops once the count matches, for
		// example 2 rows for "trig".
		do {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		} while (adapter.getCount() != expectedCount && SystemClock.uptimeMillis() < deadline);
	}

	@Test
	public void listShowsEveryTitleWithChapterRowsGreen() {
		assertEquals(Arrays.asList(titles), shownTitles());
		// Row 0 is the "Chapter 1" heading, which gets the green background; section rows such as
		// row 1 get none.
		assertEquals(Color.parseColor("#95AE1F"), ((ColorDrawable) row(0).getBackground()).getColor());
		assertEquals("1.1 Numbers", row(1).getText().toString());
		assertNull(row(1).getBackground());
	}

	@Test
	public void searchKeepsMatchingRowsIgnoringCaseAndClearingShowsAll() throws InterruptedException {
		search("trig", 2);
		assertEquals(Arrays.asList("3.1 Trigonometry", "3.2 Trigonometric Identities"), shownTitles());
		search("", titles.length);
		assertEquals(Arrays.asList(titles), shownTitles());
	}

	@Test
	public void tappingRowsOpensTheirPages() throws InterruptedException {
		// The uppercase query matches only "3.2 Trigonometric Identities". Position 0 of the
		// filtered list must then open chapter 3 page 3, so the click follows the filtered title,
		// not the full list's position 0.
		search("IDENTITIES", 1);
		assertOpens(0, "c3p3.png", "  Chapter 3 Page 3");
		search("", titles.length);
		assertOpens(Arrays.asList(titles).indexOf("Chapter 5"), "c5p1.png", "  Chapter 5 Page 1");
	}

	void assertOpens(int position, String page, String title) {
		// performItemClick calls the listener that MainActivity set on the list.
		list.performItemClick(row(position), position, list.getAdapter().getItemId(position));
		// Robolectric records the started intent without launching it, which is why the page
		// screen is built from it by hand.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(SingleListItem.class.getName(), opened.getComponent().getClassName());
		SingleListItem pageScreen = Robolectric.buildActivity(SingleListItem.class, opened).setup().get();
		ShadowWebView pageView = shadowOf(pageScreen.pageView);
		// The page HTML refers to the image by a bare file name, so this base URL makes it resolve
		// against the drawable resources.
		assertEquals("file:///android_res/drawable/", pageView.getLastLoadDataWithBaseURL().baseUrl);
		assertEquals("<img style='width:100%' src='" + page + "' />", pageView.getLastLoadDataWithBaseURL().data);
		// The expected title keeps its two leading spaces.
		assertEquals(title, pageScreen.getTitle().toString());
	}
}
