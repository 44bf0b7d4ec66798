/*
 * Stand-in for React Native's ReactActivity (React Native cannot be had or run here): an activity
 * whose onCreate hands its start to the delegate made by createReactActivityDelegate().
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {

  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Made each onCreate; React Native makes it in the constructor.
    createReactActivityDelegate().loadApp();
  }
}
