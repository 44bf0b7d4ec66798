/*
 * Starts the app under Robolectric as a launcher would and prints its view tree. launch takes the
 * launch intent of the app's own package, loads the activity class it names, and runs it through
 * Robolectric's setup, which creates, starts, resumes and shows it; screen walks the views
 * depth-first.
 */
package com.mironex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, the Android host here, and prints what its screen shows.
 * Run by the README's start command; not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Launches the launcher activity that the manifest names, as the host does. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Gives null when the manifest names no launcher activity, and the next line then fails
		// with a NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activityClass =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	/** The view tree below view, a line a view, with the text of each text view. */
	static String screen(View view, String indent) {
		StringBuilder sb = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view instanceof TextView) {
			sb.append(" \"").append(((TextView) view).getText()).append('"');
		}
		sb.append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level indents two more spaces: a FrameLayout holding a TextView reading Hi,
				// from indent "", prints FrameLayout and then, two spaces in, TextView "Hi".
				sb.append(screen(group.getChildAt(i), indent + "  "));
			}
		}
		return sb.toString();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println("Started " + activity.getComponentName().flattenToShortString() + "; its screen shows:");
		System.out.print(screen(activity.findViewById(android.R.id.content), "  "));
	}
}
