/*
 * Launches the app through StartApp.launch and checks that the activity is a MainActivity whose
 * content holds exactly one TextView reading DocumentScanner.
 */
package com.mironex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherActivityShowsDocumentScannerRootView() throws Exception {
		Activity activity = StartApp.launch();
		assertTrue(activity instanceof MainActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		// The cast throws ClassCastException, failing the test, if that child is not a TextView.
		assertEquals("DocumentScanner", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
