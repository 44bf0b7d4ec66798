/*
 * Stand-in for React Native's DefaultReactActivityDelegate: the delegate with the new-architecture
 * flag, which this stand-in only keeps.
 */
package com.facebook.react.defaults;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class DefaultReactActivityDelegate extends ReactActivityDelegate {

  protected final boolean fabricEnabled;

  public DefaultReactActivityDelegate(ReactActivity activity, String mainComponentName, boolean fabricEnabled) {
    super(activity, mainComponentName);
    // Only kept; React Native picks the Fabric renderer with it.
    this.fabricEnabled = fabricEnabled;
  }
}
