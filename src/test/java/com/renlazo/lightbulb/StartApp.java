/*
 * Finds the launcher by asking the package manager for this package's MAIN/LAUNCHER activities,
 * then builds the first one with that intent. It draws the window's decor view into a bitmap and
 * walks the view tree, printing every visible control that is clickable and has an id. The one
 * assertion is that a play control exists.
 */
package com.renlazo.lightbulb;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, then the activity that
 * the manifest names MAIN/LAUNCHER. Saves a picture of the screen to target/start-screen.png and
 * prints the screen and its controls. Run: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void startsTheLauncher() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Takes the first match; an empty result would throw IndexOutOfBoundsException at get(0).
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		String name = found.get(0).activityInfo.name;
		// Loads the activity class by its manifest name, and pins the intent to that class.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				main.setClassName(app, name)).setup().get();

		View root = activity.getWindow().getDecorView();
		// The root must already be laid out: a width or height of 0 makes createBitmap throw
		// IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// In NATIVE graphics mode this draws real pixels.
		root.draw(new Canvas(picture));
		// FileOutputStream throws if the target folder does not exist, as it does under a Maven
		// build.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Application: " + app.getClass().getName());
		System.out.println("Screen up: " + name + " (picture: target/start-screen.png)");
		printControls(activity, root);
		assertNotNull(activity.findViewById(R.id.play));
	}

	private static void printControls(Activity activity, View view) {
		// A view that is not visible hides its whole subtree, so the walk stops there.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Prints a control under its resource entry name, with its text when it is a TextView.
		if (view.isClickable() && view.getId() != View.NO_ID) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  control " + activity.getResources().getResourceEntryName(view.getId()) + text);
		}
		// Visits children depth first, in child order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printControls(activity, ((ViewGroup) view).getChildAt(i));
	}
}
