/*
 * Opens SingleListItem with the same two extras the contents screen sends, then drives its
 * buttons, menu items, go-to-page dialog, zoom controls, touches and lifecycle. Most checks go
 * through assertShows, which compares the loaded image name c<chapter>p<page>.png and the window
 * title. The tests also record facts about the page data: chapter 1 has 3 pages, chapter 3 has 4
 * and chapter 12 has 2.
 */
package com.zallelin.mathsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SingleListItemTest {

	/** Opens the page screen the way ChapterClickListener does. */
	static ActivityController<SingleListItem> open(String title, int sectionStartPage) {
		// The extra keys must match the ones SingleListItem reads, and setup() takes it through
		// resume before any click.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleListItem.class)
				.putExtra("selected_chapter", title)
				.putExtra("section_start_page", sectionStartPage);
		return Robolectric.buildActivity(SingleListItem.class, intent).setup();
	}

	static void assertShows(SingleListItem screen, int chapter, int page) {
		assertEquals("<img style='width:100%' src='c" + chapter + "p" + page + ".png' />",
				shadowOf(screen.pageView).getLastLoadDataWithBaseURL().data);
		assertEquals("  Chapter " + chapter + " Page " + page, screen.getTitle().toString());
	}

	static View zoomButton(SingleListItem screen, String name) {
		// The zoomIn and zoomOut ids belong to the android package, so they are looked up by name
		// inside the ZoomControls.
		return screen.zoomControls.findViewById(screen.getResources().getIdentifier(name, "id", "android"));
	}

	@Test
	public void everyPageHasItsImageAndEverySectionStartsInsideItsChapter() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Holds one page count per chapter, indexed from chapter 1 at position 0.
		int[] pages = res.getIntArray(R.array.total_pages_in_each_chapter);
		assertEquals(12, pages.length);
		for (int c = 1; c <= pages.length; c++) {
			for (int p = 1; p <= pages[c - 1]; p++) {
				// getIdentifier returns 0 for a missing drawable, so this fails on any page
				// without an image.
				assertNotEquals("c" + c + "p" + p, 0, res.getIdentifier("c" + c + "p" + p, "drawable", "com.zallelin.mathsformulas"));
			}
		}
		String[] titles = res.getStringArray(R.array.chapter_titles);
		int[] starts = res.getIntArray(R.array.section_start_pages);
		assertEquals(titles.length, starts.length);
		for (int i = 0; i < titles.length; i++) {
			// Reads the chapter from the title. "Chapter 5" becomes "5", which gives 5. "3.2
			// Trigonometric Identities" becomes "3.2", which is parsed as 3.2f and cut to 3.
			int chapter = (int) Float.parseFloat(titles[i].replace("Chapter ", "").split(" ")[0]);
			// A section's start page must lie between 1 and its chapter's page count.
			assertTrue(titles[i], starts[i] >= 1 && starts[i] <= pages[chapter - 1]);
		}
	}

	@Test
	public void nextPageByButtonAndMenuCrossesIntoNextChapterAndStopsOnLastPage() {
		SingleListItem screen = open("Chapter 1", 1).get();
		assertShows(screen, 1, 1);
		// Button and menu item share one step. c1p1 goes to c1p2, then c1p3. After that, chapter
		// 1's last page wraps to c2p1.
		screen.findViewById(R.id.nextPage1).performClick();
		assertShows(screen, 1, 2);
		shadowOf(screen).clickMenuItem(R.id.nextPage);
		screen.findViewById(R.id.nextPage1).performClick();
		assertShows(screen, 2, 1);

		SingleListItem last = open("12.2 Numerical Methods", 2).get();
		assertShows(last, 12, 2);
		// On chapter 12's last page both the button and the menu leave the page unchanged.
		last.findViewById(R.id.nextPage1).performClick();
		shadowOf(last).clickMenuItem(R.id.nextPage);
		assertShows(last, 12, 2);
	}

	@Test
	public void previousPageByButtonAndMenuCrossesIntoPreviousChapterAndStopsOnFirstPage() {
		SingleListItem screen = open("Chapter 2", 1).get();
		// Going back from c2p1 lands on the last page of chapter 1, which is page 3.
		screen.findViewById(R.id.prevPage1).performClick();
		assertShows(screen, 1, 3);
		shadowOf(screen).clickMenuItem(R.id.prevPage);
		screen.findViewById(R.id.prevPage1).performClick();
		assertShows(screen, 1, 1);
		// On c1p1 both previous actions do nothing.
		screen.findViewById(R.id.prevPage1).performClick();
		shadowOf(screen).clickMenuItem(R.id.prevPage);
		assertShows(screen, 1, 1);
	}

	@Test
	public void goToPageDialogOpensPickedPageAndCancelLeavesPage() {
		SingleListItem screen = open("1.2 Algebra", 2).get();
		shadowOf(screen).clickMenuItem(R.id.gotoPage);
		Dialog dialog = ShadowDialog.getLatestDialog();
		NumberPicker chapterPicker = dialog.findViewById(R.id.numberPicker1);
		NumberPicker pagePicker = dialog.findViewById(R.id.numberPicker2);
		// The dialog opens on the current chapter and page. The page picker's maximum is that
		// chapter's page count, 3 for chapter 1.
		assertEquals(12, chapterPicker.getMaxValue());
		assertEquals(1, chapterPicker.getValue());
		assertEquals(3, pagePicker.getMaxValue());
		assertEquals(2, pagePicker.getValue());

		chapterPicker.setValue(3);
		// Setting a NumberPicker value from code does not notify its listener, so the test calls
		// it directly. Chapter 3's maximum then becomes 4.
		shadowOf(chapterPicker).getOnValueChangeListener().onValueChange(chapterPicker, 1, 3);
		assertEquals(4, pagePicker.getMaxValue());
		pagePicker.setValue(4);
		dialog.findViewById(R.id.open_page).performClick();
		assertFalse(dialog.isShowing());
		assertShows(screen, 3, 4);

		shadowOf(screen).clickMenuItem(R.id.gotoPage);
		dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(5);
		dialog.findViewById(R.id.cancel_picker).performClick();
		assertFalse(dialog.isShowing());
		assertShows(screen, 3, 4);
		assertEquals(3, screen.chapter);
	}

	@Test
	public void zoomLevelStaysBetween1And13WithLimitButtonDisabledAndResetsOnPageChange() {
		SingleListItem screen = open("Chapter 4", 1).get();
		View zoomIn = zoomButton(screen, "zoomIn");
		View zoomOut = zoomButton(screen, "zoomOut");
		assertFalse(zoomOut.isEnabled());
		// Fourteen clicks from level 1 still stop at 13, and the zoom-in button is disabled there.
		for (int i = 0; i < 14; i++) {
			zoomIn.performClick();
		}
		assertEquals(13, screen.zoomLevel);
		assertFalse(zoomIn.isEnabled());
		assertTrue(zoomOut.isEnabled());
		// Thirteen clicks bring the level back to the floor of 1, where zoom-out is disabled
		// again.
		for (int i = 0; i < 13; i++) {
			zoomOut.performClick();
		}
		assertEquals(1, screen.zoomLevel);
		assertTrue(zoomIn.isEnabled());
		assertFalse(zoomOut.isEnabled());

		for (int i = 0; i < 12; i++) {
			zoomIn.performClick();
		}
		// Changing the page resets the level to 1 and restores both buttons to their starting
		// states.
		screen.findViewById(R.id.nextPage1).performClick();
		assertEquals(1, screen.zoomLevel);
		assertTrue(zoomIn.isEnabled());
		assertFalse(zoomOut.isEnabled());
	}

	@Test
	public void touchShowsZoomControlsUntil2SecondsAfterTheLastTouch() {
		SingleListItem screen = open("Chapter 1", 1).get();
		assertEquals(View.INVISIBLE, screen.zoomControls.getVisibility());
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, screen.zoomControls.getVisibility());
		// idleFor moves the main looper's clock forward and runs whatever falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Three seconds after the down but only 1.5 seconds after the up, the controls still show,
		// so the 2-second hide counts from the last touch.
		assertEquals(View.VISIBLE, screen.zoomControls.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.INVISIBLE, screen.zoomControls.getVisibility());
	}

	@Test
	public void adBannerFollowsTheScreenThroughPauseResumeAndDestroy() {
		ActivityController<SingleListItem> controller = open("Chapter 1", 1);
		// Robolectric inflates the AdView class from the stubs folder, so no ad loads. The test
		// checks only that the lifecycle calls complete.
		assertTrue(controller.get().findViewById(R.id.adView) instanceof AdView);
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void turningThePhoneKeepsThePageShown() {
		ActivityController<SingleListItem> controller = open("Chapter 6", 1);
		SingleListItem screen = controller.get();
		screen.findViewById(R.id.nextPage1).performClick();
		Configuration landscape = new Configuration(screen.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// configurationChange recreates the activity unless the manifest declares the change as
		// handled. assertSame therefore requires that declaration, and c6p2 must stay shown.
		controller.configurationChange(landscape);
		assertSame(screen, controller.get());
		assertShows(screen, 6, 2);
	}
}
