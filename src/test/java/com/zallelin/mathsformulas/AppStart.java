/*
 * Asks the package manager for the launch intent, so the manifest's launcher entry decides which
 * activity starts. setup() then takes MainActivity through create, start and resume. The list rows
 * are printed, and the decor view is drawn into a bitmap, which NATIVE graphics mode renders for
 * real.
 */
package com.zallelin.mathsformulas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a phone does, through MainActivity's launcher intent, with Robolectric as the
 * phone: prints the screen's title and the rows its list shows, and writes target/screen.png.
 * No test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no activity declares the launcher category.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

		System.out.println(activity.getTitle());
		ListView list = activity.findViewById(R.id.chapter_list);
		// getChildCount counts only the rows the ListView has laid out, so a long contents list
		// prints just the visible ones.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
		}

		View screen = activity.getWindow().getDecorView();
		// The decor view has its size only after setup's layout pass; createBitmap throws for a
		// zero width or height.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}
}
