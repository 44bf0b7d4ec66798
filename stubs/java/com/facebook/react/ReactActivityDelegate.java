/*
 * Stand-in for React Native's ReactActivityDelegate: with no JavaScript engine here, loading the
 * app sets the activity's content to a plain root view that shows the main component's name.
 */
package com.facebook.react;

import android.app.Activity;
import android.widget.TextView;

public class ReactActivityDelegate {

  private final Activity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  protected void loadApp() {
    // Shows only the name; React Native runs the named component instead.
    TextView rootView = new TextView(activity);
    rootView.setText(mainComponentName);
    activity.setContentView(rootView);
  }
}
