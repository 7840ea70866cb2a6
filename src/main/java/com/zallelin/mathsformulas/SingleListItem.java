/*
 * Shows one book page at a time as an image in a WebView and lets the user step through pages,
 * jump to any chapter and page, and zoom. onCreate reads the chosen title and start page from the
 * intent, sets chapter and page, and wires the buttons and zoom controls to small listener classes
 * that read and write this activity's fields directly. Each move rebuilds pageHtml from chapter
 * and page, reloads the WebView, resets zoomLevel and the zoom buttons, and shows a toast. A touch
 * anywhere shows the zoom controls, and a delayed task hides them again.
 */
package com.zallelin.mathsformulas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SingleListItem extends Activity
{
	/**
	 * Shows the current page; the listeners load new pages into it and zoom it.
	 */
	WebView pageView;
	ZoomControls zoomControls; 
   	Runnable hidePanelTask;
   	/**
   	 * Counts zoom-in steps from 1 up to 13; the zoom listeners use it to switch their buttons on
   	 * and off.
   	 */
   	int zoomLevel = 1;
   	Handler handler;
   	String pageHtml;
    /**
     * Page count per chapter, loaded from a resource in onCreate and indexed by chapter minus 1.
     */
    int[] pagesPerChapter;
    /**
     * Current page, counted from 1 within the current chapter.
     */
    int page;
    /**
     * The last toast shown, kept so the next move can cancel it.
     */
    Toast pageToast;
    /**
     * pagesPerChapter needs at least this many entries; goToNextPage reads entry chapterCount - 1 as
     * the last chapter.
     */
    final int chapterCount = 12;//Total number of chapters in the book
    /**
     * Current chapter, counted from 1; together with page it names the image to show.
     */
    int chapter;
    
    private AdView mAdView;


    /**
     * Builds and shows a new go-to-page dialog on each call, preset to the current chapter and
     * page. OpenPageClickListener applies the choice, and CancelPickerClickListener only closes
     * the dialog.
     */
    public void showGoToPageDialog()
	{

	  Dialog dialog = new Dialog(SingleListItem.this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_open_page);
      
      Button OpenPage = (Button)dialog.findViewById(R.id.open_page);
      Button CancelPicker = (Button)dialog.findViewById(R.id.cancel_picker);

      NumberPicker chapterPicker = (NumberPicker)dialog.findViewById(R.id.numberPicker1);
      NumberPicker pagePicker = (NumberPicker)dialog.findViewById(R.id.numberPicker2);

      // The chapter wheel covers 1 to chapterCount without wrapping, and its change listener
      // narrows the page wheel to the picked chapter.
      chapterPicker.setMaxValue(chapterCount);
      chapterPicker.setMinValue(1);
      chapterPicker.setValue(chapter);
      chapterPicker.setWrapSelectorWheel(false);
      chapterPicker.setOnValueChangedListener(new ChapterPickerListener(this, pagePicker));

      // The page range is set here from the current chapter, since the chapter listener only fires
      // on later changes.
      pagePicker.setMaxValue(pagesPerChapter[chapter - 1]);
      pagePicker.setMinValue(1);
      pagePicker.setValue(page);
      pagePicker.setWrapSelectorWheel(false);

      OpenPage.setOnClickListener(new OpenPageClickListener(this, chapterPicker, pagePicker, dialog));
      CancelPicker.setOnClickListener(new CancelPickerClickListener(this, dialog));
      dialog.show();
	}

	public void goToNextPage(){
	    // On the last page of the last chapter the method does nothing, leaving the view, title
	    // and toast unchanged.
	    if((page == pagesPerChapter[chapterCount - 1])&&(chapter == chapterCount)){
  		}
	    else {
			// On a chapter's last page the move rolls over to the next chapter. For example, if
			// chapter 2 has 8 pages, page 8 goes to chapter 3 page 1.
			if( page == pagesPerChapter[chapter - 1] ){
			  chapter += 1;
			  page = 1;
			  pageHtml = "<img style='width:100%' src='" +
		                    "c" + Integer.toString(chapter) + "p" + Integer.toString(page) +
		                      ".png' />" ;
			}
			else {
			  page += 1;
			  pageHtml = "<img style='width:100%' src='" +
		            "c" + Integer.toString(chapter) + "p" + Integer.toString(page) +
		            ".png' />" ;
			}
			  // Both branches end here: load the new image, update the title, reset the zoom state
			  // and replace the toast.
			  pageView.loadDataWithBaseURL("file:///android_res/drawable/", pageHtml, "text/html", "utf-8" , null);
			  setTitle("  Chapter " + chapter + " Page " + page);
			  zoomLevel = 1;
			  zoomControls.setIsZoomInEnabled(true);
			  zoomControls.setIsZoomOutEnabled(false);
			  if (pageToast != null) pageToast.cancel();
			  pageToast = Toast.makeText(getApplicationContext(), "Chapter " + chapter + " Page " + page, Toast.LENGTH_SHORT);
			  pageToast.show();
	    	 }
	    }
	
	public void goToPreviousPage(){
	    // On chapter 1 page 1 there is no earlier page, so nothing changes.
	    if((page == 1)&&(chapter == 1)){

  		}
	    else {
	             if( page == 1 ){
	                 chapter -= 1;
	                 // Stepping back from page 1 lands on the previous chapter's last page.
	                 // chapter is lowered first so that index chapter - 1 refers to the new
	                 // chapter.
	                 page = pagesPerChapter[chapter - 1];
	                 pageHtml = "<img style='width:100%' src='" +
	                         "c" + Integer.toString(chapter) + "p" + Integer.toString(page) +
	                         ".png' />" ;	            	 
	             }
	             else {
	                 page -= 1;
	                 pageHtml = "<img style='width:100%' src='" +
	                         "c" + Integer.toString(chapter) + "p" + Integer.toString(page) +
	                         ".png' />" ;	            	 
	             }
	             pageView.loadDataWithBaseURL("file:///android_res/drawable/", pageHtml, "text/html", "utf-8" , null);
	             setTitle("  Chapter " + chapter + " Page " + page);	
				  zoomLevel = 1;
				  zoomControls.setIsZoomInEnabled(true);
				  zoomControls.setIsZoomOutEnabled(false);
				  if (pageToast != null) pageToast.cancel();
				  pageToast = Toast.makeText(getApplicationContext(), "Chapter " + chapter + " Page " + page, Toast.LENGTH_SHORT);
				  pageToast.show();

	    }
	}

	
	/**
	 * Runs before any view receives the touch, so every touch shows the zoom controls and restarts
	 * the hide timer.
	 */
	public boolean dispatchTouchEvent(MotionEvent motion)
	{
		zoomControls.setVisibility(ZoomControls.VISIBLE);
		// Removing the pending task first means the controls hide 2000 ms after the last touch,
		// not the first.
		handler.removeCallbacks(hidePanelTask);
		handler.postDelayed(hidePanelTask, 2000);
		return super.dispatchTouchEvent(motion);
	}

	
	
	// Orientation changes need no special handling
    public void onConfigurationChanged(Configuration newConfig) {
        // Both orientation cases fall through to break, so only the superclass call has any
        // effect.
        switch (newConfig.orientation)
        {
            case Configuration.ORIENTATION_LANDSCAPE:

            case Configuration.ORIENTATION_PORTRAIT:

            break;

        }

        super.onConfigurationChanged(newConfig);
    }
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding Notification bar and Status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.activity_single_list_item);

        // AdMob banner
    	mAdView = (AdView) findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);
        
        // Loaded before any page move, because goToNextPage, goToPreviousPage and the dialog all
        // index into it.
        pagesPerChapter = getResources().getIntArray(R.array.total_pages_in_each_chapter);

    	pageView = (WebView) findViewById(R.id.page_display);
        // getting intent data
        Intent i = getIntent();
        // Selected chapter
        String chapterName = i.getStringExtra("selected_chapter");
        // Defaults to 1 when the launching intent carries no start page.
        Integer sectionStartPage = i.getIntExtra("section_start_page", 1);

		// The title must contain a space, since the second word is read as the chapter number for
		// titles starting with Chapter.
		String[] separated = chapterName.split(" ");
		String chapterNumber = separated[1];
		
		
		if( "Chapter".equals(separated[0]) ){
		   pageHtml = "<img style='width:100%' src='" +
		                 "c" + chapterNumber + "p" + "1" +
		                   ".png' />" ;	
		   page = 1;
		   chapter = Integer.parseInt(chapterNumber);
		}
		else{
			  // Other titles start with a number such as 4.2. Casting the parsed float drops the
			  // fraction, so 4.2 opens chapter 4 at the page passed in the intent.
			  int sectionNumber = (int) Float.parseFloat(separated[0]);
			  pageHtml = "<img style='width:100%' src='" +
			                "c" + Integer.toString(sectionNumber) + "p" + Integer.toString(sectionStartPage) +
			                ".png' />" ;
			  page = sectionStartPage;
			  chapter = sectionNumber;
			}	
		
		pageView.loadDataWithBaseURL("file:///android_res/drawable/", pageHtml, "text/html", "utf-8" , null);
        // displaying selected chapter name
		setTitle("  Chapter " + chapter + " Page " + page);
		zoomLevel = 1;
		// Overview mode with a wide viewport loads the 100%-wide image zoomed out to its width.
		// Pinch zoom stays on, while WebView's own zoom buttons are hidden in favour of
		// zoomControls.
		pageView.getSettings().setLoadWithOverviewMode(true);
		pageView.getSettings().setUseWideViewPort(true);
		pageView.getSettings().setBuiltInZoomControls(true);
		pageView.getSettings().setDisplayZoomControls(false);

	  if (pageToast != null) pageToast.cancel(); // cancelling any toast of older page
	  // This first toast shows the full title, while later moves show only chapter and page
	  // numbers.
	  pageToast = Toast.makeText(getApplicationContext(), chapterName + " Page " + page, Toast.LENGTH_SHORT);
	  pageToast.show();
      
	  // Initialising the previous page button
      Button PrevPageButton = (Button) findViewById(R.id.prevPage1);
      // Initialising the next page button
      Button NextPageButton = (Button) findViewById(R.id.nextPage1);

      NextPageButton.setOnClickListener(new NextPageClickListener(this));
      PrevPageButton.setOnClickListener(new PreviousPageClickListener(this));

      // Zoom-out starts disabled because zoomLevel is 1; both zoom listeners keep zoomLevel and
      // these buttons in step.
      zoomControls = (ZoomControls) findViewById(R.id.zoomControls1);
      zoomControls.setIsZoomOutEnabled(false);
      zoomControls.setOnZoomInClickListener(new ZoomInClickListener(this));
      zoomControls.setOnZoomOutClickListener(new ZoomOutClickListener(this));

      // dispatchTouchEvent uses both of these on every touch.
      handler = new Handler();
      hidePanelTask = new HideZoomControlsTask(this);

    } 
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_single_list_item, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The menu's go-to-page, next and previous items reuse the methods behind the on-screen
        // buttons; any other id goes to the superclass.
        switch(id){
        case R.id.gotoPage:
        	showGoToPageDialog();
        	return true;
        case R.id.nextPage:
        	goToNextPage();
        	return true;
        case R.id.prevPage:
        	goToPreviousPage();
        	return true;
        default: return super.onOptionsItemSelected(item);
        }
        
       
    }

    public boolean onTouchEvent(MotionEvent motion)
    {  
        return super.onTouchEvent(motion);
    }
    @Override
    public void onPause() {
      // The banner is paused before the activity pauses, resumed after it resumes, and destroyed
      // before it is destroyed.
      if (mAdView != null) {
        mAdView.pause();
      }
      super.onPause();
    }
    @Override
    public void onResume() {
      super.onResume();
      if (mAdView != null) {
        mAdView.resume();
      }
      
    }
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
      if (mAdView != null) {
        mAdView.destroy();
      }
      super.onDestroy();
    }
}
